/*
 * Checks the update check that runs while LoginAct starts. With no newer build nothing is shown;
 * with a newer one the dialog's positive button starts DownloadService, which saves the file in
 * the downloads folder and starts an install intent. The first test runs each AsyncTask on a
 * thread of its own and uses a latch, so it knows the background part is done before looking for a
 * dialog.
 */
package com.evlenia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.evlenia.activity.home.LoginAct;
import com.evlenia.base.update.DownloadService;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class UpdateTest extends AppTest {

    @Test
    public void noNewerVersionShowsNothing() throws Exception {
        CountDownLatch checked = new CountDownLatch(1); // the check has read the answer and handed it to the main thread
        // Each task gets a new thread; counting down after run() returns lets await below cover
        // the whole background step.
        ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
            task.run();
            checked.countDown();
        }).start());
        Robolectric.buildActivity(LoginAct.class).setup();
        assertTrue(checked.await(30, TimeUnit.SECONDS));
        assertTrue(ShadowLog.getLogsForTag("ASyncCheck").isEmpty()); // answered, without an error
        // Idling the main looper delivers the result handed over, which is when a dialog would
        // appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionOffersItAndDownloadsTheFile() throws Exception {
        byte[] apk = "new build".getBytes("UTF-8");
        // Publishes build 2 with its note, file name and bytes, so the check finds a newer
        // version.
        backEnd.publishBuild(2, "修复问题", "app-2.apk", apk);
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);

        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // handleIntent runs the service's work synchronously on the test thread.
        Robolectric.buildIntentService(DownloadService.class, download).handleIntent();
        File file = new File(act.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app-2.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The install intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
