package com.evlenia.base.update;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evlenia.base.https.NetworkManager;

import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 取服务器上的版本信息,有新版本时通知UpdateChecker
 */
public class ASyncCheck extends AsyncTask<Handler, Void, Void> {
    private static final String TAG = ASyncCheck.class.getSimpleName();
    private Context mContext;
    private String url;

    public ASyncCheck(Context context, String url) {
        this.mContext = context;
        this.url = url;
    }

    @Override
    protected Void doInBackground(Handler... handlers) {
        Request request = new Request.Builder().url(url).build();
        try (Response response = NetworkManager.getInstance().getClient().newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            int versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            Message msg = Message.obtain();
            if (json.getInt(Constants.APK_VERSION_CODE) > versionCode) {
                msg.what = UpdateChecker.UPDATE_SERVER_URL;
                msg.obj = new String[]{json.getString(Constants.APK_UPDATE_CONTENT), json.getString(Constants.APK_DOWNLOAD_URL)};
            } else {
                msg.what = UpdateChecker.NO_UPDATE;
            }
            handlers[0].sendMessage(msg);
        } catch (Exception e) {
            Log.e(TAG, "update check failed", e);
        }
        return null;
    }
}
