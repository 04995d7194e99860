/*
 * Shows a searchable list of teams from MatchSearchViewModel, with a pull-to-refresh spinner and a
 * toolbar button that opens the drawer held in MainActivity's static field. onCreateView asks the
 * view model to load and turns the spinner on. The LiveData observer installs a fresh
 * TeamSearchAdapter for each list it receives and turns the spinner off. Typing in the search box
 * passes the text to the current adapter's filter, and pulling down calls onRefresh, which loads
 * again into the same LiveData.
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

import app.adapter.TeamSearchAdapter;
import app.viewmodel.MatchSearchViewModel;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class AllTeamFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public MatchSearchViewModel viewModel;
    public SearchView searchView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TeamSearchAdapter adapter;
    public Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewModel = ViewModelProviders.of(this).get(MatchSearchViewModel.class);
        View view = inflater.inflate(R.layout.blank_fragment, container, false);
        toolbar = (Toolbar) view.findViewById(R.id.toolbars);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.drawer.openDrawer(GravityCompat.START);  // Showing the navigation drawer
            }
        });

        recyclerView = view.findViewById(R.id.teamrecycler);
        searchView = (SearchView) view.findViewById(R.id.searchView);
        viewModel.loadMatches(requireContext());
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.loading);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Placeholder adapter over an empty list, so the search listener has a filter to call
        // before the first list arrives.
        adapter = new TeamSearchAdapter(new ArrayList<>());
        swipeRefreshLayout.setRefreshing(true);
        // Observed with the fragment as owner. Every emission replaces the adapter, and the search
        // listener reads the field on each keystroke, so it always filters whichever adapter was
        // installed last.
        viewModel.getMatches().observe(this,
                new Observer<List>() {
                    @Override
                    public void onChanged(List leagueModelList) {
                        adapter = new TeamSearchAdapter(leagueModelList);
                        recyclerView.setAdapter(adapter);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView; filtering happens only as
                // the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filter.filter(newText);
                return false;
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        // The observer registered in onCreateView receives the reloaded list, installs a new
        // adapter and ends the pull-down spinner.
        viewModel.loadMatches(requireContext());
        viewModel.getMatches();
    }
}
