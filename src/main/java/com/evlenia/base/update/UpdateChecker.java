/*
 * Starts an update check and shows its result either as a dialog or as a notification. Each static
 * entry point builds a fresh instance, records the context and the chosen notice style, and hands
 * the URL to ASyncCheck together with the instance's handler. A message whose what equals
 * UPDATE_SERVER_URL must carry a two-element String array of notice text and APK URL; the handler
 * then routes it through execute to the matching display method. A separate static helper reports
 * whether the device has a connected active network.
 */
package com.evlenia.base.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.evlenia.R;

public class UpdateChecker{
    private static final String TAG = UpdateChecker.class.getSimpleName();
    /**
     * Only this code triggers a display in the handler; messages with NO_UPDATE or any other what
     * value pass through the switch with no action.
     */
    static final int UPDATE_SERVER_URL = 3;
    static final int NO_UPDATE = 4;

    private static final String APP_UPDATE_SERVER_URL = "app_update_server_url";

    private static final String NOTICE_TYPE_KEY = "type";
    /**
     * Notice styles; execute shows nothing if mTypeOfNotice holds neither value, as happens for an
     * instance built outside the two static entry points.
     */
    private static final int NOTICE_DIALOG = 1;
    private static final int NOTICE_NOTIFICATION = 2;

    private int mTypeOfNotice;
    private Context mContext;
    /**
     * Handler() binds to the looper of the constructing thread and throws if that thread has none,
     * so a check must be started from a looper thread such as the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_SERVER_URL:
                    // Index 0 is the notice text and index 1 the APK URL; a shorter array throws
                    // here.
                    String[] url = (String[])msg.obj;
                    execute(url[0],url[1]);
                    break;
            }



        }
    };


    public static void checkForDialog(Context mContext, String url) {
        UpdateChecker updateChecker = new UpdateChecker();
        updateChecker.mContext = mContext;
        updateChecker.mTypeOfNotice = NOTICE_DIALOG;
        updateChecker.checkForUpdates(url);
    }

    public static void checkForNotification(Context mContext, String url) {
        UpdateChecker updateChecker = new UpdateChecker();
        updateChecker.mContext = mContext;
        updateChecker.mTypeOfNotice = NOTICE_NOTIFICATION;
        updateChecker.checkForUpdates(url);
    }

    private void checkForUpdates(String url) {
        // The handler is passed as the task argument; a notice only appears if the task posts an
        // UPDATE_SERVER_URL message to it.
        ASyncCheck asyncCheck = new ASyncCheck(mContext,url);
        asyncCheck.execute(mHandler);
    }

    private void execute(String content,String apkUrl) {
        if (mTypeOfNotice == NOTICE_NOTIFICATION) {
            showNotification(content,apkUrl);
        } else if (mTypeOfNotice == NOTICE_DIALOG) {
            showDialog(content,apkUrl);
        }
    }


    public void showDialog(String content, String apkUrl) {
        new UpdateDialog().onCreateDialog(mContext,content,apkUrl).show();

    }



    @SuppressWarnings("deprecation")
    public void showNotification(String content,String apkUrl) {
        // Tapping the notification starts DownloadService with the APK URL stored under
        // Constants.APK_DOWNLOAD_URL.
        Intent myIntent = new Intent(mContext, DownloadService.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myIntent.putExtra(Constants.APK_DOWNLOAD_URL, apkUrl);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras with the latest URL.
        PendingIntent pendingIntent = PendingIntent.getService(
                mContext, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        int icon = mContext.getApplicationInfo().icon;
        Notification noti = new NotificationCompat.Builder(mContext)
                .setTicker(mContext.getString(R.string.newUpdateAvailable))
                .setContentTitle(mContext.getString(R.string.newUpdateAvailable))
                .setContentText(content)
                .setSmallIcon(icon)
                .setContentIntent(pendingIntent)
                .build();
        // Plain assignment overwrites any flags the builder set, leaving only auto-cancel so a tap
        // dismisses the notice.
        noti.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 means a later update notice replaces this one.
        notificationManager.notify(0, noti);

    }

    public  static boolean isNetworkAvailable(Context context) {

        // Stays false when the connectivity service or the active network info is null.
        boolean netstate = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                netstate = info.isConnected();
            }
        }
        return netstate;
    }
}
