// Small stand-in for the GoodView library (not the library's code), written from its callers.
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A small popup that shows a text or an image just above a tapped view and goes away by itself. */
public class GoodView extends PopupWindow {
    private static final long SHOW_MS = 800;

    private final TextView mContent;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public GoodView(Context context) {
        super(context);
        mContent = new TextView(context);
        mContent.setTextColor(Color.RED);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setContentView(mContent);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
    }

    public void setText(String text) {
        mContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mContent.setText(text);
    }

    public void setImage(Drawable drawable) {
        mContent.setText("");
        mContent.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void show(View anchor) {
        if (isShowing()) {
            dismiss();
        }
        mContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOff = (anchor.getWidth() - mContent.getMeasuredWidth()) / 2;
        int yOff = -anchor.getHeight() - mContent.getMeasuredHeight();
        // The popup stays still above the anchor until the timer hides it, whereas the library's
        // GoodView floats it upward and fades it out.
        showAsDropDown(anchor, xOff, yOff);
        mHandler.removeCallbacks(mDismiss);
        mHandler.postDelayed(mDismiss, SHOW_MS);
    }
}
