package com.evlenia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackEnd;

import com.evlenia.base.https.NetworkManager;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
