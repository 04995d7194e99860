/*
 * Shows a team overview, with its last five matches and its upcoming fixtures in separate lists,
 * and pull-to-refresh. The team id comes from the "param1" argument. onCreateView builds the
 * last-five adapter over a list the fragment owns, observes the view model's overview, then starts
 * the load. Each overview value refills the last-five list in reversed order, gives the
 * next-matches list a new adapter and stops the spinner, which every load turns on first.
 */
package app.fragments;

import androidx.lifecycle.ViewModelProviders;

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

import androidx.lifecycle.Observer;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.FixturesModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class TeamOverviewFragment extends Fragment {
    public String teamId;
    public RecyclerView lastFiveRecycler,nextMatchesRecycler;
    public LastFiveAdapter lastFiveAdapter;
    public FixturesAdapter nextMatchesAdapter;
    /**
     * Owned here and shared with lastFiveAdapter, so it is updated in place.
     */
    public List<FixturesModel.FixturesList> lastFiveMatches;
    public TeamOverviewViewModel viewModel;
    public SwipeRefreshLayout swipeRefresh;
    public TeamOverviewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            teamId = getArguments().getString("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_team_overview, container, false);

        lastFiveRecycler = view.findViewById(R.id.lastfivematchrv);
        lastFiveMatches = new ArrayList<>();
        nextMatchesRecycler=view.findViewById(R.id.outerrecycler);
        swipeRefresh=view.findViewById(R.id.loading);
        lastFiveAdapter = new LastFiveAdapter(lastFiveMatches, requireContext(), teamId,0);

        lastFiveRecycler.setAdapter(lastFiveAdapter);

        viewModel = ViewModelProviders.of(this).get(TeamOverviewViewModel.class);
        LiveData overviewData = viewModel.getOverview();
        // The view's lifecycle owner exists only while the view does
        overviewData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                FixturesModel fixturesModel = (FixturesModel) o;
                // Cleared first so that a reload replaces the rows instead of adding to them.
                lastFiveMatches.clear();
                lastFiveMatches.addAll(fixturesModel.lastfivematch);
                // Shown in the reverse of the server's order; for example, server order A, B, C is
                // listed as C, B, A.
                Collections.reverse(lastFiveMatches);
                lastFiveAdapter.notifyDataSetChanged();
                Log.d("lastfivematch", "onChanged: " + fixturesModel.lastfivematch.size());
                // Built again for each value, so the next-matches list needs no notify call.
                nextMatchesAdapter = new FixturesAdapter(fixturesModel.nextmatch, requireContext(), "frommatch");

                nextMatchesRecycler.setAdapter(nextMatchesAdapter);
                swipeRefresh.setRefreshing(false);
            }


        });

        // Turned on before the load; in this fragment only the overview observer turns it off.
        swipeRefresh.setRefreshing(true);
        // This fragment always passes the second argument as an empty string.
        viewModel.loadOverview(teamId,"");
         swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
             @Override
             public void onRefresh() {
                 swipeRefresh.setRefreshing(true);
                 viewModel.loadOverview(teamId,"");

             }
         });
        return view;
    }

}
