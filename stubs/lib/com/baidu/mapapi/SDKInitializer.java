// Small stand-in for the Baidu map SDK (not the library's code), written from its callers.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** The map stand-in needs no engine, so there is nothing to set up. */
    public static void initialize(Context context) {
    }
}
