/*
 * Shows one player's profile, built entirely from the values packed into the launching intent's
 * extras. onCreate binds the labels, rows and icons, starts a banner ad, and wires click handlers
 * for the two link icons and the team label. It then fills each field. A field whose extra is
 * absent, empty or a sentinel such as "0" or "null" has its row or view hidden instead of showing
 * blank text. Photos are fetched with Picasso by appending the stored path to a fixed image base
 * URL. The team label opens TeamDetailActivity only when a nonzero team id was passed.
 */
package com.renroza.arrmangoalscore.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import util.text.TextFormatter;

import com.renroza.arrmangoalscore.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import image.transform.ImageTarget;

public class PlayerDetailActivity extends AppCompatActivity {

    public ImageView playerImage;
    public ImageView photo1View;
    public ImageView photo2View;
    public ImageView photo3View;
    /**
     * Kept as a field because the click handlers read it later, long after onCreate returns.
     */
    public Bundle extras;

    public TextView nameText, positionText, numberText, levelText, ageText, idText,teamText;
    public TextView nameText1, matchesText,goalsText,assistsText;
    public TextView hometownText,countryText,birthdayText,weightText,heightText,phoneText,
            personalJobText,
            preferredFootText,
            playingStyleText;
    public LinearLayout numberRow, positionRow, birthdayRow, ageRow, levelRow, hometownRow, phoneRow, idRow,
            countryRow,weightRow,heightRow,
            personalJobRow,
            preferredFootRow,
            playingStyleRow;

    /**
     * Hold the text values read from the extras in onCreate; profileLink and pageLink are read
     * again inside their click handlers.
     */
    public String teamName,position,level,number,age,assists,matches,goals;
    public String hometown,country,weight,height,birthday,phone,idcard,
            personalJob,preferredFoot,playingStyle,profileLink,pageLink;
    public String photo1Url,photo2Url,photo3Url;

    public CardView matchCard;
    public ImageView profileLinkIcon,pageLinkIcon;

    public AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_detail2);
        // Shows the up arrow, whose press is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Every lookup below and in the click handlers reads from this bundle.
        extras = getIntent().getExtras();

        nameText = (TextView) findViewById(R.id.nametv);
        positionText = (TextView) findViewById(R.id.positiontv);
        numberText = (TextView) findViewById(R.id.numbertv);
        levelText = (TextView) findViewById(R.id.leveltv);
        ageText = (TextView) findViewById(R.id.agetv);
        idText = (TextView) findViewById(R.id.idtv);
        teamText = (TextView) findViewById(R.id.teamtv);
        nameText1 = (TextView) findViewById(R.id.nametv1);
        matchesText = (TextView) findViewById(R.id.matchtv);
        goalsText = (TextView) findViewById(R.id.goaltv);
        assistsText = (TextView) findViewById(R.id.assisttv);
        playerImage = (ImageView) findViewById(R.id.imageView10);
        photo1View = (ImageView) findViewById(R.id.photo1);
        photo2View = (ImageView) findViewById(R.id.photo2);
        photo3View = (ImageView)findViewById(R.id.photo3);
        hometownText = (TextView) findViewById(R.id.hometowntv);
        countryText = (TextView) findViewById(R.id.countrytv);
        birthdayText = (TextView) findViewById(R.id.birthdaytv);
        weightText = (TextView) findViewById(R.id.weighttv);
        heightText = (TextView) findViewById(R.id.heighttv);
        phoneText = (TextView) findViewById(R.id.phonetv);

        personalJobText = (TextView) findViewById(R.id.personaljobtv);
        preferredFootText = (TextView) findViewById(R.id.preferred_foottv);
        playingStyleText = (TextView) findViewById(R.id.playing_styletv);
        profileLinkIcon = (ImageView) findViewById(R.id.profile_link);
        pageLinkIcon = (ImageView) findViewById(R.id.page_link);


        matchCard = (CardView) findViewById(R.id.matchgoalassistcard);



        LinearLayout nameRow = (LinearLayout) findViewById(R.id.nameli);
        numberRow = (LinearLayout) findViewById(R.id.numberli);
        positionRow = (LinearLayout) findViewById(R.id.positionli);
        birthdayRow = (LinearLayout) findViewById(R.id.birthdayli);
        ageRow = (LinearLayout) findViewById(R.id.ageli);
        levelRow = (LinearLayout) findViewById(R.id.levelli);
        hometownRow = (LinearLayout) findViewById(R.id.hometownli);
        phoneRow = (LinearLayout) findViewById(R.id.phoneli);
        idRow = (LinearLayout) findViewById(R.id.idli);
        countryRow = (LinearLayout) findViewById(R.id.countryli);
        weightRow = (LinearLayout) findViewById(R.id.weightli);
        heightRow = (LinearLayout) findViewById(R.id.heightli);


        personalJobRow = (LinearLayout) findViewById(R.id.personaljobli);
        preferredFootRow = (LinearLayout) findViewById(R.id.preferred_footli);
        playingStyleRow = (LinearLayout) findViewById(R.id.playing_styleli);

        adView = (AdView) findViewById(R.id.adView);

        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Load ads into Banner Ads.
        adView.loadAd(adRequest);

        profileLinkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reread at click time. The icon is hidden when this extra is empty, so a click
                // only arrives with a nonempty link.
                profileLink = extras.getString("profile_link" ,"");

                try {
                    //if facebook app is present then open it on the app
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + profileLink));
                    startActivity(intent);
                } catch (Exception e) {
                    //if facebook is not present then open the link in the browser
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(profileLink));
                    startActivity(intent);
                }

            }
        });

        // Same two-step launch as the profile icon, but driven by the page_link extra.
        pageLinkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageLink = extras.getString("page_link","");

                try {
                    //if facebook app is present then open it on the app
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + pageLink));
                    startActivity(intent);
                } catch (Exception e) {
                    //if facebook is not present then open the link in the browser
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageLink));
                    startActivity(intent);
                }

            }
        });

        teamText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getInt yields 0 when the key is absent, and the stat screen puts 0 for a player
                // without a team, so a zero id makes the label do nothing.
                int id = extras.getInt("team_home_id");
                if(id != 0){
                    // Only these five keys are forwarded to TeamDetailActivity.
                    Bundle b = new Bundle();
                    b.putInt("team_home_id",extras.getInt("team_home_id"));
                    b.putString("team_name",extras.getString("team_name"));
                    b.putString("hometeam_logo",extras.getString("hometeam_logo"));
                    b.putString("hteam_address",extras.getString("hteam_address"));
                    b.putString("link",extras.getString("link"));
                    Intent intent = new Intent(PlayerDetailActivity.this,TeamDetailActivity.class);
                    intent.putExtras(b);
                    startActivity(intent);
                }

            }
        });



        // The same formatted name fills both the header and the name in the info section.
        nameText.setText(TextFormatter.format(extras.getString("player_name") + ""));
        nameText1.setText(TextFormatter.format(extras.getString("player_name") + ""));





        // Pattern used by most fields below: getString with a "" default returns "" when the key
        // is absent or mapped to null. The equals("") check then hides the whole row rather than
        // leaving an empty label.
        position = "" +extras.getString("position_name","");
        if (position.equals("")){
            positionRow.setVisibility(View.GONE);
        }else{
            positionText.setText(position);
        }

        level = "" +extras.getString("level","");
        if (level.equals("")){
            levelRow.setVisibility(View.GONE);
        }else{
            levelText.setText(level);
        }

        // The number also treats "0" as unset: "" or "0" hides the row, while "10" shows it.
        number ="" + extras.getString("player_number","");
        if (number.equals("")||number.equals("0")){
            numberRow.setVisibility(View.GONE);
        }else{
            numberText.setText(number);
        }

        level = "" +extras.getString("level","");
        if (level.equals("")){
            levelRow.setVisibility(View.GONE);
        }else{
            levelText.setText(level);
        }

        // Age arrives as an int, and a missing key reads as 0. So a missing age or an age of 0
        // gives "0" and hides the row, while 23 gives "23" and shows it.
        age = "" + extras.getInt("player_age");
        if (age.equals("0")){
            ageRow.setVisibility(View.GONE);
        }else{
            ageText.setText(age+"");
        }

        idcard = "" + extras.getString("id_card","");
        if (idcard.equals("")){
            idRow.setVisibility(View.GONE);
        }else{
            idText.setText(idcard);
        }

        teamName = "" + extras.getString("team_name");
        if (teamName.equals("")){
            teamText.setVisibility(View.GONE);
        }else {
            teamText.setText("" + teamName);
        }

        // The three stat labels get their text before the visibility check, so they are filled
        // even when the card is hidden.
        matches = ""+extras.getString("matches","");
        matchesText.setText(matches);
        goals = ""+extras.getString("goals","");
        goalsText.setText(goals);
        assists = ""+extras.getString("assists","");
        assistsText.setText(assists);
        // The card is hidden only when all three values are empty. For example, matches "5" with
        // empty goals and assists keeps the card visible, with two blank labels.
        if (matches.equals("")&goals.equals("")&assists.equals("")){
            matchCard.setVisibility(View.GONE);
        }
        hometown = ""+extras.getString("hometown","");
        if(hometown.equals("")){
            hometownRow.setVisibility(View.GONE);
        }else{
            hometownText.setText(hometown);
        }
        birthday = ""+extras.getString("birthday","");
        if(birthday.equals("")){
            birthdayRow.setVisibility(View.GONE);
        }else{
            birthdayText.setText(birthday);
        }
        country = ""+extras.getString("country","");
        if(country.equals("")){
            countryRow.setVisibility(View.GONE);
        }else{
            countryText.setText(country);
        }
        weight = ""+extras.getString("weight","");
        if(weight.equals("")){
            weightRow.setVisibility(View.GONE);
        }else{
            weightText.setText(weight);
        }
        height = ""+extras.getString("height","");
        if(height.equals("")){
            heightRow.setVisibility(View.GONE);
        }else{
            heightText.setText(height);
        }
        phone = ""+extras.getString("player_phone","");
        if(phone.equals("")){
            phoneRow.setVisibility(View.GONE);
        }else{
            phoneText.setText(phone);
        }

        personalJob = ""+extras.getString("personal_job","");
        // These three fields also hide when the value is the literal text "null", not only when it
        // is empty.
        if(personalJob.equals("")|| personalJob.equals("null")){
            personalJobRow.setVisibility(View.GONE);
        }else{
            personalJobText.setText(personalJob);
        }
        preferredFoot = ""+extras.getString("preferred_foot","");
        if(preferredFoot.equals("")|| preferredFoot.equals("null")){
            preferredFootRow.setVisibility(View.GONE);
        }else{
            preferredFootText.setText(preferredFoot);
        }
        playingStyle = ""+extras.getString("playing_style","");
        if(playingStyle.equals("")|| playingStyle.equals("null")){
            playingStyleRow.setVisibility(View.GONE);
        }else{
            playingStyleText.setText(playingStyle);
        }
        // Hiding an icon when its link is empty means its click handler above never sees a blank
        // URI.
        profileLink = ""+extras.getString("profile_link","");
        if (profileLink.equals("")){
            profileLinkIcon.setVisibility(View.GONE);
        }
        pageLink = ""+extras.getString("page_link","");
        if (pageLink.equals("")){
            pageLinkIcon.setVisibility(View.GONE);
        }

        // Each extra photo is hidden on "" or "null". Otherwise Picasso shows nologoyet while
        // loading and on failure, and fit plus centerCrop scale the image to fill the view's
        // bounds.
        photo1Url = ""+extras.getString("player_photo1","");
        if(photo1Url.equals("") || photo1Url.equals("null")){
            photo1View.setVisibility(View.GONE);
        }else{
            Picasso.get().load("https://media-host.example/public/images/"+photo1Url)
                    .placeholder(R.drawable.nologoyet)
                    .error(R.drawable.nologoyet)
                    .fit()
                    .centerCrop().into(photo1View);
        }

        photo2Url = ""+extras.getString("player_photo2","");
        if(photo2Url.equals("") || photo2Url.equals("null")){
            photo2View.setVisibility(View.GONE);
        }else{
            Picasso.get().load("https://media-host.example/public/images/"+photo2Url)
                    .placeholder(R.drawable.nologoyet)
                    .error(R.drawable.nologoyet)
                    .fit()
                    .centerCrop().into(photo2View);
        }
        photo3Url = ""+extras.getString("player_photo3","");
        if(photo3Url.equals("") || photo3Url.equals("null")){
            photo3View.setVisibility(View.GONE);
        }else{
            Picasso.get().load("https://media-host.example/public/images/"+photo3Url)
                    .placeholder(R.drawable.nologoyet)
                    .error(R.drawable.nologoyet)
                    .fit()
                    .centerCrop().into(photo3View);
        }

        // The main photo skips the empty or "null" check used for the three extra photos. A failed
        // load leaves nologoyet in place, and the loaded image also passes through an ImageTarget
        // transform after cropping.
        Picasso.get()
                .load("https://media-host.example/public/images/"+extras.getString("player_photo"))
                .placeholder(R.drawable.nologoyet)
                .error(R.drawable.nologoyet)
                .fit()
                .centerCrop()
                .transform(new ImageTarget())
                .into(playerImage);




    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home, and finishing returns to
        // the previous screen. super is still called for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
