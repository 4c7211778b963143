// Small stand-in for the KLog library (not the library's code), written from its callers.
package com.socks.library;

import android.util.Log;

public final class KLog {
    private static final String TAG = "KLog";

    private KLog() {
    }

    public static void d(Object msg) {
        // Logs only the bare text, whereas KLog also adds the calling class, method and line to
        // each message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object... msgs) {
        StringBuilder sb = new StringBuilder();
        if (msgs != null) {
            for (Object msg : msgs) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(msg);
            }
        }
        Log.d(tag == null ? TAG : tag, sb.toString());
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
