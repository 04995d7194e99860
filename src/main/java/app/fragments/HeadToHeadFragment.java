/*
 * Loads head-to-head fixtures for two teams, lists them, and tallies wins for each side and draws
 * from finished matches. The team ids come from the arguments in onCreate. onCreateView starts the
 * load and observes the result for the view's lifetime. Each emission rebuilds the adapter and
 * adds to the counters. onRefresh zeroes the counters before reloading, so totals are not added
 * twice.
 */
package app.fragments;

import androidx.lifecycle.ViewModelProviders;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Observer;

import app.adapter.FixturesAdapter;
import app.viewmodel.MainMatchViewModel;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.FixturesModel;

public class HeadToHeadFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView outerRecycler;
    public FixturesAdapter adapter;
    public MainMatchViewModel viewModel;
    public Context context;
    public TextView homeWinText, awayWinText, drawText;

    /**
     * Both ids stay 0 when there are no arguments, and the argument reads also default to 0.
     */
    public int homeTeamId,awayTeamId;
    public SwipeRefreshLayout refreshLayout;
    /**
     * These are running tallies kept across emissions; only onRefresh resets them.
     */
    public int homeWins =0;
    public int awayWins =0;
    public int drawCount=0;

    public HeadToHeadFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            homeTeamId = getArguments().getInt("team_home_id",0);
            awayTeamId = getArguments().getInt("team_away_id",0);
        }
        viewModel = ViewModelProviders.of(this).get(MainMatchViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(MainMatchViewModel.class);

        View view = inflater.inflate(R.layout.headto_head_fragment, container, false);

        homeWinText = (TextView) view.findViewById(R.id.homewintv);
        awayWinText = (TextView) view.findViewById(R.id.awaywintv);
        drawText = (TextView) view.findViewById(R.id.drawtv);
        refreshLayout = view.findViewById(R.id.loading);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);


        outerRecycler = (RecyclerView) view.findViewById(R.id.outerrecycler);
        viewModel.loadSeasonFixtures(homeTeamId,awayTeamId);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view registers its own.
        viewModel.getSeasonFixtures().observe(getViewLifecycleOwner(), new Observer<FixturesModel>() {
            @Override
            public void onChanged(FixturesModel fixturesModel) {
                refreshLayout.setRefreshing(false);

                adapter=new FixturesAdapter(fixturesModel.headtohead,context,"frommatch");
                outerRecycler.setAdapter(adapter);

                for (int i=0; i< fixturesModel.headtohead.size(); i++) {
                    FixturesModel.FixturesList fixturesList= fixturesModel.headtohead.get(i);
                    Log.d("finish", "onChanged: " + fixturesList.is_finished);
                    // Only entries whose is_finished is exactly "1" are counted; the rest are just
                    // logged.
                    if (fixturesList.is_finished.equals("1")) {
                        Log.d("finish", "true");
                        // The winner is matched by team id, not by side. A 2-1 result with
                        // team_home_id equal to homeTeamId adds to homeWins, and so does a 1-2
                        // result whose team_away_id equals homeTeamId. A winner that matches
                        // neither id adds nothing.
                        if (fixturesList.home_score == fixturesList.away_score) {
                            drawCount++;
                        } else {
                            if (fixturesList.home_score > fixturesList.away_score) {
                                if (fixturesList.team_home_id == homeTeamId) {
                                    homeWins++;
                                } else if (fixturesList.team_home_id == awayTeamId) {
                                    awayWins++;
                                }
                            } else {
                                if (fixturesList.team_away_id == homeTeamId) {
                                    homeWins++;
                                } else if (fixturesList.team_away_id == awayTeamId) {
                                    awayWins++;
                                }
                            }

                        }
                    } else {
                        Log.d("finish", "false");
                    }
                }
                Log.d("finish", "onChanged: " + drawCount + " " + homeWins + " " + awayWins);
                // Appending "" turns the int into text; setText with a bare int would treat it as
                // a string resource id.
                homeWinText.setText(homeWins+"");
                awayWinText.setText(awayWins+"");
                drawText.setText(drawCount+"");

            }
        });

        return view;
    }

    @Override
    public void onRefresh() {
        // The counters are zeroed before the load so the next emission counts from scratch instead
        // of adding to the earlier totals.
        homeWins = 0;
        drawCount = 0;
        awayWins = 0;
        viewModel.loadSeasonFixtures(homeTeamId,awayTeamId);
    }
}
