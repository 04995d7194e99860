/*
 * Loads the fixtures for one team id and shows them through a paging adapter in a swipe-to-refresh
 * list. The id is read from the arguments in onCreate. onCreateView starts the first load and
 * observes the result. onRefresh repeats the load so that the same observer receives it.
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

import androidx.lifecycle.Observer;

import app.adapter.FixturesPagerAdapter;
import app.viewmodel.MainMatchViewModel;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.FixturesModel;

public class LeagueMatchesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public MainMatchViewModel viewModel;
    public RecyclerView outerRecycler;
    public FixturesPagerAdapter adapter;
    public int categoryId;
    public Context context;
    public SwipeRefreshLayout refreshLayout;

    public LeagueMatchesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The id is read under the key exactly as written; getInt yields 0 when that key is
            // missing.
            categoryId = getArguments().getInt("abcd ");
        }
        viewModel = ViewModelProviders.of(this).get(MainMatchViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(MainMatchViewModel.class);

        View view = inflater.inflate(R.layout.fragment_league_matches_list, container, false);

        refreshLayout = view.findViewById(R.id.loading);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);


        outerRecycler = (RecyclerView) view.findViewById(R.id.outerrecycler);
        viewModel.loadTeamFixtures(categoryId);
        viewModel.getTeamFixtures().observe(this, new Observer<FixturesModel>() {
            @Override
            public void onChanged(FixturesModel fixturesModel) {
                refreshLayout.setRefreshing(false);
                // Each result builds a new adapter instead of updating the old one, so every
                // reload replaces the list's adapter and its state.
                adapter=new FixturesPagerAdapter(fixturesModel,context,"frommatch");
                outerRecycler.setAdapter(adapter);

                // Each load ends scrolled to position 1, the adapter's second item, rather than
                // the first.
                outerRecycler.scrollToPosition(1);
            }
        });

        return view;
    }

    @Override
    public void onRefresh() {
        viewModel.loadTeamFixtures(categoryId);
        viewModel.getTeamFixtures();
    }
}
