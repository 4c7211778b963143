package com.evlenia.base.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.evlenia.R;

/**
 * 有新版本时的提示框,确定后由DownloadService下载
 */
public class UpdateDialog {
    public Dialog onCreateDialog(final Context context, String content, final String apkUrl) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.newUpdateAvailable)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, DownloadService.class);
                        intent.putExtra(Constants.APK_DOWNLOAD_URL, apkUrl);
                        context.startService(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
