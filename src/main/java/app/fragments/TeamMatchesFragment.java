/*
 * Lists one team's fixtures with pull-to-refresh; the fragment is its own refresh listener.
 * onCreate reads the team id from the arguments, and onCreateView starts the load with the spinner
 * showing. Each FixturesModel from the view model replaces the recycler's adapter, stops the
 * spinner and scrolls to the second row.
 */
package app.fragments;

import androidx.lifecycle.ViewModelProviders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.FixturesPagerAdapter;
import app.viewmodel.TeamMatchesViewModel;

import androidx.lifecycle.Observer;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.FixturesModel;

public class TeamMatchesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public static Context context;
    public RecyclerView matchesRecycler;
    public int teamId;
    public TeamMatchesViewModel viewModel;
    public FixturesPagerAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read under this exact key, trailing space included.
            teamId = getArguments().getInt("abcd ");

        }
        viewModel = ViewModelProviders.of(this).get(TeamMatchesViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the same instance made in onCreate, because the owner is the same fragment.
        viewModel = ViewModelProviders.of(this).get(TeamMatchesViewModel.class);
        View view = inflater.inflate(R.layout.fragment_team_matches_list, container, false);
        matchesRecycler = view.findViewById(R.id.outerrecycler);
        swipeRefresh = view.findViewById(R.id.loading);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setRefreshing(true);
        viewModel.loadFixtures(teamId);

        // Owned by the fragment, not by its view.
        viewModel.getFixtures().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                FixturesModel fixturesModel = (FixturesModel) o;
                // A new adapter for each value, built with the static context field.
                adapter = new FixturesPagerAdapter(fixturesModel, context, "fromteam");
                matchesRecycler.setAdapter(adapter);
                swipeRefresh.setRefreshing(false);
                // Position 1 is the second row, which is brought into view once the data arrives.
                matchesRecycler.scrollToPosition(1);
            }


        });


        return view;
    }

    @Override
    public void onRefresh() {
        // The swipe has already turned the spinner on; the fixtures observer turns it off when the
        // new data arrives.
        viewModel.loadFixtures(teamId);
        viewModel.getFixtures();
    }

}
