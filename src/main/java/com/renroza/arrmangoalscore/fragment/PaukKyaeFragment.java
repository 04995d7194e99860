/*
 * Shows a pull-to-refresh list of PaukKyayModel.PaukKyayList rows that come from
 * PaukKyayViewModel. onCreateView wires the toolbar icon to open MainActivity's drawer and starts
 * a load with the spinner showing. It then observes the view model's list, and each emitted list
 * replaces the adapter and stops the spinner. A swipe calls onRefresh, which asks the view model
 * to load again. The host window is also flagged secure.
 */
package com.renroza.arrmangoalscore.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renroza.arrmangoalscore.R;
import app.adapter.PaukKyayAdapter;
import app.viewmodel.PaukKyayViewModel;

import com.renroza.arrmangoalscore.activity.MainActivity;
import com.renroza.arrmangoalscore.model.PaukKyayModel;

import java.util.List;

public class PaukKyaeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public PaukKyayViewModel viewModel;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public PaukKyayAdapter adapter;
    /**
     * Sets FLAG_SECURE on the host activity's window, so the flag covers the whole activity and
     * not just this fragment's view; it needs the fragment to be attached.
     */
    public void preventScreenshots() {
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the instance and
        // its data outlive a configuration change of the fragment.
        viewModel = ViewModelProviders.of(this).get(PaukKyayViewModel.class);
        View view = inflater.inflate(R.layout.fragment_pauk_kyae, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // Reads the static MainActivity.drawer when the icon is tapped, so MainActivity must have
        // stored its drawer by then.
        toolbar.setNavigationOnClickListener(view1 -> {
            MainActivity.drawer.openDrawer(Gravity.START);
        });
        recyclerView = view.findViewById(R.id.paukkyayrecycler);
        swipeRefresh = view.findViewById(R.id.loading);
        swipeRefresh.setOnRefreshListener(this);
        // The spinner is shown before the first load and only the observer turns it off, so it
        // keeps spinning until a list is emitted.
        swipeRefresh.setRefreshing(true);
        viewModel.loadPaukKyay();
        preventScreenshots();
        // The fragment, not its view, is the lifecycle owner here; each emission builds a new
        // adapter instead of updating the old one.
        viewModel.getPaukKyayList().observe(this, new Observer<List<PaukKyayModel.PaukKyayList>>() {
            @Override
            public void onChanged(List<PaukKyayModel.PaukKyayList> paukKyayListList) {
                adapter = new PaukKyayAdapter(paukKyayListList);
                recyclerView.setAdapter(adapter);
                swipeRefresh.setRefreshing(false);
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        // The observer registered in onCreateView receives the reloaded list and clears the
        // refresh spinner.
        viewModel.loadPaukKyay();
        viewModel.getPaukKyayList();
    }
}
