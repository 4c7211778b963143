package com.valronex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evlenia.base.utils.ToastUtil;

/**
 * 用手机上的地图应用导航到某点
 */
public class NaviUntil {

    public static void open(Context context, double lng, double lat, String title) {
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(title) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.with(context).show("未安装地图应用");
        }
    }
}
