package app.fragments;

import a.a.a.a.a_2;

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
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_squard, container, false);
        playersRecycler = view.findViewById(R.id.playerRv);
        swipeRefresh = view.findViewById(R.id.loading);
        viewModel = a_2.a(this).a(SquadViewModel.class);
        // Observers are registered before the first load is requested.
        viewModel.getLoadingState().a(this, new SquadLoadingObserver(this));
        viewModel.getPlayers().a(this, new SquadPlayersObserver(this));
        swipeRefresh.setOnRefreshListener(new SquadRefreshListener(this));
        // Uses the section number read from "section_number"; with no value read it stays 0.
        viewModel.loadPlayers(sectionNumber);


        return view;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        if (g != null) {
            // Only read when arguments are present; the view setup passes this value to
            // loadPlayers.
            sectionNumber = g.getInt("section_number");
        }
    }
}
