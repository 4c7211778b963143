/*
 * Starts Retrofit calls for user data and passes the results to local storage, to toasts and a
 * restart of the main screen, or to EventBus events. Each method enqueues one call built by
 * ApiService and returns at once; scores and the user's rank go out as sticky events, the rank
 * list and unread notice count as plain events. Most failures are dropped silently.
 */
package com.evlenia.interfaces;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.socks.library.KLog;
import com.evlenia.activity.home.MainAct;
import com.evlenia.base.utils.FormUtil;
import com.evlenia.base.utils.Storage;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.events.MyRankEvent;
import com.evlenia.events.PageEvent;
import com.evlenia.events.RankEvent;
import com.evlenia.events.ScoreEvent;
import com.evlenia.gg.model.Gonggao;
import com.evlenia.model.base.MyRank;
import com.evlenia.model.base.Rank;
import com.evlenia.model.base.User;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserService {


    /**
     * The raw reply text is parsed by FormUtil.setUser and saved with Storage.setUserInfo; a
     * failed call does not touch the stored user.
     */
    public static void getUser(final Context context) {

        final Call<String> call = ApiService.create(new StringConverterFactory()).userInfo();

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {


                User user = FormUtil.setUser(response.body());
                Storage.setUserInfo(user);


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }

    public  static void changePassword(final Context context,String oldpass,String new1,String new2) {

       // The two new entries are compared before any request, so a mismatch only shows a toast and
       // sends nothing.
       if(!new1.equals(new2)){
           ToastUtil.with(context).show("输入的新密码不一致 ");
       }else{
           Call<String> call = ApiService.createString().changepassword(oldpass,new1);
           call.enqueue(new Callback<String>() {
               @Override
               public void onResponse(Call<String> call, Response<String> response) {
                   // Success is recognized only by the success phrase appearing in the reply text;
                   // a null body or other text counts as failure.
                   if(response.body()!=null&&response.body().indexOf("修改密码成功")>-1){
                       ToastUtil.with(context).show("修改密码成功");

                       //清除用户信息
                       Storage.clearUserInfo();
                       // NEW_TASK lets a non-Activity context start the main screen, and
                       // CLEAR_TASK drops the existing back stack so the user starts over after
                       // their stored info was cleared.
                       Intent intent = new Intent("com.evlenia.main");
                       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                       context.startActivity(intent);

                   }else{
                       ToastUtil.with(context).show("修改密码失败");
                   }
               }

               @Override
               public void onFailure(Call<String> call, Throwable t) {
                   ToastUtil.with(context).show("修改密码失败");
               }
           });

       }

    }

    /**
     * 考试分数
     */
    public static void getScores(final String type) {

        final Call<String> call = ApiService.create(new StringConverterFactory()).getScores(type);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Sticky, so a screen that registers later still gets the latest scores for this
                // type; the body may be null on an error status.
                EventBus.getDefault().postSticky(new ScoreEvent(type,response.body()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }

    /**
     * 我的排名
     */
    public static void getMyrank() {

        final Call<MyRank> call = ApiService.create(GsonConverterFactory.create()).myrank();

        call.enqueue(new Callback<MyRank>() {
            @Override
            public void onResponse(Call<MyRank> call, Response<MyRank> response) {
                if (response.body() == null) return;
                Log.d("UserService",response.body().toString());
                // Sticky like the score event, so the rank reaches screens that subscribe
                // afterwards; a missing body posts nothing.
                EventBus.getDefault().postSticky(new MyRankEvent(response.body()));
            }

            @Override
            public void onFailure(Call<MyRank> call, Throwable t) {

            }
        });

    }
    /**
     * 我的排名列表
     */
    public static void getRankList(String exampaper) {

        final Call<List<Rank>> call = ApiService.create(GsonConverterFactory.create()).ranklist(exampaper);

        call.enqueue(new Callback<List<Rank>>() {
            @Override
            public void onResponse(Call<List<Rank>> call, Response<List<Rank>> response) {
                if (response.body() == null) return;
                Log.d("UserService",response.body().toString());
                // Plain post, so only subscribers registered at that moment receive the list.
                EventBus.getDefault().post(new RankEvent(response.body()));

            }

            @Override
            public void onFailure(Call<List<Rank>> call, Throwable t) {

            }
        });

    }

    /**
     * 读取未读公告
     */

    public static void getUnReadGG() {

        final Call<Gonggao> call = ApiService.createJson().getUnreadGG();

        call.enqueue(new Callback<Gonggao>() {
            @Override
            public void onResponse(Call<Gonggao> call, Response<Gonggao> response) {

                try {
                    // The event carries the unread count in its type field and MainAct.WHICH as
                    // its target; a null body throws inside the try and nothing is posted.
                    PageEvent event = new PageEvent(null);
                    event.setType(response.body().getTotalCount());
                    event.setWhich(MainAct.WHICH);
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<Gonggao> call, Throwable t) {
                t.printStackTrace();
                KLog.d(t.toString());
            }
        });

    }

}
