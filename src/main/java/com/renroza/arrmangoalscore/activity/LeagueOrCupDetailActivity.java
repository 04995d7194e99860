/*
 * Builds the league or cup screen once in onCreate. It reads the category from the intent extras,
 * fills the header views, and loads the banner and the circular logo. The category id and name go
 * to the pager adapter behind the tabs. The favourite star reads FavoriteDbHelper on every tap, so
 * the icon follows the database rather than a cached flag.
 */
package com.renroza.arrmangoalscore.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.PlayerStatsPagerAdapter;
import app.favorite.FavoriteDbHelper;

import com.google.android.material.tabs.TabLayout;
import com.renroza.arrmangoalscore.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import common.outline.BundleStrings;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import util.ads.BannerLoader;
import util.text.TextFormatter;

/**
 * Shows one league or cup (a match category) from the launching intent's extras: name, address,
 * logo, its website link when there is one, a favourite star kept in the leaguefavorite table, and
 * the tabs of PlayerStatsPagerAdapter for the category.
 */
public class LeagueOrCupDetailActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_or_cup_detail);
        // prepare variables
        ViewPager viewPager = findViewById(R.id.view_pager);
        final ImageView favoriteIcon = findViewById(R.id.imageView4);
        TabLayout tabLayout = findViewById(R.id.tabs);
        final FavoriteDbHelper favoriteDb = new FavoriteDbHelper(this);
        ImageView pageImage = findViewById(R.id.pageimg);
        TextView nameView = findViewById(R.id.cupnametv);
        TextView addressView = findViewById(R.id.cupaddresstv);
        ImageView logo = findViewById(R.id.cupimg);
        ImageView backIcon = findViewById(R.id.imageView3);
        FrameLayout adContainerView = findViewById(R.id.adframe);

        //load banner ad
        BannerLoader.load(getApplicationContext(), getString(R.string.bannertestid), adContainerView);

        // The back icon behaves like the system back button.
        backIcon.setOnClickListener(view -> onBackPressed());

        // unbundle; the extras must be present
        Bundle extras = getIntent().getExtras();
        // The extra keys, including the catagory spelling, must match what the launching screen
        // puts in; a missing int reads as 0.
        final int categoryId = extras.getInt("match_catagory_id");
        String name = extras.getString("match_catagory_name");
        String logoUrl = extras.getString("match_catagory_icon");
        String address = extras.getString("match_catagory_address");
        final String link = extras.getString("link");

        // assign data to ui; an address that is missing, empty or "." is not shown
        nameView.setText(TextFormatter.format(name));
        // GONE takes the address view out of the layout, unlike the INVISIBLE used for the link
        // icon below.
        if (address != null && !address.equals("") && !address.equals(".")) {
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(TextFormatter.format(address));
        } else {
            addressView.setVisibility(View.GONE);
        }

        // The logo file name from the extras is appended to the fixed images folder address, and
        // the same no-logo drawable shows while loading and on error.
        RequestCreator request = BundleStrings.loadImage("https://scores.example/public/images/", logoUrl, Picasso.get(), R.drawable.nologoyet, R.drawable.nologoyet);
        // fit waits for the view's measured size and scales the image to it, and the circle crop
        // is applied after that resize.
        request.fit();
        request.transform(new CropCircleTransformation());
        // With a null callback, load success or failure is not reported back.
        request.into(logo, null);

        // the link icon shows only when there is a link, and opens it
        if (link != null && !link.equals("") && !link.equals("null")) {
            pageImage.setVisibility(View.VISIBLE);
            pageImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            });
        } else {
            // INVISIBLE keeps the icon's space in the layout.
            pageImage.setVisibility(View.INVISIBLE);
        }

        // the category's tabs: matches, group table, player stats, sponsors
        PlayerStatsPagerAdapter pagerAdapter = new PlayerStatsPagerAdapter(this, getSupportFragmentManager(), categoryId, name);
        viewPager.setAdapter(pagerAdapter);
        // Pages up to three away from the current one are kept alive, so switching tabs within
        // that range does not recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
        // Builds the tabs from the adapter's page titles and keeps tab and page selection in step.
        tabLayout.setupWithViewPager(viewPager);

        // favourite star: its icon shows the stored state, a tap toggles it. Favourite leagues are
        // keyed by the category id as text, e.g. 42 becomes "42".
        favoriteIcon.setImageResource(favoriteDb.isLeagueFavorite("" + categoryId) ? R.drawable.ic_star_full24dp : R.drawable.ic_star_border_black_24dp);
        favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored state is checked at tap time, so a favourite changed elsewhere is
                // honoured.
                if (favoriteDb.isLeagueFavorite("" + categoryId)) {
                    favoriteIcon.setImageResource(R.drawable.ic_star_border_black_24dp);
                    // deletes every leaguefavorite row of this id, as TeamDetailActivity does for
                    // a team
                    SQLiteDatabase db = favoriteDb.getWritableDatabase();
                    // The id is bound as a string argument, and SQLite accepts == as equality.
                    db.delete("leaguefavorite", "fedid==?", new String[]{"" + categoryId});
                    db.close();
                } else {
                    favoriteIcon.setImageResource(R.drawable.ic_star_full24dp);
                    favoriteDb.addLeagueFavorite("" + categoryId);
                }
            }
        });
    }
}
