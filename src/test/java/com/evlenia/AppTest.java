package com.evlenia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackEnd;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evlenia.activity.home.LoginAct;
import com.evlenia.base.https.NetworkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import rx.android.schedulers.AndroidSchedulers;

/** Starts the back-end stand-in for each test and points the app's HTTP traffic at it through the JVM proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackEnd backEnd;

    static {
        // Retrofit hands Call callbacks to the main thread only on Android, which it knows by this name
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startBackEnd() throws Exception {
        backEnd = BackEnd.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backEnd.port()));
        // the app keeps its first Application, client, event bus and main-thread handlers in statics; each test has
        // new ones, as a new process would (activities of earlier tests are never destroyed, so stay registered)
        clearStatic(App.class, "context");
        clearStatic(NetworkManager.class, "instance");
        clearStatic(EventBus.class, "defaultInstance");
        AndroidSchedulers.reset();
        RuntimeEnvironment.getApplication().onCreate();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @After
    public void stopBackEnd() {
        // ButterKnife's click debouncing (a static flag) is undone by a message on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        backEnd.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main looper until the condition holds (background calls answer on it), at most 30 s. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 30 s");
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the app's enqueued HTTP calls have been answered and their callbacks have run. */
    protected static void idleUntilAnswered() throws Exception {
        Dispatcher calls = NetworkManager.getInstance().getClient().dispatcher();
        idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through LoginAct; returns the intent of the MainAct that it starts. */
    protected static Intent logInAs(String name, String password) throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name_et)).setText(name);
        ((EditText) login.findViewById(R.id.user_password_et)).setText(password);
        login.findViewById(R.id.user_login_btn).performClick();
        idleUntil(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** A GPS fix at the place, as the location service hands it on (past the minimum time between fixes). */
    protected static void feedLocation(double lat, double lng) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent as another screen gets it: through a parcel, so its lists are copies. */
    protected static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows labelled so in the form (R.id.base) under the root. */
    protected static List<View> rows(View root, String label) {
        ViewGroup form = root.findViewById(R.id.base);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < form.getChildCount(); i++) {
            TextView l = form.getChildAt(i).findViewById(R.id.base_lablename);
            if (l != null && label.contentEquals(l.getText())) rows.add(form.getChildAt(i));
        }
        return rows;
    }

    protected static View row(View root, String label) {
        List<View> rows = rows(root, label);
        assertEquals("rows labelled " + label, 1, rows.size());
        return rows.get(0);
    }

    protected static View row(Activity act, String label) {
        return row(act.getWindow().getDecorView(), label);
    }

    /** Taps the item of the latest list dialog. */
    protected static void choose(String item) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        int i = 0;
        while (!item.contentEquals((CharSequence) dialog.getListView().getAdapter().getItem(i))) i++;
        dialog.getListView().performItemClick(dialog.getListView().getAdapter().getView(i, null, dialog.getListView()), i, i);
    }

    protected static <F extends Fragment> F fragment(FragmentActivity act, Class<F> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Writes a 400x300 JPEG picture to the file. */
    protected static File jpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(f)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return f;
    }
}
