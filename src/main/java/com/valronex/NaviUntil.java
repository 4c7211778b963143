/*
 * Asks the device's map app to show a point, through an ACTION_VIEW geo intent.
 */
package com.valronex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 用手机上的地图应用导航到某点
 */
public class NaviUntil {

    public static void open(Context context, double lng, double lat, String title) {
        // The geo URI puts latitude first: open(ctx, 120.1, 30.2, "A") gives
        // geo:30.2,120.1?q=30.2,120.1(A), with the label encoded.
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(title) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
}
