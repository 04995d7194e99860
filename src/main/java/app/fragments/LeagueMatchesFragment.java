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

import b.p.q;

import app.adapter.FixturesPagerAdapter;
import app.viewmodel.MainMatchViewModel;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.FixturesModel;

/**
 * Shows fixtures for categoryId, rebuilding the adapter on every new result.
 */
public class LeagueMatchesFragment extends Fragment implements SwipeRefreshLayout.h {

    public MainMatchViewModel viewModel;
    public RecyclerView outerRecycler;
    public FixturesPagerAdapter adapter;
    public int categoryId;
    public Context context;
    public SwipeRefreshLayout refreshLayout;

    public LeagueMatchesFragment() {
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        if (g != null) {
            // The key, trailing space included, must match exactly what the caller put.
            categoryId = g.getInt("abcd ");
        }
        viewModel = a_2.a(this).a(MainMatchViewModel.class);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = a_2.a(this).a(MainMatchViewModel.class);

        View view = inflater.inflate(R.layout.fragment_league_matches_list, container, false);

        refreshLayout = view.findViewById(R.id.loading);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);


        outerRecycler = (RecyclerView) view.findViewById(R.id.outerrecycler);
        viewModel.loadTeamFixtures(categoryId);
        viewModel.getTeamFixtures().a(this, new q<FixturesModel>() {
            @Override
            public void a(FixturesModel fixturesModel) {
                refreshLayout.setRefreshing(false);
                // Each result replaces the whole adapter, not just its items.
                adapter=new FixturesPagerAdapter(fixturesModel,context,"frommatch");
                outerRecycler.setAdapter(adapter);

                outerRecycler.g(1);
            }
        });

        return view;
    }

    @Override
    public void i() {
        // Uses the same categoryId. The observer attached with the view receives the new result.
        viewModel.loadTeamFixtures(categoryId);
        viewModel.getTeamFixtures();
    }
}
