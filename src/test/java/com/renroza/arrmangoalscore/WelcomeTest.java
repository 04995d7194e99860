/*
 * Runs the welcome screen against a local MockWebServer and follows it into today's match list.
 * The dispatcher answers the version check with "success" only for the body version=1.5, and
 * answers every other request with a JSON page that holds one "Mock League" category only when the
 * body asks for today's date. The test waits for WelcomeActivity to finish and start MainActivity,
 * then checks the first fragment and tab, waits for today's MatchesFragment to fill, and lays the
 * window out before searching its texts.
 */
package com.renroza.arrmangoalscore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.fragments.MatchesFragment;
import com.renroza.arrmangoalscore.activity.MainActivity;
import com.renroza.arrmangoalscore.activity.WelcomeActivity;
import com.renroza.arrmangoalscore.fragment.MainMatchesFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.mockwebserver.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The version check's "success": the welcome screen opens MainActivity, whose first screen lists today's matches. */
@RunWith(AppTestRunner.class)
public class WelcomeTest {

    @Test
    public void successOpensMainActivityWithMatchesScreen() throws Exception {
        // Must equal the date in the request body for the league to be served; the default time
        // zone decides which day it is.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                if (request.getPath().endsWith("/checkUpdate")) {
                    // Any other body gets "update", so the test can only pass while version=1.5 is
                    // what gets posted.
                    return new MockResponse().setBody(body.equals("version=1.5") ? "success" : "update");
                }
                // For any other date the category list stays empty, so only today's request yields
                // "Mock League".
                String category = body.equals("date=" + today) ? "{\"match_catagory_name\":\"Mock League\",\"matches\":[]}" : "";
                return new MockResponse().setBody("{\"slide_show\":[],\"matchecatagory\":[" + category + "]}");
            }
        });
        server.start();
        try {
            System.setProperty("scores.base.url", server.url("/api/").toString());
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // Null until the welcome screen is finishing, so the started intent is only read after
            // it has moved on.
            Intent next = Screens.waitFor(() -> welcome.isFinishing() ? shadowOf(welcome).getNextStartedActivity() : null);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            // Built from the captured intent, so MainActivity starts with exactly what the welcome
            // screen sent.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            Fragment first = main.getSupportFragmentManager().findFragmentById(R.id.container);
            assertTrue(first instanceof MainMatchesFragment && first.isVisible());
            MainMatchesFragment matches = (MainMatchesFragment) first;
            assertEquals("Today", matches.tabLayout.getTabAt(matches.tabLayout.getSelectedTabPosition()).getText().toString());

            // Waits until a child MatchesFragment for today holds items, that is, until the
            // response for today's date has been loaded into it.
            MatchesFragment todays = Screens.waitFor(() -> first.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MatchesFragment).map(f -> (MatchesFragment) f)
                    .filter(f -> today.equals(f.date) && !f.items.isEmpty()).findFirst().orElse(null));
            View screen = main.getWindow().getDecorView();
            // Gives the window a real 720 by 1280 size; under Robolectric nothing has laid it out,
            // so views would otherwise keep zero size.
            screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 720, 1280);
            assertTrue(Screens.visibleTexts(todays.rootView).contains("Mock League"));
        } finally {
            // Runs even when an assertion fails, so the server's port is always released.
            server.shutdown();
        }
    }
}
