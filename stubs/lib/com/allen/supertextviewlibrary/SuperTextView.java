// Small stand-in for the SuperTextView library (not the library's code), written from its callers.
package com.allen.supertextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A clickable row showing its left text (layout attribute sLeftTextString). The ids in the
 * committed R of this package are fixed numbers the app's resources do not carry, so the
 * attribute is read by name from the app namespace.
 */
public class SuperTextView extends RelativeLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        TextView leftTextView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        leftTextView.setPadding(padding, 0, padding, 0);
        int textRes = attrs.getAttributeResourceValue(APP_NS, "sLeftTextString", 0);
        leftTextView.setText(textRes != 0 ? getResources().getText(textRes)
                : attrs.getAttributeValue(APP_NS, "sLeftTextString"));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftTextView, lp);
    }
}
