/*
 * Shows one match's details: fact rows built from the fragment arguments, a list of match events,
 * a man-of-the-match card and each side's recent results. onCreate copies the arguments into
 * string fields and gets the two view models. onCreateView finds the views and fills the fact rows
 * through bindFactViews. It then observes fixtures and match facts with the view lifecycle as
 * owner before asking for fixtures. The match-fact observer fills the event adapter and the card
 * and ends the spinner, and pulling down calls onRefresh to load both again.
 */
package com.renroza.arrmangoalscore.fragment;

import androidx.lifecycle.ViewModelProviders;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import util.text.TextFormatter;

import app.adapter.LastFiveAdapter2;
import app.adapter.MatchFactAdapter;
import app.viewmodel.FixturesViewModel;
import app.viewmodel.MatchFactViewModel;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.FixturesModel;
import com.renroza.arrmangoalscore.model.ManMatch;
import com.renroza.arrmangoalscore.model.ServerMatchFact;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MatchFactsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public MatchFactViewModel matchFactViewModel;
    public LastFiveAdapter2 fixturesAdapter;
    public FixturesViewModel fixturesViewModel;
    /**
     * Team ids as decimal strings, read from int arguments in onCreate; a missing id becomes "0".
     */
    public String homeTeamId, awayTeamId;
    public MatchFactAdapter matchFactAdapter;
    public TextView dateText, attendanceText, tourText, stadiumText, refereeText, assistRefereeText, officialText, goalRefereeText;
    public LinearLayout dateLayout, attendanceLayout, tourLayout, stadiumLayout, refereeLayout, assistRefereeLayout, officialLayout, goalRefereeLayout;
    /**
     * Starts empty and is handed to MatchFactAdapter; the observer later replaces the adapter's
     * own facts field rather than changing this list.
     */
    public List<ServerMatchFact.MatchFact> matchFacts;
    public ManMatch manMatch;

    //Strings
    public String matchId, matchDate, matchType, attendance, stadium, referee, assistReferee1,
            assistReferee2, official, goalReferee1, goalReferee2, matchCategory;
    /**
     * bindFactViews parses argument dates in this pattern and rewrites them with outputDateFormat
     * into day, short month, year, weekday and 12-hour time with an AM/PM marker.
     */
    public SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMM yyyy, EEE, hh:mm aa");

    /**
     * Sets each fact row's layout visible only when its value is non-empty and otherwise leaves
     * the row untouched. It reads the fields filled in onCreate and writes into the views found in
     * onCreateView, so it must run after both.
     */
    public void bindFactViews() {
        if (!matchDate.equals("")) {
            dateLayout.setVisibility(View.VISIBLE);
            try {
                Date mDate = inputDateFormat.parse(matchDate);
                dateText.setText(outputDateFormat.format(mDate));
            } catch (ParseException pe) {
                dateText.setText(matchDate);
            }

        }
        if (!attendance.equals("")) {
            attendanceLayout.setVisibility(View.VISIBLE);
            attendanceText.setText(TextFormatter.format(attendance));
        }
        // The tour row shows when either the type or the category has text. A "Favorite" category
        // is blanked, so category Favorite with type Final yields ", Final" before formatting, and
        // an empty type leaves a trailing comma.
        if (!matchType.equals("") | !matchCategory.equals("")) {
            tourLayout.setVisibility(View.VISIBLE);
            if (matchCategory.equals("Favorite")) {
                matchCategory = "";
            }
            tourText.setText(TextFormatter.format(matchCategory + ", " + matchType));
        }

        if (!stadium.equals("")) {
            stadiumLayout.setVisibility(View.VISIBLE);
            stadiumText.setText(TextFormatter.format(stadium));
        }
        if (!referee.equals("")) {
            refereeLayout.setVisibility(View.VISIBLE);
            refereeText.setText(TextFormatter.format(referee));
        }
        if (!assistReferee1.equals("")) {
            assistRefereeLayout.setVisibility(View.VISIBLE);
            // The second assistant is always appended, so an empty one leaves "Name, " before
            // formatting; the goal referees row works the same way.
            assistRefereeText.setText(TextFormatter.format(assistReferee1 + ", " + assistReferee2));
        }
        if (!official.equals("")) {
            officialLayout.setVisibility(View.VISIBLE);
            officialText.setText(TextFormatter.format(official));
        }
        if (!goalReferee1.equals("")) {
            goalRefereeLayout.setVisibility(View.VISIBLE);
            goalRefereeText.setText(TextFormatter.format(goalReferee1 + ", " + goalReferee2));
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_fact, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.lastfivematchmainrv);
        dateText = view.findViewById(R.id.txt_matchDate);
        attendanceText = view.findViewById(R.id.txt_attend);
        tourText = view.findViewById(R.id.txt_tour);
        stadiumText = view.findViewById(R.id.txt_stadium);
        refereeText = view.findViewById(R.id.txt_referee);
        assistRefereeText = view.findViewById(R.id.txt_aReferee);
        goalRefereeText = view.findViewById(R.id.txt_gReferee);
        officialText = view.findViewById(R.id.txt_official);

        dateLayout = view.findViewById(R.id.layout1);
        attendanceLayout = view.findViewById(R.id.layout2);
        tourLayout = view.findViewById(R.id.layout3);
        stadiumLayout = (LinearLayout) view.findViewById(R.id.layout4);
        refereeLayout = (LinearLayout) view.findViewById(R.id.layout5);
        assistRefereeLayout = (LinearLayout) view.findViewById(R.id.layout6);
        officialLayout = (LinearLayout) view.findViewById(R.id.layout7);
        goalRefereeLayout = (LinearLayout) view.findViewById(R.id.layout8);
        // Runs only after the text views and layouts above are found, since it writes straight
        // into them.
        bindFactViews();
        final ConstraintLayout manLayout = (ConstraintLayout) view.findViewById(R.id.layout_man);
        final ImageView manImage = (ImageView) view.findViewById(R.id.img_manImage);
        final ImageView teamLogo = (ImageView) view.findViewById(R.id.img_teamLogo);
        final TextView manName = (TextView) view.findViewById(R.id.txt_manName);
        final TextView manTeam = (TextView) view.findViewById(R.id.txt_manTeam);

        final SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        // The spinner starts on and is cleared only by the match-fact observer, not by the
        // fixtures one.
        swipeContainer.setRefreshing(true);
        swipeContainer.setOnRefreshListener(this);
        // Returns the same instance created in onCreate, because ViewModelProviders keeps one per
        // owner and class.
        matchFactViewModel = ViewModelProviders.of(this).get(MatchFactViewModel.class);
        matchFacts = new ArrayList<>();
        // This RecyclerView holds the match events; recyclerView above holds the last-five
        // results.
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        matchFactAdapter = new MatchFactAdapter(requireContext(), matchFacts);
        recycler.setAdapter(matchFactAdapter);


        // Each FixturesModel emission builds a LastFiveAdapter2 from the home and away last-five
        // lists plus both team ids, and replaces the adapter on the results list.
        fixturesViewModel.getFixtures().observe(getViewLifecycleOwner(), new Observer<FixturesModel>() {
            @Override
            public void onChanged(FixturesModel fixtureList) {
                Log.d("matchfact", "onChanged: " + homeTeamId + awayTeamId);
                fixturesAdapter = new LastFiveAdapter2(fixtureList.lastfivematch, fixtureList.lastfivematch_away, requireContext(), homeTeamId, awayTeamId);
                recyclerView.setAdapter(fixturesAdapter);
            }
        });

        // Loading match facts
        matchFactViewModel.loadMatchFact(matchId, false).observe(getViewLifecycleOwner(),
                new Observer<ServerMatchFact>() {
                    @Override
                    public void onChanged(ServerMatchFact factList) {
                        // The adapter's facts field is replaced with the server list, and
                        // notifyDataSetChanged redraws every row.
                        matchFactAdapter.facts = factList.matchFactList;
                        matchFactAdapter.notifyDataSetChanged();
                        manMatch = factList.manMatch;
                        // The card is shown only when there is a man of the match and his player
                        // has a team. Otherwise it is set to GONE, so a later load without that
                        // data hides a card shown earlier.
                        if (manMatch != null && manMatch.player.team != null) {
                            manLayout.setVisibility(View.VISIBLE);
                            manName.setText(TextFormatter.format(factList.manMatch.player.pName));
                            manTeam.setText(TextFormatter.format(factList.manMatch.player.team.tname));
                            final Picasso picasso = Picasso.get();
                            // Photo and logo file names are appended to the same image path. The
                            // photo is fitted and center-cropped to its view, and the logo is
                            // resized to 100 by 100. Both are cut to a circle, with nologoyet
                            // shown while loading.
                            RequestCreator avatar = picasso.load("https://scores.example/public/images/" + factList.manMatch.player.playerPhoto).placeholder(R.drawable.nologoyet);
                            avatar.fit();
                            avatar.centerCrop();
                            avatar.transform(new CropCircleTransformation());
                            avatar.into(manImage, null);
                            Picasso picasso1 = Picasso.get();
                            RequestCreator avatar1 = picasso1.load("https://scores.example/public/images/" + factList.manMatch.player.team.teamLogo).placeholder(R.drawable.nologoyet);
                            avatar1.resize(100, 100);
                            avatar1.centerCrop();
                            avatar1.transform(new CropCircleTransformation());
                            avatar1.into(teamLogo, null);
                        } else {
                            manLayout.setVisibility(View.GONE);
                        }
                        swipeContainer.setRefreshing(false);
                    }
                });
        // Fixtures are requested after both observers are attached, using the team ids from the
        // arguments.
        fixturesViewModel.loadFixtures(homeTeamId, awayTeamId);
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Prefixing an empty string turns the int id into text; with no match_id argument the
            // id is "0".
            matchId = "" + getArguments().getInt("match_id");
            matchDate = getArguments().getString("match_date", "");
            matchType = getArguments().getString("match_type", "");
            attendance = getArguments().getString("attendance", "");
            stadium = getArguments().getString("stadium", "");
            referee = getArguments().getString("referee", "");
            assistReferee1 = getArguments().getString("assist_referee1", "");
            assistReferee2 = getArguments().getString("assist_referee2", "");
            official = getArguments().getString("official", "");
            goalReferee1 = getArguments().getString("goalreferee1", "");
            goalReferee2 = getArguments().getString("goalreferee2", "");
            matchCategory = getArguments().getString("match_catagory_name", "");
            homeTeamId = getArguments().getInt("team_home_id", 0) + "";
            awayTeamId = getArguments().getInt("team_away_id", 0) + "";
        }
        // Created here, after the arguments are read, because onCreateView uses fixturesViewModel
        // without fetching it again.
        fixturesViewModel = ViewModelProviders.of(this).get(FixturesViewModel.class);
        matchFactViewModel = ViewModelProviders.of(this).get(MatchFactViewModel.class);

    }

    @Override
    public void onRefresh() {
        // Requests the facts and the fixtures again, using the ids read in onCreate.
        matchFactViewModel.loadMatchFact(matchId);
        fixturesViewModel.loadFixtures(homeTeamId, awayTeamId);
    }
}
