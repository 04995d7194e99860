package app.fragments;

import a.a.a.a.a_2;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.FixturesAdapter;
import app.adapter.LastFiveAdapter;
import app.viewmodel.TeamOverviewViewModel;

import b.m.a.c0;
import b.p.q;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.FixturesModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class TeamOverviewFragment extends Fragment {
    /**
     * Read as a String from "param1" and passed unchanged to the adapter and loadOverview; it
     * stays null when no arguments were set.
     */
    public String teamId;
    public RecyclerView lastFiveRecycler,nextMatchesRecycler;
    public LastFiveAdapter lastFiveAdapter;
    public FixturesAdapter nextMatchesAdapter;
    public List<FixturesModel.FixturesList> lastFiveMatches;
    public TeamOverviewViewModel viewModel;
    public SwipeRefreshLayout swipeRefresh;
    public TeamOverviewFragment() {
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        if (g != null) {
            teamId = g.getString("param1");
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_team_overview, container, false);

        lastFiveRecycler = view.findViewById(R.id.lastfivematchrv);
        lastFiveMatches = new ArrayList<>();
        nextMatchesRecycler=view.findViewById(R.id.outerrecycler);
        swipeRefresh=view.findViewById(R.id.loading);
        // The adapter holds lastFiveMatches itself, so the clear, addAll and reverse in the
        // observer change what it shows.
        lastFiveAdapter = new LastFiveAdapter(lastFiveMatches, w(), teamId,0);

        lastFiveRecycler.setAdapter(lastFiveAdapter);

        viewModel = a_2.a(this).a(TeamOverviewViewModel.class);
        LiveData overviewData = viewModel.getOverview();
        // The view's lifecycle owner exists only while the view does
        c0 viewLifecycleOwner = T;
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        overviewData.a(viewLifecycleOwner, new q() {
            @Override
            public void a(Object o) {
                FixturesModel fixturesModel = (FixturesModel) o;
                lastFiveMatches.clear();
                // fixturesModel and its lastfivematch list must be non-null, or this throws.
                lastFiveMatches.addAll(fixturesModel.lastfivematch);
                // Reversed after copying, so the order shown is the opposite of the response, e.g.
                // m1, m2, m3 becomes m3, m2, m1.
                Collections.reverse(lastFiveMatches);
                lastFiveAdapter.b_4.a();
                Log.d("lastfivematch", "onChanged: " + fixturesModel.lastfivematch.size());
                // The next-match list gets a new adapter on every update.
                nextMatchesAdapter = new FixturesAdapter(fixturesModel.nextmatch, w(), "frommatch");

                nextMatchesRecycler.setAdapter(nextMatchesAdapter);
                swipeRefresh.setRefreshing(false);
            }


        });

        // Only the overview observer turns this off.
        swipeRefresh.setRefreshing(true);
        viewModel.loadOverview(teamId,"");
         swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.h() {
             @Override
             public void i() {
                 // Shown again on refresh; the observer clears it when new data arrives.
                 swipeRefresh.setRefreshing(true);
                 viewModel.loadOverview(teamId,"");

             }
         });
        return view;
    }

}
