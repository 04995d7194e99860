package com.renroza.arrmangoalscore.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertController;

import app.network.api.ApiService;

import b.b.k.k;
import b.b.k.l;

import com.airbnb.lottie.LottieAnimationView;
import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.api.ApiClient;

import g.d0;
import g.d_2;

import java.io.IOException;

public class WelcomeActivity extends l {

    public LottieAnimationView loadingAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        loadingAnimation = findViewById(R.id.lottie);

    }

    /**
     * The check runs on every resume, not just on creation, so returning from the store listing
     * checks again.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkVersion();
    }

    public final void checkVersion() {
        loadingAnimation.g();
        ApiClient apiClient = new ApiClient();
        // The version sent is "1.5". A reply of "success" opens the main screen, "update" offers
        // an optional update, and any other text demands one.
        apiClient.getRetrofit().a(ApiService.class).checkUpdate("1.5").a(new d_2<String>() {
            @Override
            public void a(g.b_2<String> call, Throwable t) {
                // Only IOExceptions get the retry dialog, and not once the activity is finishing.
                // Other failures are only logged and leave the screen as it is.
                if (t instanceof IOException && !WelcomeActivity.this.isFinishing()) {
                    loadingAnimation.e();
                    showConnectionError();
                    return;
                }

                Log.i("retrofit fail", t.getMessage());

            }

            @Override
            public void a(g.b_2<String> call, d0<String> response) {
                loadingAnimation.e();
                String status = response.b;
                // A null body stops the animation and leaves the screen without a next step.
                if (status == null || WelcomeActivity.this.isFinishing()) {
                    return;
                }
                if (status.equals("success")) {
                    openMain();
                } else if (status.equals("update")) {
                    showUpdateAvailable();
                } else {
                    showUpdateRequired();
                }

            }
        });
    }

    public final void showConnectionError() {
        k.a_2 builder = new k.a_2(WelcomeActivity.this);
        builder.a.h = getString(R.string.connection);
        builder.a.i = "Retry";
        // Retry runs the whole check again, including restarting the animation.
        builder.a.k = (dialog, which) -> checkVersion();
        builder.a.s = dialog -> finish();
        builder.b();
    }

    /**
     * This dialog has only an Update button and no way onward. Getting past it depends on the
     * check rerunning in onResume after the store is left.
     */
    public final void showUpdateRequired() {
        k.a_2 builder = new k.a_2(WelcomeActivity.this);
        builder.a.h = getString(R.string.update_need);
        builder.a.r = false;
        builder.a.i = "Update";
        builder.a.k = ((dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        });
        builder.b();
    }

    public final void showUpdateAvailable() {
        k.a_2 builder = new k.a_2(WelcomeActivity.this);
        builder.a.h = getString(R.string.update_ava);
        builder.a.i = "Update";
        builder.a.k = ((dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        });
        builder.a.l = "skip";
        // Skipping and the other handler both lead to the main screen, so the optional update
        // never blocks.
        builder.a.n = (dialog, which) -> openMain();
        builder.a.s = dialog -> openMain();
        builder.b();
    }

    public final void openMain() {
        // Finishing first keeps the welcome screen off the back stack. startActivity still works
        // afterwards, because finish only takes effect later.
        WelcomeActivity.this.finish();
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        startActivity(intent);
    }
}
