/*
 * Builds Retrofit clients for the Api interface against one fixed base address, and assembles
 * multipart form bodies. Every factory method shares the HTTP client from NetworkManager's
 * singleton and differs only in its converter (caller-supplied, Gson or StringConverterFactory)
 * and in whether the RxJava call adapter is added. getRequestBody writes the text fields first,
 * then lets each SelectFile append its own part.
 */
package com.valronex;

import com.socks.library.KLog;
import com.valronex.model.SelectFile;
import com.evlenia.base.https.NetworkManager;
import com.evlenia.interfaces.Api;
import com.evlenia.interfaces.StringConverterFactory;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {

      /**
       * Relative paths declared in Api resolve against this base, and Retrofit requires a base URL
       * to end with a slash.
       */
      public final static String BASE_URL = "http://server.example:8089/";


    /**
     * No call adapter is added, so Api methods keep Retrofit's default Call return types; the
     * caller picks the converter.
     */
    public static Api create(Converter.Factory factory) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(factory)
                .client(NetworkManager.getInstance().getClient())
                .build();
        return retrofit.create(Api.class);
    }


    /**
     * Adding the RxJava adapter lets Api methods return RxJava types.
     */
    public static Api createWithRx(Converter.Factory factory) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(factory)
                .client(NetworkManager.getInstance().getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(Api.class);
    }

    public static Api createWithRxString() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(new StringConverterFactory())
                .client(NetworkManager.getInstance().getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(Api.class);
    }


    public static Api createWithRxAndJson() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(NetworkManager.getInstance().getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(Api.class);
    }


    public static Api createJson() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(NetworkManager.getInstance().getClient())
                .build();
        return retrofit.create(Api.class);
    }

    public static Api createString() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(new StringConverterFactory())
                .client(NetworkManager.getInstance().getClient())
                .build();
        return retrofit.create(Api.class);
    }

    /**
     * formParams must not be null because its entry set is iterated; photos may be null or empty,
     * giving a body of text fields only.
     */
    public static MultipartBody getRequestBody(Map<String, String> formParams, List<SelectFile> photos) {

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : formParams.entrySet()) {
            // keys containing "+select" are not sent as plain form fields
            if (entry.getKey().indexOf("+select") == -1) {
                KLog.d("提交参数", entry.getKey() + ":" + entry.getValue());
                multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        if (photos != null && !photos.isEmpty()) {

            for (SelectFile filePath : photos) {
                // Each file adds its own part to the shared builder, so file parts follow all the
                // text fields in the body.
                filePath.getDataPart(multipartBodyBuilder);
                KLog.d("移除参数" + filePath.getId());
                // The text fields were already added above, so this removal changes only the
                // caller's map, not this body.
                formParams.remove(filePath.getId());
            }
        }

        return multipartBodyBuilder.build();
    }
}
