// Small stand-in for the OkHttpUtils library (not the library's code), written from its callers.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Runs on the network thread and turns the successful response into the result. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);

    /** Download progress, 0..1 of total bytes; called on the main thread. */
    public void inProgress(float progress, long total) {
    }
}
