/*
 * Lets the user pick a day in a calendar dialog and shows that day's matches, mixed with banner
 * ads, in a recycler list. The list items is shared by reference with MainMatchesAdapter, so the
 * activity clears it before each load. The view model's match, loading and error streams are
 * handed to observer classes that receive this activity. A load starts only from the dialog's
 * confirm button or from a swipe refresh, and both pass selectedDate to the view model. The dialog
 * opens once at creation and again from the calendar menu item; other menu items either close the
 * screen or open the team and league search.
 */
package com.renroza.arrmangoalscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MainMatchesAdapter;
import app.listeners.BannerAdListener;
import app.listeners.MatchAdsObserver;
import app.listeners.MatchLoadingObserver;
import app.listeners.MatchToastObserver;
import app.viewmodel.MainMatchViewModel;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import com.renroza.arrmangoalscore.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class SearchMatchs extends AppCompatActivity {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView matchesRecycler;

    public MainMatchViewModel viewModel;
    /**
     * Holds match rows and AdView entries side by side, which is why it is typed as Object; the
     * adapter reads this same list instance.
     */
    public List<Object> items;
    public MainMatchesAdapter adapter;
    /**
     * Holds a year-month-day text with no zero padding, or is empty while no day has been picked
     * in the current dialog.
     */
    public String selectedDate;

    /**
     * Starts loading the banner stored at the given list position and throws ClassCastException
     * when that slot holds anything other than an AdView; the listener is given the index so it
     * can find the slot again.
     */
    public final void loadBannerAd(final int index) {
        final Object item = items.get(index);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad" + " ad.");
        }
        final AdView adView = (AdView) item;
        adView.setAdListener(new BannerAdListener(this, index));
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_matchs);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // look up the view model in the activity's store, creating it if absent
        // getCanonicalName returns null for local and anonymous classes, so those cannot be keyed
        // and are rejected.
        String canonicalName = MainMatchViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This key has the form ViewModelProvider uses for get(Class), so the store hands back the
        // instance it keeps across configuration changes.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = ViewModelProviders.of(this).get(key, MainMatchViewModel.class);
        viewModel = (MainMatchViewModel) model;
        swipeRefresh = findViewById(R.id.loading);
        matchesRecycler = findViewById(R.id.main_matches_rv);
        items = new ArrayList<>();
        adapter = new MainMatchesAdapter(items, this, 2);
        matchesRecycler.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter keeps a reference to items, so clearing it here drops the old rows
                // before the new results arrive; the refresh reuses whatever selectedDate
                // currently holds.
                items.clear();
                viewModel.loadMainMatches(selectedDate, getApplicationContext());
            }
        });

        // Each observer is bound to this activity's lifecycle, so LiveData delivers updates only
        // while the screen is started and drops the observers when it is destroyed.
        viewModel.getMainMatch().observe(this, new MatchAdsObserver(this));

        viewModel.getLoadingState().observe(this, new MatchLoadingObserver(SearchMatchs.this));

        viewModel.getErrorMessage().observe(this, new MatchToastObserver(SearchMatchs.this));

        // Nothing is loaded until the user confirms a day, so the list starts empty.
        showCalendarDialog();
    }

    public final void showCalendarDialog() {
        // Clearing the date first means the confirm button works only after a day is tapped in
        // this dialog; leaving the preselected day untouched fires no change event and leads to
        // the prompt below.
        selectedDate="";
        LayoutInflater factory = LayoutInflater.from(this);
        final View deleteDialogView = factory.inflate(R.layout.calenderalert, null);
        CalendarView calendarView = deleteDialogView.findViewById(R.id.calendarView);
        Button button2 = deleteDialogView.findViewById(R.id.button2);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(deleteDialogView);

        final AlertDialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();


        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {

                // CalendarView counts months from zero, hence the plus one; month index 0 with day
                // 7 gives the year followed by -1-7.
                selectedDate = year + "-" + (month + 1) + "-" + dayOfMonth;
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!selectedDate.equals("")) {
                    items.clear();
                    viewModel.loadMainMatches(selectedDate, getApplicationContext());
                    // The dialog closes only once a load has been requested; an empty date keeps
                    // it open.
                    dialog.dismiss();
                } else {
                    Toast.makeText(getApplicationContext(), "Choose date", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.calendermenu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_calender) {
            showCalendarDialog();
        } else {
            if (item.getItemId() == android.R.id.home) {
                finish();
            } else {
                // Any menu item other than the calendar and the up arrow opens the team and league
                // search.
                startActivity(new Intent(SearchMatchs.this, TeamLeagueSearchActivity.class));
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
