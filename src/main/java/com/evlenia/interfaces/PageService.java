/*
 * Fetches paged report lists with OkHttp and hands them as ListItem rows to an
 * OnLoadCompleteListener. init resets and more advances the static counter start; page builds a
 * report URL from a report id, or the caller's URL is used directly. getPageData posts offset,
 * limit and form fields, and PageCallBack parses the reply.
 */
package com.evlenia.interfaces;

import android.content.Context;
import android.content.Intent;

import com.evlenia.base.https.NetworkManager;
import com.evlenia.model.base.ListItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PageService {


    public static final String TAG = "PageService";
    public static final int PAGE_SIZE = 20;
    /**
     * Static, so one counter is shared by every caller and both init/more pairs; a more from any
     * screen advances it for all.
     */
    public static int start = 0;


    public PageService() {


    }


    public static void init(Map<String, String> formParams, String reportid, String[] data, final OnLoadCompleteListener<List<ListItem>> onLoadComplete) {
        start = 0;
        page(formParams, reportid, data, onLoadComplete);
    }

    public static void more(Map<String, String> formParams, String reportid, String[] data, final OnLoadCompleteListener<List<ListItem>> onLoadComplete) {
        start++;
        page(formParams, reportid, data, onLoadComplete);
    }

    public static void init(Map<String, String> formParams, String[] data, final OnLoadCompleteListener<List<ListItem>> onLoadComplete, String url) {
        start = 0;
        getPageData(formParams, data, onLoadComplete, url);
    }

    public static void more(Map<String, String> formParams, String[] data, final OnLoadCompleteListener<List<ListItem>> onLoadComplete, String url) {
        start++;
        getPageData(formParams, data, onLoadComplete, url);
    }


    static void page(Map<String, String> formParams, String reportid, String[] data, final OnLoadCompleteListener<List<ListItem>> onLoadComplete) {

        // The report id fills %s and PAGE_SIZE fills %d.
        String url = String.format("http://server.example:8089/reportdata.do?&isnew=null&action=search&reportid=%s&savedqueryid=&isjson=1&pagesize=%d", reportid, PAGE_SIZE);
        getPageData(formParams, data, onLoadComplete, url);
    }

    private static void getPageData(Map<String, String> formParams, String[] data, final OnLoadCompleteListener<List<ListItem>> onLoadComplete, String url) {

        // Offset is start times PAGE_SIZE, e.g. start 2 sends start=40 and limit=20; caller fields
        // are added after, as extra entries even if a key repeats.
        FormBody.Builder builder = new FormBody.Builder()
                .add("start", String.valueOf(start * PAGE_SIZE))
                .add("limit", String.valueOf(PAGE_SIZE));
        if (formParams != null && !formParams.isEmpty()) {
            for (Map.Entry<String, String> f : formParams.entrySet()) {
                builder.add(f.getKey(), f.getValue());
            }
        }

        Request request = new Request.Builder().url(url).post(builder.build()).build();
        NetworkManager.getInstance().getClient().newCall(request).enqueue(new Callback() {

            // A network failure gives an empty list, the same result as a page with no rows.
            @Override
            public void onFailure(Call call, IOException e) {


                List<ListItem> listItems = new ArrayList<>();
                onLoadComplete.loadComplete(listItems);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                PageCallBack callBack = new PageCallBack(data);
                List<ListItem> listItems = callBack.parseNetworkResponse(response);
                onLoadComplete.loadComplete(listItems);
            }
        });
    }


    /**
     * ids holds resource ids in order: report id string, string array of fields to show, title,
     * and optionally directory id. A missing fourth id or resource is caught and only leaves
     * directoryid out.
     */
    public  static void pageIntent(Context context,Intent diaryIntent,int[]  ids){
        diaryIntent.putExtra("reportid", context.getResources().getString(ids[0]));
        diaryIntent.putExtra("showData", context.getResources().getStringArray(ids[1]));
        diaryIntent.putExtra("title", context.getResources().getString(ids[2]));
        try{
            diaryIntent.putExtra("directoryid", context.getResources().getString(ids[3]));
        }catch (Exception e){
            e.printStackTrace();
        }


    }



}
