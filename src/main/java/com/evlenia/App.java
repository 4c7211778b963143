/*
 * Application subclass that keeps a static handle to itself and, on first creation, points
 * OkHttpUtils and Glide's URL loading at the single OkHttp client from NetworkManager. It also
 * creates the location service, fetches the vibrator and initializes the Baidu map SDK. The static
 * helpers read that handle, so getInstance, isConnetNet and showToast depend on onCreate having
 * run first.
 */
package com.evlenia;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.widget.Toast;

import com.baidu.location.service.LocationService;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.evlenia.base.https.NetworkManager;

import java.io.InputStream;

public class App extends Application {
    private static final String TAG = App.class.getSimpleName();
    public LocationService locationService;
    public Vibrator mVibrator;

    private static App context;
    //返回APP的单例对象
    public static App getInstance (){
        return context;
    }

    //只在创建应用程序时被调用
    @Override
    public void onCreate (){
        super.onCreate();
        // Setup runs only when no instance is stored yet, so the client wiring and SDK
        // initialization happen at most once.
        if (context == null){
            context = this;
            //设置okhttp
            OkHttpUtils.getInstance(NetworkManager.getInstance().getClient());
            //设置Glide网络框架
            Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory (NetworkManager.getInstance().getClient()));
            /***
             * 初始化定位sdk，建议在Application中创建
             */
            locationService = new LocationService(getApplicationContext());
            mVibrator = (Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
            SDKInitializer.initialize(getApplicationContext());
        }
    }

    //通过ConnectivityManager检测网络是否可用
    public static boolean isConnetNet(Context context){
        ConnectivityManager cm = (ConnectivityManager)App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Returns false when there is no active network or it is reported unavailable.
        return info != null && info.isAvailable();
    }

    /**
     * 全局显示Toast
     *
     * @param msg 提示内容
     */
    public static void showToast(String msg){
        // Uses the application context, so the toast does not depend on any activity still being
        // alive.
        Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show();
    }
}
