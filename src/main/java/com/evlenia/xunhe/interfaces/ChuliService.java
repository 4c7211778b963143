/*
 * Sends two kinds of request, each through a newly created Retrofit Api with a string converter,
 * and handles the replies asynchronously. chuli hands the reply text to EventUtil.sendEvent
 * instead of returning it, while coordAction only logs the reply. No state is kept between calls.
 */
package com.evlenia.xunhe.interfaces;

import android.content.Context;

import com.socks.library.KLog;
import com.evlenia.base.utils.EventUtil;
import com.evlenia.interfaces.Api;
import com.evlenia.interfaces.ApiService;
import com.evlenia.interfaces.StringConverterFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChuliService {
    /**
     * Action strings; chuli sends whatever type it receives without comparing it to these.
     */
    public static final String HANDACTION_CHULI = "chuli";
    public static final String HANDACTION_REPORT = "report";


    public static void chuli(Context context, String type, String pid) {

        Api mAPI = ApiService.create(new StringConverterFactory());
        Call<String> result = mAPI.handAction(type, pid);

        result.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String data = response.body();
                // A missing body, which Retrofit gives for error responses, becomes empty text so
                // an event is still sent.
                if (data == null) {
                    data = "";
                }
                // Any reply that contains 操作成功 is reduced to exactly that text, so receivers can
                // match it with equals.
                if (data.indexOf("操作成功") > -1) {
                    data = "操作成功";
                }
                EventUtil.sendEvent(data);

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {


                // Network or conversion failures post a fixed message in place of a reply.
                EventUtil.sendEvent("登陆失败，请稍后");
            }
        });
    }

    public static void coordAction(String c, String addr, String rid) {

        Api mAPI = ApiService.create(new StringConverterFactory());
        Call<String> result = mAPI.coordAction(c, addr, rid);

        result.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String data = response.body();
                KLog.d("轨迹上报", data);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                KLog.d("轨迹上报", "轨迹上报失败");

            }
        });
    }


}
