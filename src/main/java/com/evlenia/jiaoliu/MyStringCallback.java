package com.evlenia.jiaoliu;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 把响应体当作字符串交给 onResponse
 */
public abstract class MyStringCallback extends Callback<Object> {

    @Override
    public Object parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
