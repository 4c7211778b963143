package com.evlenia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.evlenia.activity.home.LoginAct;
import com.evlenia.base.https.NetworkManager;
import com.evlenia.base.update.DownloadService;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends AppTest {

    @Test
    public void noNewerVersionShowsNothing() throws Exception {
        Robolectric.buildActivity(LoginAct.class).setup();
        OkHttpClient client = NetworkManager.getInstance().getClient();
        // the check's answer has been read (and handed to the main thread) once its connection is back in the pool
        idleUntil(() -> client.connectionPool().connectionCount() == 1 && client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionOffersItAndDownloadsTheFile() throws Exception {
        byte[] apk = "new build".getBytes("UTF-8");
        backEnd.publishBuild(2, "修复问题", "app-2.apk", apk);
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);

        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildIntentService(DownloadService.class, download).handleIntent();
        File file = new File(act.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app-2.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
