/*
 * Searches teams and leagues as the user types: each edit passes the whole current text to
 * MatchSearchViewModel.search, and observers react to its searching flag and its result list. The
 * results list is handed to SearchResultAdapter at creation. The observer and swipe-refresh
 * listener classes are given this activity. The up arrow closes the screen.
 */
package com.renroza.arrmangoalscore.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SearchResultAdapter;
import app.listeners.TeamLeagueListObserver;
import app.listeners.TeamLeagueRefreshListener;
import app.listeners.TeamLeagueRefreshObserver;
import app.viewmodel.MatchSearchViewModel;

import androidx.appcompat.app.AppCompatActivity;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.AllSearchModel;

import java.util.ArrayList;
import java.util.List;

public class TeamLeagueSearchActivity extends AppCompatActivity {

    public MatchSearchViewModel viewModel;

    public EditText searchEdit;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView resultsRecycler;
    public RecyclerView.Adapter adapter;
    /**
     * The same list instance the adapter displays; it starts empty.
     */
    public List<AllSearchModel> results;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_league_search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // look up the view model in the activity's store, creating it if absent
        String canonicalName = MatchSearchViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // The key has the default form, so the store returns the instance it keeps across
        // configuration changes.
        ViewModel model = ViewModelProviders.of(this).get(key, MatchSearchViewModel.class);
        viewModel = (MatchSearchViewModel) model;

        searchEdit=findViewById(R.id.editText);
        results = new ArrayList<>();
        swipeRefresh=findViewById(R.id.swip);
        resultsRecycler=findViewById(R.id.allRv);
        adapter = new SearchResultAdapter(results,getApplicationContext());
        resultsRecycler.setAdapter(adapter);

        // check text change
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(searchEdit.getText().toString() != null){
                    // Runs on every change, including deletions down to empty text, so each
                    // keystroke issues its own search.
                    viewModel.search(searchEdit.getText().toString());
                }
            }
        });

        // Both observers follow this activity's lifecycle and receive updates only while it is
        // started.
        viewModel.getSearching().observe(this,new TeamLeagueRefreshObserver(this));

        viewModel.getSearchResults().observe(this, new TeamLeagueListObserver(TeamLeagueSearchActivity.this));

        swipeRefresh.setOnRefreshListener(new TeamLeagueRefreshListener(TeamLeagueSearchActivity.this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; other items fall through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
