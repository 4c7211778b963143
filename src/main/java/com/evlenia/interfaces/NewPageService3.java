/*
 * Loads report data one page at a time and turns the JSON reply into an object of the caller's
 * Type through an RxJava Observable. init and more set the page counter start, then getPageData
 * wraps getPage, which posts offset and limit plus the caller's form fields and blocks for the
 * reply. The work runs on the io scheduler and results arrive on the Android main thread.
 */
package com.evlenia.interfaces;

import com.google.gson.Gson;
import com.evlenia.base.https.NetworkManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewPageService3<T> {
    public static final String TAG="NewPageService3";
    public static final String baseurl="http://server.example:8089/reportdata.do?&isnew=1&action=search&reportid=%s&savedqueryid=&isjson=1&pagesize=%d";
    public static final int pageSize = 20;
    /**
     * Zero-based page index; the offset sent is start times pageSize, so after init and one more
     * it is 20.
     */
    public int start = 0;
    Map<String,String> formParams;
    String url;
    Type type;
    public NewPageService3( String url,Map<String,String> formParams, Type type){
        this.formParams = formParams;
        this.url=url;
        this.type = type;
    }
    /**
     * The returned Observable reads start when subscribed, not when created, so another more
     * before subscribing changes which page it loads.
     */
    public Observable init(){
        start = 0;
        return getPageData();
    }
    public Observable more(){
        start ++;
        return getPageData();
    }




    private String getPage() throws IOException {
        // The joined string is a format pattern: a %d in url receives pageSize, the argument is
        // ignored if there is none, and a stray percent sign makes format throw.
        String strurl = String.format("http://server.example:8089/"+url,pageSize);
        FormBody.Builder builder =   new FormBody.Builder()
                .add("start",String.valueOf(start*pageSize))
                .add("limit",String.valueOf(pageSize));
        if(formParams!=null&&!formParams.isEmpty()){
            for(Map.Entry<String,String> f: formParams.entrySet()){
                builder.add(f.getKey(),f.getValue());
            }
        }




        //加载页加载日记待办
        if(strurl.indexOf("reportdata")>-1){
            // For report URLs a GET to a fixed report is sent first without waiting; its reply is
            // closed unread and a failure ignored, so its outcome never reaches the page result.
            String before = "http://server.example:8089/reportdata.do?action=search&reportid=4029c48754f07c890155819d4f83414e";
            Request beforeRequest = new Request.Builder().url(before).get().build();
            NetworkManager.getInstance().getClient().newCall(beforeRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if(response!=null){
                        response.body().close();
                    }


                }
            });
        }


        Request request = new Request.Builder().url(strurl).post(builder.build()).build();
        // Blocking call, so it needs to run off the main thread, which the io scheduler in
        // getPageData provides.
        Response response = NetworkManager.getInstance().getClient().newCall(request).execute();
        try {
            // A non-2xx reply becomes an IOException that reaches onError; the finally block
            // closes the body in both cases after string has read it.
            if(response.isSuccessful()){
                return response.body().string();
            }else{
                throw new IOException("请求失败，请稍后");
            }
        }finally {
            if(response!=null){
                response.body().close();
            }
        }

    }


    public Observable getPageData() {
        Observable observable = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {

                try{
                    // Any request or Gson parsing failure goes to onError, and onCompleted follows
                    // only a delivered value.
                    T  d= new Gson().fromJson(getPage(),type);
                    subscriber.onNext(d);
                    subscriber.onCompleted();
                }catch (Exception e){
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
