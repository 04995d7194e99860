package com.renroza.arrmangoalscore.fragment;

import a.a.a.a.a_2;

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

import b.v.v;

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
    public String homeTeamId, awayTeamId;
    public MatchFactAdapter matchFactAdapter;
    public TextView dateText, attendanceText, tourText, stadiumText, refereeText, assistRefereeText, officialText, goalRefereeText;
    public LinearLayout dateLayout, attendanceLayout, tourLayout, stadiumLayout, refereeLayout, assistRefereeLayout, officialLayout, goalRefereeLayout;
    public List<ServerMatchFact.MatchFact> matchFacts;
    public ManMatch manMatch;

    //Strings
    public String matchId, matchDate, matchType, attendance, stadium, referee, assistReferee1,
            assistReferee2, official, goalReferee1, goalReferee2, matchCategory;
    public SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMM yyyy, EEE, hh:mm aa");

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
            attendanceText.setText(v.a(attendance));
        }
        if (!matchType.equals("") | !matchCategory.equals("")) {
            tourLayout.setVisibility(View.VISIBLE);
            if (matchCategory.equals("Favorite")) {
                matchCategory = "";
            }
            tourText.setText(v.a(matchCategory + ", " + matchType));
        }

        if (!stadium.equals("")) {
            stadiumLayout.setVisibility(View.VISIBLE);
            stadiumText.setText(v.a(stadium));
        }
        if (!referee.equals("")) {
            refereeLayout.setVisibility(View.VISIBLE);
            refereeText.setText(v.a(referee));
        }
        if (!assistReferee1.equals("")) {
            assistRefereeLayout.setVisibility(View.VISIBLE);
            assistRefereeText.setText(v.a(assistReferee1 + ", " + assistReferee2));
        }
        if (!official.equals("")) {
            officialLayout.setVisibility(View.VISIBLE);
            officialText.setText(v.a(official));
        }
        if (!goalReferee1.equals("")) {
            goalRefereeLayout.setVisibility(View.VISIBLE);
            goalRefereeText.setText(v.a(goalReferee1 + ", " + goalReferee2));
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
        bindFactViews();
        final ConstraintLayout manLayout = (ConstraintLayout) view.findViewById(R.id.layout_man);
        final ImageView manImage = (ImageView) view.findViewById(R.id.img_manImage);
        final ImageView teamLogo = (ImageView) view.findViewById(R.id.img_teamLogo);
        final TextView manName = (TextView) view.findViewById(R.id.txt_manName);
        final TextView manTeam = (TextView) view.findViewById(R.id.txt_manTeam);

        final SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        swipeContainer.setRefreshing(true);
        swipeContainer.setOnRefreshListener(this);
        matchFactViewModel = a_2.a(this).a(MatchFactViewModel.class);
        matchFacts = new ArrayList<>();
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        matchFactAdapter = new MatchFactAdapter(w(), matchFacts);
        recycler.setAdapter(matchFactAdapter);


        fixturesViewModel.getFixtures().a(this, new Observer<FixturesModel>() {
            @Override
            public void onChanged(FixturesModel fixtureList) {
                Log.d("matchfact", "onChanged: " + homeTeamId + awayTeamId);
                fixturesAdapter = new LastFiveAdapter2(fixtureList.lastfivematch, fixtureList.lastfivematch_away, w(), homeTeamId, awayTeamId);
                recyclerView.setAdapter(fixturesAdapter);
            }
        });

        // Loading match facts
        matchFactViewModel.loadMatchFact(matchId, false).a(this,
                new Observer<ServerMatchFact>() {
                    @Override
                    public void onChanged(ServerMatchFact factList) {
                        matchFactAdapter.facts = factList.matchFactList;
                        matchFactAdapter.notifyDataSetChanged();
                        manMatch = factList.manMatch;
                        if (manMatch != null && manMatch.player.team != null) {
                            manLayout.setVisibility(View.VISIBLE);
                            manName.setText(v.a(factList.manMatch.player.pName));
                            manTeam.setText(v.a(factList.manMatch.player.team.tname));
                            final Picasso picasso = Picasso.get();
                            RequestCreator avatar = picasso.load("https://scores.example/public/images/" + factList.manMatch.player.playerPhoto).b(R.drawable.nologoyet);
                            avatar.d = true;
                            avatar.a();
                            d.a.a.a.a_2 transformation = new d.a.a.a.a_2();
                            avatar.b.a(transformation);
                            avatar.into(manImage, null);
                            Picasso picasso1 = Picasso.get();
                            RequestCreator avatar1 = picasso1.load("https://scores.example/public/images/" + factList.manMatch.player.team.teamLogo).b(R.drawable.nologoyet);
                            avatar1.b.a(100, 100);
                            avatar1.a();
                            d.a.a.a.a_2 transformation1 = new d.a.a.a.a_2();
                            avatar1.b.a(transformation1);
                            avatar1.into(teamLogo, null);
                        } else {
                            manLayout.setVisibility(View.GONE);
                        }
                        swipeContainer.setRefreshing(false);
                    }
                });
        fixturesViewModel.loadFixtures(homeTeamId, awayTeamId);
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (u() != null) {
            matchId = "" + u().getInt("match_id");
            matchDate = u().getString("match_date") + "";
            matchType = u().getString("match_type") + "";
            attendance = u().getString("attendance") + "";
            stadium = u().getString("stadium") + "";
            referee = u().getString("referee") + "";
            assistReferee1 = u().getString("assist_referee1") + "";
            assistReferee2 = u().getString("assist_referee2") + "";
            official = u().getString("official") + "";
            goalReferee1 = u().getString("goalreferee1") + "";
            goalReferee2 = u().getString("goalreferee2") + "";
            matchCategory = u().getString("match_catagory_name") + "";
            homeTeamId = u().getInt("team_home_id", 0) + "";
            awayTeamId = u().getInt("team_away_id", 0) + "";
        }
        fixturesViewModel = a_2.a(this).a(FixturesViewModel.class);
        matchFactViewModel = a_2.a(this).a(MatchFactViewModel.class);

    }

    @Override
    public void onRefresh() {
        matchFactViewModel.loadMatchFact(matchId);
        fixturesViewModel.loadFixtures(homeTeamId, awayTeamId);
    }
}
