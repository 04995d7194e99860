/*
 * Acts as a gate at launch: each time it resumes, it plays a loading animation and asks the server
 * through Retrofit's checkUpdate call whether this build may continue. A body of success opens the
 * main screen, update offers an optional update, and any other non-null body blocks with a
 * required-update dialog. Network errors show a retry dialog, while a null body or any other
 * failure leaves the screen as it is. Each dialog is kept in shownDialog so the next resume can
 * close it first.
 */
package com.renroza.arrmangoalscore.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.network.api.ApiService;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class WelcomeActivity extends AppCompatActivity {

    public LottieAnimationView loadingAnimation;
    /**
     * The dialog the last check showed; a resume closes it before checking again, so no second
     * dialog opens over it.
     */
    public AlertDialog shownDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        loadingAnimation = findViewById(R.id.lottie);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (shownDialog != null) shownDialog.dismiss();
        // Checking on every resume means that after leaving for the store and coming back, the
        // check runs again and the required-update dialog reappears if the server still asks for
        // it.
        checkVersion();
    }

    public final void checkVersion() {
        loadingAnimation.playAnimation();
        ApiClient apiClient = new ApiClient();
        apiClient.getRetrofit().create(ApiService.class).checkUpdate("1.5").enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only I/O failures lead to the retry dialog, and only while the activity is not
                // finishing; any other error is just logged and the animation keeps playing.
                if (t instanceof IOException && !WelcomeActivity.this.isFinishing()) {
                    loadingAnimation.cancelAnimation();
                    showConnectionError();
                    return;
                }

                Log.i("retrofit fail", t.getMessage());

            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                loadingAnimation.cancelAnimation();
                String status = response.body();
                // A missing body ends here with the animation stopped and no dialog shown.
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
        AlertDialog.Builder builder = new AlertDialog.Builder(WelcomeActivity.this);
        builder.setMessage(getString(R.string.connection));
        builder.setPositiveButton("Retry", (dialog, which) -> checkVersion());
        // Backing out of the error dialog closes this screen.
        builder.setOnCancelListener(dialog -> finish());
        shownDialog = builder.show();
    }

    public final void showUpdateRequired() {
        AlertDialog.Builder builder = new AlertDialog.Builder(WelcomeActivity.this);
        builder.setMessage(getString(R.string.update_need));
        // Not cancelable, so the only way past this dialog is the Update button.
        builder.setCancelable(false);
        builder.setPositiveButton("Update", (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        });
        shownDialog = builder.show();
    }

    public final void showUpdateAvailable() {
        AlertDialog.Builder builder = new AlertDialog.Builder(WelcomeActivity.this);
        builder.setMessage(getString(R.string.update_ava));
        builder.setPositiveButton("Update", (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        });
        builder.setNegativeButton("skip", (dialog, which) -> openMain());
        // Skipping and cancelling both go on to the main screen.
        builder.setOnCancelListener(dialog -> openMain());
        shownDialog = builder.show();
    }

    public final void openMain() {
        // Finishing first takes this screen off the back stack, so pressing back on the main
        // screen does not return here.
        WelcomeActivity.this.finish();
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        startActivity(intent);
    }
}
