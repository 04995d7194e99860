/*
 * Shows the "desc" extra, formatted by TextFormatter, in one text view, with screen capture
 * blocked and an up button that closes the screen.
 */
package com.renroza.arrmangoalscore.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import util.text.TextFormatter;

import com.renroza.arrmangoalscore.R;

public class PaukkyayDescriptionActivity extends AppCompatActivity {
    public TextView descriptionText;
    public Bundle extras;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar() returns null without an action bar, so this line assumes the theme
        // provides one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_paukkyay_description);
        extras = getIntent().getExtras();
        descriptionText = (TextView) findViewById(R.id.description);
        descriptionText.setText(TextFormatter.format(extras.getString("desc")));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home; pressing it finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
