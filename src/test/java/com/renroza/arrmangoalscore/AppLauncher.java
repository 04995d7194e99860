/*
 * Drives the app inside Robolectric like a user starting it. The launcher activity is created from
 * the package's launch intent, and the intent it starts when it finishes is followed. That screen
 * is polled until its match list has items. It is then laid out and its texts are printed, and
 * only in native graphics mode is it drawn into a PNG.
 */
package com.renroza.arrmangoalscore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The host's part of the start command (see README): opens the app the way the launcher icon
 * does, follows WelcomeActivity's version check to the next screen, waits for its content, then
 * prints the visible texts and, with native graphics (robolectric.graphicsMode=NATIVE, which the
 * start script sets where Robolectric has them), writes target/screen.png. Not a test: surefire
 * runs it by name only.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Activity.class, launcher).get();
        activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        Activity welcome = activity;
        // Polls until the welcome activity finishes, then takes the intent it started; while it is
        // still running the lambda yields null and the wait goes on.
        Intent next = Screens.waitFor(() -> welcome.isFinishing() ? shadowOf(app).getNextStartedActivity() : null);
        activity = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Waits for the main matches list to exist with an adapter holding at least one item,
        // which marks the content as loaded.
        Screens.waitFor(() -> {
            RecyclerView list = screen.findViewById(R.id.main_matches_rv);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        Screens.layout(activity);
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        for (String text : Screens.visibleTexts(screen)) System.out.println(text);
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) return;
        // 720×1280 pixels is the configured 360×640 dp screen at xhdpi, two pixels per dp.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }
}
