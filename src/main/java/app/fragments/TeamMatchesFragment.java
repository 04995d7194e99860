package app.fragments;

import a.a.a.a.a_2;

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

import b.p.q;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.FixturesModel;

public class TeamMatchesFragment extends Fragment implements SwipeRefreshLayout.h {
    /**
     * Static, so all instances share it; it is passed to each new adapter as is.
     */
    public static Context context;
    public RecyclerView matchesRecycler;
    public int teamId;
    public TeamMatchesViewModel viewModel;
    public FixturesPagerAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        if (g != null) {
            // The key includes a trailing space; callers must store the id under exactly "abcd "
            // or teamId stays 0.
            teamId = g.getInt("abcd ");

        }
        viewModel = a_2.a(this).a(TeamMatchesViewModel.class);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewModel = a_2.a(this).a(TeamMatchesViewModel.class);
        View view = inflater.inflate(R.layout.fragment_team_matches_list, container, false);
        matchesRecycler = view.findViewById(R.id.outerrecycler);
        swipeRefresh = view.findViewById(R.id.loading);
        swipeRefresh.setOnRefreshListener(this);
        // The spinner stays on until the fixtures observer turns it off.
        swipeRefresh.setRefreshing(true);
        viewModel.loadFixtures(teamId);

        viewModel.getFixtures().a(this, new q() {
            @Override
            public void a(Object o) {
                FixturesModel fixturesModel = (FixturesModel) o;
                // A new adapter is built on every update; "fromteam" is passed through as given.
                adapter = new FixturesPagerAdapter(fixturesModel, context, "fromteam");
                matchesRecycler.setAdapter(adapter);
                swipeRefresh.setRefreshing(false);
                matchesRecycler.g(1);
            }


        });


        return view;
    }

    @Override
    public void i() {
        // Reloads for the same teamId; the existing observer handles the result and stops the
        // spinner.
        viewModel.loadFixtures(teamId);
        viewModel.getFixtures();
    }

}
