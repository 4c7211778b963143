// Small stand-in for the OkHttpUtils library (not the library's code), written from its callers.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/** Keeps the app's OkHttpClient; the requests built through get() and post() run on it. */
public class OkHttpUtils {
    private static OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    /** The kept instance; a client handed in (App.onCreate hands the app's one) replaces the kept one. */
    public static synchronized OkHttpUtils getInstance(OkHttpClient okHttpClient) {
        if (mInstance == null || okHttpClient != null && okHttpClient != mInstance.mOkHttpClient) {
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
