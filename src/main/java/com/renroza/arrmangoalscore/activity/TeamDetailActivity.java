/*
 * Shows one team's page, with its name, address, round logo and a tabbed pager of per-team
 * content, read from the launching intent's extras, plus a banner ad and a favorite star. The id,
 * name, logo, address and link extras must be present before onCreate reaches them. The favorite
 * state lives in FavoriteDbHelper under the team id written as a string. The click listener
 * classes receive this activity so they can reach its fields and its favorite methods.
 */
package com.renroza.arrmangoalscore.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.MatchTabPagerAdapter;
import app.favorite.FavoriteDbHelper;
import app.listeners.TeamBackClickListener;
import app.listeners.TeamFavoriteClickListener;
import app.listeners.TeamWebsiteClickListener;

import androidx.appcompat.app.AppCompatActivity;
import util.ads.BannerLoader;
import util.text.TextFormatter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.renroza.arrmangoalscore.R;
import com.google.android.material.tabs.TabLayout;

import common.outline.BundleStrings;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class TeamDetailActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public ImageView favoriteIcon, pageImage, backIcon;
    public TabLayout tabLayout;
    public FavoriteDbHelper favoriteDb;
    public TextView teamNameView,addressView;
    public ImageView teamLogo;

    public int teamId;
    /**
     * Static, so the value is shared by every instance and the most recently opened team
     * overwrites it.
     */
    public static String teamName;
    public String logoUrl,address,link;
    public Bundle extras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);
        // prepare variables
        viewPager = findViewById(R.id.view_pager);
        favoriteIcon = findViewById(R.id.imageView4);
        tabLayout = findViewById(R.id.tabs);
        favoriteDb = new FavoriteDbHelper(this);
        pageImage = findViewById(R.id.pageimg);
        teamNameView=findViewById(R.id.teamnametv);
        addressView=findViewById(R.id.teamaddresstv);
        teamLogo=findViewById(R.id.teamimg);
        backIcon=findViewById(R.id.imageView3);
        FrameLayout adContainerView = findViewById(R.id.adframe);

        //load banner ad
        BannerLoader.load(getApplicationContext(), getString(R.string.bannertestid), adContainerView);

        pageImage.setOnClickListener(new TeamWebsiteClickListener(this));

        backIcon.setOnClickListener(new TeamBackClickListener(this));

        favoriteIcon.setOnClickListener(new TeamFavoriteClickListener(this));

        // unbundle
        extras = getIntent().getExtras();
        // Bundle.getInt yields 0 when the key is missing, so a launch without it shows team 0;
        // getExtras itself returns null for an intent that has no extras.
        teamId = extras.getInt("team_home_id");
        teamName=extras.getString("team_name");
        logoUrl=extras.getString("hometeam_logo");
        address=extras.getString("hteam_address");
        // Appending a null string writes the text null, so a missing link extra becomes that
        // four-letter word, which the last line of onCreate checks for to hide the website image.
        link=new StringBuilder().append(extras.getString("link")).append("").toString();
        // assign data to ui
        teamNameView.setText(TextFormatter.format(teamName));
        // A single dot stands for no address, so the row is hidden and emptied instead of showing
        // the dot.
        if (!address.equals(".")){
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(TextFormatter.format(address));
        }else {
            addressView.setVisibility(View.GONE);
            addressView.setText("");
        }

        RequestCreator request = BundleStrings.loadImage("https://images.example/public/images/", logoUrl, Picasso.get(), R.drawable.nologoyet, R.drawable.nologoyet);
        request.fit();
        request.transform(new CropCircleTransformation());
        request.into(teamLogo, null);

        final MatchTabPagerAdapter pagerAdapter = new MatchTabPagerAdapter(this, getSupportFragmentManager(), teamId);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current tab alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // set resource of favorite icon
        Log.d("team", "getBundle: teamhomeid" + teamId);
        // The id is stored as text, so the int is turned into a string the same way the favorite
        // methods receive it.
        favoriteIcon.setImageResource(isFavorite("" + teamId) ? R.drawable.ic_star_full24dp : R.drawable.ic_star_border_black_24dp);

        pageImage.setVisibility(!link.equals("null")?View.VISIBLE:View.INVISIBLE);
    }

    public void addFavorite(String id) {

        // Checking first keeps this method from inserting a second row for an id that is already
        // stored.
        if (!favoriteDb.isFavorite(id)) {
            favoriteDb.addFavorite(id);
        }
    }

    public void removeFavorite(String id) {
        // Deletes every row of the favorite table whose fedid equals the id, then closes the
        // connection it opened.
        SQLiteDatabase db = favoriteDb.getWritableDatabase();
        db.delete("favorite", "fedid==?", new String[]{new StringBuilder().append(id).append("").toString()});
        db.close();
        Boolean result = true;

    }

    public Boolean isFavorite(String id) {
        Boolean isFavorite = false;
        if (favoriteDb.isFavorite(id)) {
            isFavorite = true;
        }
        return isFavorite;
    }



}
