/*
 * Shows one match from the launching Intent's extras: team names and logos, a score or kick-off
 * time chosen by a status code, up to three stream links, a banner ad and a tabbed pager that gets
 * the same extras. Favorites live in the "share" preferences under "favlist" as a JSON array of
 * objects with an "id" field. isFavorite reads that list and removeFavorite rewrites it without
 * one id. onCreate registers listeners first and reads the extras afterwards, which works because
 * the listeners read the fields only when tapped. Tapping a team logo opens TeamDetailActivity
 * with that team's fields.
 */
package com.renroza.arrmangoalscore.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.MatchFactsPagerAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import util.ads.BannerLoader;
import util.text.TextFormatter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.renroza.arrmangoalscore.R;
import com.google.android.material.tabs.TabLayout;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views and extra values are fields so that the click listeners, created before the extras are
 * read, see the values assigned later in onCreate.
 */
public class MatchDetailActivity extends AppCompatActivity {

    // bundle use variables
    public ImageView backButton,favButton;
    public TextView homeTeamText, awayTeamText, scoreText,statusText;
    public ImageView homeImg,awayImg,liveUrl1Img,liveUrl2Img,liveUrl3Img;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * isFinished is a status code: "0", "2", "3", "4" and "5" have their own branches in onCreate,
     * and any other value shows Full Time.
     */
    public String isFinished,matchDate,liveUrl1,liveUrl2,liveUrl3,homeName,awayName,homeAddress,awayAddress,homeLink,awayLink;
    public int homeTeamId,awayTeamId,awayScore,homeScore;
    public String homeLogo,awayLogo;


    /**
     * Matches the match_date pattern; timeFormat turns a parsed 19:30:00 into 07:30 PM, with the
     * AM/PM text taken from the default locale.
     */
    public SimpleDateFormat  dateTimeFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matche_detail);

        // init ui objects
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tabs);
        homeImg = (ImageView) findViewById(R.id.homeimg);
        awayImg = (ImageView) findViewById(R.id.awayimg);
        homeTeamText = (TextView) findViewById(R.id.hometv);
        awayTeamText = (TextView) findViewById(R.id.awaytv);
        scoreText = (TextView) findViewById(R.id.scoretv);
        statusText = (TextView)findViewById(R.id.textView4);
        favButton = (ImageView) findViewById(R.id.imageView4);
        backButton = (ImageView) findViewById(R.id.imageView3);
        // Starts invisible; its star icon is still set from the stored favorites at the end of
        // onCreate.
        favButton.setVisibility(View.INVISIBLE);
        liveUrl1Img = (ImageView)findViewById(R.id.liveurlimg1);
        liveUrl2Img = (ImageView)findViewById(R.id.liveurlimg2);
        liveUrl3Img = (ImageView)findViewById(R.id.liveurlimg3);


        // ad setup
        FrameLayout adContainerView = findViewById(R.id.adframe);
        // Fills the adframe container with a banner, using the ad unit id from the string
        // resources.
        BannerLoader.load(getApplicationContext(),getString(R.string.bannertestid),adContainerView);


        // button clicks
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // livestream url clicks
        liveUrl1Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // liveUrl1 is read at tap time, so it holds the value assigned from the extras
                // below; the icon is only visible when that value is neither empty nor "null".
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(liveUrl1)));
            }
        });
        liveUrl2Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(liveUrl2)));
            }
        });
        liveUrl3Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(liveUrl3)));
            }
        });

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If either team's id is stored, both ids are removed and the empty star is shown;
                // otherwise only the icon changes to the full star and nothing is written.
                if (isFavorite(homeTeamId,awayTeamId)){
                    favButton.setImageResource(R.drawable.ic_star_border_black_24dp);
                    removeFavorite(awayTeamId);
                    removeFavorite(homeTeamId);
                }else {
                    favButton.setImageResource(R.drawable.ic_star_full24dp);
                }
            }
        });

        // home, away team object clicks
        homeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped logo is passed as the shared element under the transition name
                // "teamimg".
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(MatchDetailActivity.this, homeImg,"teamimg");
                Bundle bundle = new Bundle();

                bundle.putInt("team_home_id", homeTeamId);
                bundle.putString("team_name", homeName);
                bundle.putString("hometeam_logo", homeLogo);
                bundle.putString("hteam_address",homeAddress);
                bundle.putString("link", homeLink);

                Intent i = new Intent(MatchDetailActivity.this, TeamDetailActivity.class);
                i.putExtras(bundle);
                startActivity(i,options.toBundle());
            }
        });
        awayImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(MatchDetailActivity.this, awayImg,"teamimg");
                Bundle bundle = new Bundle();

                // The away team is sent under the same keys as the home team, so
                // TeamDetailActivity reads one key set whichever logo was tapped.
                bundle.putInt("team_home_id", awayTeamId);
                bundle.putString("team_name", awayName);
                bundle.putString("hometeam_logo", awayLogo);
                bundle.putString("hteam_address",awayAddress);
                bundle.putString("link", awayLink);

                Intent i = new Intent(MatchDetailActivity.this, TeamDetailActivity.class);
                i.putExtras(bundle);
                startActivity(i,options.toBundle());
            }
        });


        // get data from bundle
        Bundle extras = getIntent().getExtras();
        // getExtras() must not be null here. Appending "" turns a missing name into the text
        // "null" instead of a null reference.
        homeName = extras.getString("homename") + "";
        awayName = extras.getString("awayname") + "";

        extras.getInt("match_id");
        homeTeamId = extras.getInt("team_home_id");
        awayTeamId = extras.getInt("team_away_id");
        homeLogo = extras.getString("hometeam_logo");
        awayLogo = extras.getString("awayteam_logo");
        homeScore = extras.getInt("home_score");
        awayScore = extras.getInt("away_score");
        extras.getInt("match_catagory_id");
        extras.getString("home_format");
        extras.getString("away_format");
        awayAddress =  extras.getString("ateam_address");
        homeAddress =  extras.getString("hteam_address");
        matchDate = extras.getString("match_date");
        // Compared with equals below without a null check, so the is_finished extra must be
        // present.
        isFinished = extras.getString("is_finished");

         extras.getString("attendance");
         extras.getString("referee");
         extras.getString("assist_referee1");
         extras.getString("assist_referee2");
         extras.getString("official");
         extras.getString("goalreferee1");
         extras.getString("goalreferee2");
         extras.getString("match_type");

        // A missing URL becomes the text "null", which the visibility checks below treat like an
        // empty string.
        liveUrl1 = extras.getString("liveurl1") + "";
        liveUrl2 = extras.getString("liveurl2") + "";
        liveUrl3 = extras.getString("liveurl3") + "";

        homeLink = extras.getString("hlink");
        awayLink = extras.getString("alink");

        // when url is empty, dont display it
        if(liveUrl1.equals("null") | liveUrl1.equals("")){
            liveUrl1Img.setVisibility(View.GONE);
        }else {
            liveUrl1Img.setVisibility(View.VISIBLE);
        }
        if(liveUrl2.equals("null")| liveUrl2.equals("")){
            liveUrl2Img.setVisibility(View.GONE);
        }else {
            liveUrl2Img.setVisibility(View.VISIBLE);
        }
        if(liveUrl3.equals("null") | liveUrl3.equals("")){
            liveUrl3Img.setVisibility(View.GONE);
        }else {
            liveUrl3Img.setVisibility(View.VISIBLE);
        }

        Log.d("live", "GetBundle: " + liveUrl1);

        homeTeamText.setText(TextFormatter.format(homeName));
        awayTeamText.setText(TextFormatter.format(awayName));

        // determine the match status
        if (isFinished.equals("0")) {
            statusText.setVisibility(View.INVISIBLE);
            if(isNotStarted(matchDate)){
                try {
                    Date tempMatchDate = dateTimeFormat.parse(matchDate);
                    scoreText.setText(timeFormat.format(tempMatchDate));

                } catch (ParseException e) {
                    // Falls back to the hour from the part after the space: "… 19:30:00" gives
                    // "19:00".
                    scoreText.setText(matchDate.split(" ")[1].split(":")[0] + ":00");

                }
            }else {
                scoreText.setText(new StringBuilder().append(homeScore).append(" - ").append(awayScore).toString());
            }
        } else if (isFinished.equals("2")) {
            statusText.setVisibility(View.INVISIBLE);

            // Status "2" shows the word Postpone in place of a score.
            scoreText.setText("Postpone");
        } else if (isFinished.equals("3")) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("Half Time");

            scoreText.setText(new StringBuilder().append(homeScore).append(" - ").append(awayScore).toString());
        } else if (isFinished.equals("4")) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("Extra Time");

            scoreText.setText(new StringBuilder().append(homeScore).append(" - ").append(awayScore).toString());
        } else if(isFinished.equals("5")){
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("After Extra Time");

            scoreText.setText(new StringBuilder().append(homeScore).append(" - ").append(awayScore).toString());
        }else {

            // Every code not matched above, including "1", lands here and is shown as Full Time
            // with the score.
            statusText.setText("Full Time");
            statusText.setVisibility(View.VISIBLE);
            scoreText.setText(new StringBuilder().append(homeScore).append(" - ").append(awayScore).toString());
        }

        // image loading methods
        RequestCreator homeLogoRequest = Picasso.get().load("https://scores.example/public/images/" + homeLogo);
        homeLogoRequest.fit();
        homeLogoRequest.centerCrop();
        homeLogoRequest.error(R.drawable.nologoyet);
        homeLogoRequest.placeholder(R.drawable.nologoyet);
        homeLogoRequest.transform(new CropCircleTransformation());
        // fit() makes Picasso wait until the view has been measured before loading; the null
        // callback means there is no success or error hook.
        homeLogoRequest.into(homeImg, null);

        RequestCreator awayLogoRequest = Picasso.get().load("https://scores.example/public/images/" + awayLogo);
        awayLogoRequest.fit();
        awayLogoRequest.centerCrop();
        awayLogoRequest.error(R.drawable.nologoyet);
        awayLogoRequest.placeholder(R.drawable.nologoyet);
        awayLogoRequest.transform(new CropCircleTransformation());
        awayLogoRequest.into(awayImg, null);

        // setup viewpager with tablayout
        MatchFactsPagerAdapter adapter =
                new MatchFactsPagerAdapter(this, getSupportFragmentManager(),extras);
        viewPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(4);

        tabLayout.setupWithViewPager(viewPager);

        // show favoruite or not using shared preference
        if(isFavorite(homeTeamId,awayTeamId)){
            favButton.setImageResource(R.drawable.ic_star_full24dp);
        }else {
            favButton.setImageResource(R.drawable.ic_star_border_black_24dp);
        }

    }


    /**
     * Returns true when any stored entry's id equals either argument, so the order of the two ids
     * does not matter. A missing or empty "favlist" makes new JSONArray("") throw, which is caught
     * and gives false. An entry without "id" also throws and ends the scan with whatever was found
     * up to that point.
     */
    public Boolean isFavorite(int awayId,int homeId) {
        SharedPreferences sharedPreferences = getSharedPreferences("share",MODE_PRIVATE);
        Boolean b = false;
        try {
            JSONArray jsonArray = new JSONArray(sharedPreferences.getString("favlist",""));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if(jsonObject.getInt("id") == awayId || jsonObject.getInt("id") == homeId){
                    b = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * True only when the text parses and the time is not yet past; at exactly the current
     * millisecond it still counts as not started. Unparseable text gives false, so onCreate shows
     * the score instead of a time.
     */
    public Boolean isNotStarted(String date){
        Boolean b = false;
        SimpleDateFormat  simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date mydate = simpleDateFormat.parse(date);
            if(System.currentTimeMillis() > mydate.getTime()){
                Log.d("date", "BeforeorAfter: large");
            }else {
                b = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Keeps every entry whose id differs, so duplicates of the removed id all go, and rebuilds
     * each kept entry with only its "id" field. If "favlist" is missing or empty, or an entry
     * lacks "id", the exception is logged and nothing is written.
     */
    public void removeFavorite(int id){
        SharedPreferences sharedPreference = getSharedPreferences("share", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        try {
            JSONArray jsonArray = new JSONArray(sharedPreference.getString("favlist", ""));
            JSONArray newJson = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                int tempId = object.getInt("id");
                if(id != tempId){
                    JSONObject jsonObject= new JSONObject();
                    jsonObject.put("id",tempId);
                    newJson.put(jsonObject);
                }
            }
            // Concatenation calls toString, storing text like [{"id":7}]; commit() writes
            // synchronously before returning.
            editor.putString("favlist", "" + newJson);
            editor.commit();
        } catch (JSONException e) {
            Log.d("deljson", "AddSharePre" + e);
        }
    }
}
