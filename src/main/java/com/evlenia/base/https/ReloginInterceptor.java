/*
 * Detects an expired session when a call ends on a URL containing "/index.htm", posts the stored
 * credentials as a login form, then sends the original request one more time. The login POST is
 * built from Storage.getLoginInfo(), which must return at least two entries.
 */
package com.evlenia.base.https;

import android.util.Log;

import com.evlenia.base.utils.Storage;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ReloginInterceptor implements Interceptor {
    @Override public okhttp3.Response intercept(Chain chain) throws IOException
    {
        okhttp3.Request originalRequest= chain.request();

        // The response's request() is the last one in the chain, after any redirects, so the URL
        // check below sees where a redirect actually landed.
        Response originalResponse= chain.proceed(originalRequest);

        // redirected to the index page: log in again and retry the original request
        if(originalResponse.request().url().toString().indexOf("/index.htm")>-1){
            Log.i("login","国企 。。。。。。。。。。。。。。。。。。。。。。。");
            // Releases the stale reply's connection before the chain is used again.
            originalResponse.close();
            Request loginRequest=getLoginRequest();
            okhttp3.Response loginResponse=chain.proceed(loginRequest);
            // The login reply body is read only so it can be logged.
            String r=loginResponse.body().string();
            Log.i("relogin body",r);
            loginResponse.body().close();
            // the first reply is closed: ask again (after a failed login this is the index page again)
            originalResponse = chain.proceed(originalRequest);
        }
        return originalResponse;
    }

    /**
     * Element 0 of getLoginInfo() is sent as the username and element 1 as the password.
     */
    private Request getLoginRequest() {
        FormBody body = new FormBody.Builder()
                .add("j_username", Storage.getLoginInfo()[0])
                .add("j_password", Storage.getLoginInfo()[1])
                .build();

        Request request = new Request.Builder()
                .url("http://tzhz.example:8089/j_spring_security_check")
                .post(body)
                .build();
        return request;

    }
}
