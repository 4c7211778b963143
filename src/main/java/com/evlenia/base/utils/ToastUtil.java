package com.evlenia.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 短提示,可在工作线程调用
 */
public class ToastUtil {
    private final Context context;

    private ToastUtil(Context context) {
        this.context = context;
    }

    public static ToastUtil with(Context context) {
        return new ToastUtil(context);
    }

    public void show(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
