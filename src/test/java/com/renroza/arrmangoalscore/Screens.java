/*
 * Helpers for the Robolectric tests. waitFor polls a supplier while it advances the paused main
 * looper. unreachable builds an ApiService aimed at a local port that was just freed. layout gives
 * a window a fixed 720 x 1280 size, and visibleTexts reads the non-empty TextView texts that are
 * then on screen. Run layout before visibleTexts, because collect drops any view that has no
 * visible rectangle.
 */
package com.renroza.arrmangoalscore;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.network.api.ApiService;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Test helpers: wait on the main looper for a reply to arrive, and read what a screen shows. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper (and Picasso's delayed batches) until the value is non-null and not false. */
    public static <T> T waitFor(Supplier<T> value) {
        // The deadline is measured in wall-clock time, not looper time, so a condition that never
        // comes true fails after about ten real seconds.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // idleFor moves the paused looper's clock forward 250 ms and runs every task that
            // falls due, including delayed posts; without it no main-thread callback would ever
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            T result = value.get();
            // Both null and Boolean.FALSE mean "not yet"; any other value, such as TRUE, an empty
            // list or 0, ends the wait and is returned.
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            try {
                // The short real sleep gives background threads, such as HTTP calls, time to
                // finish before the next looper pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The score server's calls to a port where nothing listens, as when the network is down. */
    public static ApiService unreachable() throws IOException {
        int port;
        // Binding port 0 lets the system choose a free port. Closing the socket when the try block
        // ends leaves nothing listening there, so calls are refused at once instead of hanging.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        return new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/api/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    /** Measures and lays out an activity's window at 720 x 1280 pixels, as a phone screen shows it. */
    public static void layout(android.app.Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to exactly 720 x 1280, whatever its own layout params
        // ask for.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
    }

    /** The texts of the TextViews on screen under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // The early return also skips every descendant, so texts under a GONE or off-screen parent
        // are never collected.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The walk is depth-first in child index order, so a parent's text comes before its
            // children's texts.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
