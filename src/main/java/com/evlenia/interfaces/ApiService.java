/*
 * Builds Retrofit clients for the Api interface and sends multipart form posts through the shared
 * OkHttp client held by NetworkManager. The factory methods differ only in the response converter
 * and whether the RxJava call adapter is added, and each call builds a fresh Retrofit instance
 * against the same base URL. submit and submit2 both build their body with getRequest, enqueue it,
 * and report back through an OnLoadCompleteListener on OkHttp's callback thread, one as a success
 * flag and one as the final request URL.
 */
package com.evlenia.interfaces;

import com.socks.library.KLog;
import com.evlenia.base.https.NetworkManager;
import com.evlenia.base.utils.PicUtil;
import com.evlenia.model.base.Photo;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {


    /**
     * Uses the caller's converter and no call adapter, so Api methods are used as plain Retrofit
     * Call objects; UserService passes a string or Gson converter here.
     */
    public static Api create(Converter.Factory converterFactory) {

        Retrofit retrofit2 = new Retrofit.Builder().baseUrl("http://server.example:8089/")
                .addConverterFactory(converterFactory)
                .client(NetworkManager.getInstance().getClient())
                .build();
        Api api = retrofit2.create(Api.class);

        return api;
    }

    /**
     * Same as create but with the RxJava adapter added, so Api methods may also return
     * Observables.
     */
    public static Api createWithRx(Converter.Factory converterFactory) {

        Retrofit retrofit2 = new Retrofit.Builder().baseUrl("http://server.example:8089/")
                .addConverterFactory(converterFactory)
                .client(NetworkManager.getInstance().getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Api api = retrofit2.create(Api.class);

        return api;
    }

    public static Api createWithRxString() {

        Retrofit retrofit2 = new Retrofit.Builder().baseUrl("http://server.example:8089/")
                .addConverterFactory(new StringConverterFactory())
                .client(NetworkManager.getInstance().getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Api api = retrofit2.create(Api.class);

        return api;
    }

    /**
     * Gson converter plus RxJava adapter; createJson below is the same without the adapter.
     */
    public static Api createWithRxAndJson() {

        Retrofit retrofit2 = new Retrofit.Builder().baseUrl("http://server.example:8089/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(NetworkManager.getInstance().getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Api api = retrofit2.create(Api.class);

        return api;
    }

    public static Api createJson() {

        Retrofit retrofit2 = new Retrofit.Builder().baseUrl("http://server.example:8089/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(NetworkManager.getInstance().getClient())
                .build();
        Api api = retrofit2.create(Api.class);

        return api;
    }

    /**
     * String converter without an adapter; changePassword uses it to read the raw reply text.
     */
    public static Api createString() {

        Retrofit retrofit2 = new Retrofit.Builder().baseUrl("http://server.example:8089/")
                .addConverterFactory(new StringConverterFactory())
                .client(NetworkManager.getInstance().getClient())
                .build();
        Api api = retrofit2.create(Api.class);

        return api;
    }


    /**
     * Looks the name up in the platform's file-name map after URL-encoding it, which keeps the
     * extension readable: clip.mp4 stays clip.mp4 while spaces become plus signs. A name the map
     * does not know, or an encoding failure, yields application/octet-stream, so the result is
     * never null.
     */
    public static String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = null;
        try {
            contentTypeFor = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }


    /**
     * Reports true only for a 2xx status; a network failure or any other status reports false. The
     * body is closed unread because only the status is used.
     */
    public static void submit(String submiturl, Map<String, String> formParams, Map<String, Photo> photos, OnLoadCompleteListener<Boolean> loadCompleteListener) {
        Request request = getRequest(submiturl, formParams, photos);
        Call call = NetworkManager.getInstance().getClient().newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                loadCompleteListener.loadComplete(false);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                loadCompleteListener.loadComplete(response.isSuccessful());
            }
        });
    }

    /**
     * Reports the URL of the request behind the final response, which after a redirect is the
     * redirect target rather than submiturl; a network failure reports an empty string.
     */
    public static void submit2(String submiturl, Map<String, String> formParams, Map<String, Photo> photos, OnLoadCompleteListener<String> loadCompleteListener) {
        Request request = getRequest(submiturl, formParams, photos);
        Call call = NetworkManager.getInstance().getClient().newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                loadCompleteListener.loadComplete("");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String url = response.request().url().toString();
                response.close();
                loadCompleteListener.loadComplete(url);
            }
        });
    }

    /**
     * formParams must not be null because it is logged and iterated; photos may be null or empty.
     * Form fields are added first, then every image of every Photo.
     */
    private static Request getRequest(String submiturl, Map<String, String> formParams, Map<String, Photo> photos) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //添加普通表单参数
        KLog.d("api", formParams.toString());
        for (Map.Entry<String, String> p : formParams.entrySet()) {

            // Keys containing +select are left out of the body, and entries with a null value are
            // skipped too.
            if (p.getKey().indexOf("+select") == -1) {
                KLog.d("提交参数", p.getKey() + ":" + p.getValue());

                if (p.getValue() != null) {
                    // A value containing .mp4 is treated as a local file path and sent as a file
                    // part named after the file, typed by guessMimeType; other values become plain
                    // text fields.
                    if (p.getValue().indexOf(".mp4") > -1) {
                        File f = new File(p.getValue());
                        multipartBodyBuilder.addFormDataPart(p.getKey(), f.getName(), RequestBody.create(MediaType.parse(guessMimeType(f.getName())), f));
                    } else {
                        multipartBodyBuilder.addFormDataPart(p.getKey(), p.getValue());
                    }

                }
            }

        }
        //添加文件上传
        if (photos != null && !photos.isEmpty()) {
            // All Photo image maps are merged first, so when two photos use the same field key the
            // one copied last wins and only one part is sent; HashMap order leaves the part order
            // unspecified.
            Map<String, String> images = new HashMap<>();

            for (Map.Entry<String, Photo> photo : photos.entrySet()) {
                images.putAll(photo.getValue().getImages());
            }

            for (Map.Entry<String, String> m : images.entrySet()) {
                KLog.d("提交参数", m.getKey() + ":" + m.getValue());
                File f = new File(m.getValue());
                // The part content is what PicUtil.getSmallBitmap returns for the path, not the
                // raw file, while the file name and media type still come from the path.
                multipartBodyBuilder.addFormDataPart(m.getKey(), f.getName(), RequestBody.create(MediaType.parse(guessMimeType(f.getName())), PicUtil.getSmallBitmap(m.getValue())));
            }
        }

        return new Request.Builder()
                .url(submiturl).post(multipartBodyBuilder.build()).build();
    }

}
