/*
 * Robolectric tests of WelcomeActivity's version check against a MockWebServer. Each test queues a
 * reply (or points at a closed port), starts the activity, and then follows the dialog it shows
 * and the activity it starts next. setUp saves scores.base.url and points it at the mock server;
 * tearDown restores the saved value or clears the property, so the tests that rely on StubServer
 * are not affected.
 */
package com.renroza.arrmangoalscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renroza.arrmangoalscore.activity.MainActivity;
import com.renroza.arrmangoalscore.activity.WelcomeActivity;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** WelcomeActivity's version check, for the replies and failures the stand-in never gives. */
@RunWith(AppTestRunner.class)
public class WelcomeJobsTest {
    /**
     * The data string expected on the view intent when the optional or required update opens the
     * store.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.renroza.arrmangoalscore";
    private final MockWebServer server = new MockWebServer();
    private Application app;
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server.start();
        baseUrl = System.getProperty("scores.base.url");
        System.setProperty("scores.base.url", server.url("/api/").toString());
    }

    @After
    public void tearDown() throws Exception {
        if (baseUrl == null) System.clearProperty("scores.base.url");
        else System.setProperty("scores.base.url", baseUrl);
        server.shutdown();
    }

    private void reply(String status) {
        // The body is a JSON string literal: reply("update") sends "update" with its quotes.
        server.enqueue(new MockResponse().setBody("\"" + status + "\""));
    }

    /** Waits for a dialog other than the one shown before. */
    private static AlertDialog dialogAfter(Dialog before) {
        // Uses an identity check against before, so a dialog still showing from an earlier step is
        // not picked up again.
        return Screens.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != before && latest != null && latest.isShowing() ? (AlertDialog) latest : null;
        });
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private Intent assertOpens(String what) {
        Intent next = Screens.waitFor(() -> shadowOf(app).getNextStartedActivity());
        // Explicit intents are identified by their component's class name, and view intents by
        // their data string.
        assertEquals(what, next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString());
        return next;
    }

    @Test
    public void networkFailureRetriesThenTheOptionalUpdateOpensTheStore() throws Exception {
        // The socket closes when the try block ends, so the check's first call is refused and the
        // connection dialog appears.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("scores.base.url", "http://127.0.0.1:" + closed.getLocalPort() + "/api/");
        }
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AlertDialog failed = dialogAfter(null);
        assertEquals(app.getString(R.string.connection), message(failed));
        // the connection is back: Retry checks again
        System.setProperty("scores.base.url", server.url("/api/").toString());
        reply("update");
        // Retry, the positive button, sends a new request to the mock server that the property now
        // names.
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog offer = dialogAfter(failed);
        // takeRequest waits up to five seconds; the check is expected to post the form body
        // version=1.5.
        assertEquals("version=1.5", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        assertEquals(app.getString(R.string.update_ava), message(offer));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Intent.ACTION_VIEW, assertOpens(STORE).getAction());
    }

    @Test
    public void eachCheckUpdateReplyLeadsWhereItsCommentsSay() {
        // "update": skip and cancelling both open the main screen
        reply("update");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AlertDialog offer = dialogAfter(null);
        // The negative button skips the offer and opens the main screen.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertOpens(MainActivity.class.getName());
        reply("update");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AlertDialog offer2 = dialogAfter(offer);
        // Cancelling works like skipping: the main screen opens and the welcome activity finishes.
        offer2.cancel();
        assertOpens(MainActivity.class.getName());
        assertTrue(welcome.isFinishing());
        // "required" and any other reply: only Update, no way past it; back from the store it checks again
        for (String status : new String[] {"required", "no such reply"}) {
            reply(status);
            // Dialogs from earlier loops are still recorded, so the latest one is noted first and
            // only a newer dialog counts.
            Dialog before = ShadowDialog.getLatestDialog();
            ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
            AlertDialog demand = dialogAfter(before);
            assertEquals(app.getString(R.string.update_need), message(demand));
            // The required dialog cannot be cancelled and has no visible skip button, so Update is
            // the only way out.
            assertFalse(shadowOf(demand).isCancelable());
            assertEquals(View.GONE, demand.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            demand.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertOpens(STORE);
            // Opening the store starts nothing else; the main screen does not open behind it.
            assertNull(shadowOf(app).getNextStartedActivity());
            reply("success");
            // A pause and resume stands for coming back from the store; the check runs again and
            // the queued success reply leads to the main screen.
            controller.pause().resume();
            assertOpens(MainActivity.class.getName());
        }
    }
}
