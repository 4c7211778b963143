/*
 * Resolves the launcher intent through the package manager, checks that it targets LoginAct,
 * builds that screen and saves a PNG of its drawn window. NATIVE graphics mode makes Canvas
 * drawing produce pixels, and the qualifiers fix a 360x640dp xhdpi screen, so the decor view has a
 * definite size.
 */
package com.evlenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evlenia.activity.home.LoginAct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: the manifest's launcher entry, opened against the back-end stand-in; a picture goes to target/screenshots/. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTest {

    @Test
    public void launcherEntryOpensLoginScreen() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginAct.class.getName(), launch.getComponent().getClassName());
        Activity act = Robolectric.buildActivity(LoginAct.class, launch).setup().get();

        View root = act.getWindow().getDecorView();
        // The decor view's size after setup sets the bitmap size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots if it is missing; the FileOutputStream needs the folder to
        // exist.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // compress returns false if it cannot write, which fails the test; quality 100 is
            // ignored for PNG.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
    }
}
