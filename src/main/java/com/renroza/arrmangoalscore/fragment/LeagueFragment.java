/*
 * Lists leagues from MatchCategoryViewModel in a searchable, pull-to-refresh view, with a toolbar
 * button that opens MainActivity's static drawer. Loading starts in onCreateView with the spinner
 * on. Each list the category LiveData emits becomes a new LeagueListAdapter on the RecyclerView
 * and stops the spinner. Search text goes keystroke by keystroke to the current adapter's filter,
 * and a pull-down calls onRefresh to load the categories again.
 */
package com.renroza.arrmangoalscore.fragment;

import androidx.lifecycle.ViewModelProviders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.LeagueListAdapter;
import app.viewmodel.MatchCategoryViewModel;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class LeagueFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public MatchCategoryViewModel viewModel;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public LeagueListAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(MatchCategoryViewModel.class);
        View view = inflater.inflate(R.layout.fragment_league, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.drawer.openDrawer(GravityCompat.START);  // Showing the navigation drawer
            }
        });

        recyclerView = view.findViewById(R.id.teamrecycler);
        searchView = (SearchView) view.findViewById(R.id.searchView);
        searchView.setQueryHint("Search League");
        viewModel.loadMatchCategories(requireContext());
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.loading);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Empty adapter, so early keystrokes have a filter to reach before the first emission
        // replaces it.
        adapter = new LeagueListAdapter(new ArrayList<>());
        swipeRefreshLayout.setRefreshing(true);
        // The owner is the fragment itself. This observer is the only place the spinner is turned
        // off, so it stays on until the view model emits a list.
        viewModel.getMatchCategories().observe(this,
                new Observer<List>() {
                    @Override
                    public void onChanged(List leagueModelList) {
                        adapter = new LeagueListAdapter(leagueModelList);
                        recyclerView.setAdapter(adapter);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Reads the adapter field at call time, so after a refresh the text is filtered
                // against the newest list.
                adapter.filter.filter(newText);
                return false;
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        // The existing observer picks up the reloaded categories, swaps in a new adapter and ends
        // the pull-down spinner.
        viewModel.loadMatchCategories(requireContext());
        viewModel.getMatchCategories();
    }
}
