/*
 * Shows the squad for the section given in the arguments, with pull-to-refresh. The loading,
 * players and refresh callbacks live in separate classes that each hold this fragment and use its
 * public fields. So swipeRefresh, playersRecycler and viewModel must be set before those callbacks
 * run; onCreateView assigns all three before registering them, then starts the load.
 */
package app.fragments;

import androidx.lifecycle.ViewModelProviders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.SquadViewModel;

import com.renroza.arrmangoalscore.R;

public class SquadFragment extends Fragment {
    public RecyclerView playersRecycler;
    public SquadViewModel viewModel;
    public SwipeRefreshLayout swipeRefresh;
    public int sectionNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_squard, container, false);
        playersRecycler = view.findViewById(R.id.playerRv);
        swipeRefresh = view.findViewById(R.id.loading);
        viewModel = ViewModelProviders.of(this).get(SquadViewModel.class);
        // These observers use the fragment as their owner, so they stay registered until the
        // fragment is destroyed.
        viewModel.getLoadingState().observe(this, new SquadLoadingObserver(this));
        viewModel.getPlayers().observe(this, new SquadPlayersObserver(this));
        swipeRefresh.setOnRefreshListener(new SquadRefreshListener(this));
        // sectionNumber is already set here, because onCreate runs before onCreateView.
        viewModel.loadPlayers(sectionNumber);


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sectionNumber = getArguments().getInt("section_number");
        }
    }
}
