/*
 * Shows league standings for categoryId, with a spinner for picking one league or cup. The first
 * LiveData delivers the league list, which fills both the spinner and the leagues field. Choosing
 * an item loads that league's teams and pushes them into the standings adapter. Pull to refresh
 * reloads the league list through the view model, and tapping a team opens its detail screen.
 */
package app.fragments;

import androidx.lifecycle.ViewModelProviders;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Observer;

import app.adapter.StandingsAdapter;
import app.model.TypedItem;
import app.viewmodel.LeagueViewModel;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.TeamDetailActivity;
import com.renroza.arrmangoalscore.model.CupOrLeague;
import com.renroza.arrmangoalscore.model.ServerCupOrLeagueTeam;

import java.util.ArrayList;
import java.util.List;

public class TeamTableFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * This is static, so all instances share it, and it must be set before the view is created
     * because the first load reads it there.
     */
    public static String categoryId;
    public LeagueViewModel viewModel;
    /**
     * Holds the same list the spinner shows, so a spinner position indexes it directly; it stays
     * empty until the first result arrives.
     */
    public List<CupOrLeague> leagues;
    public ImageView noDataImage;
    public SwipeRefreshLayout refreshLayout;
    public TeamTableFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_team_table, container, false);
        viewModel = ViewModelProviders.of(this).get(LeagueViewModel.class);
        noDataImage = (ImageView) view.findViewById(R.id.img_nodata);
        refreshLayout = view.findViewById(R.id.swipeContainer);
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);
        leagues = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        List<TypedItem> items = new ArrayList<>();
        final StandingsAdapter standingsAdapter = new StandingsAdapter(requireContext(), items);
        recyclerView.setAdapter(standingsAdapter);

        final Spinner leagueSpinner = view.findViewById(R.id.leagueSpinner);
        viewModel.loadLeagueTable(categoryId, false).observe(this, new Observer<List<CupOrLeague>>() {
            @Override
            public void onChanged(List<CupOrLeague> cupOrLeagues) {
                // The no-data image follows only the league list, and the spinner is made visible
                // even when that list is empty.
                if (cupOrLeagues.isEmpty()) {
                    noDataImage.setVisibility(View.VISIBLE);
                } else {
                    noDataImage.setVisibility(View.GONE);
                }
                refreshLayout.setRefreshing(false);

                leagueSpinner.setVisibility(View.VISIBLE);
                // The spinner adapter and leagues are both set from cupOrLeagues, which keeps
                // spinner positions and list indexes in step.
                populateLeagueSpinner(leagueSpinner, cupOrLeagues);
                leagues = cupOrLeagues;
            }
        });

        leagueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("teamtable", leagues.get(position).mcId + " " + categoryId);
                // The selected league's mcId goes first, categoryId second, and no away id is
                // given.
                LiveData<ServerCupOrLeagueTeam> teamData = viewModel.loadCupOrLeagueTeam(leagues.get(position).mcId, categoryId, null, false);
                // The view lifecycle owner only exists while the fragment's view does
                // A selection made while the view does not exist fails here instead of observing
                // with no owner.
                teamData.observe(getViewLifecycleOwner(), new Observer<ServerCupOrLeagueTeam>() {
                    @Override
                    public void onChanged(ServerCupOrLeagueTeam cupOrLeagueTeam) {
                        standingsAdapter.replaceItems(cupOrLeagueTeam);
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        standingsAdapter.teamSelectListener = (teamId, teamName, teamLogo, teamAddress, teamLink) -> {
            Bundle bundle = new Bundle();
            // A team id that is not numeric throws NumberFormatException here, and no screen
            // opens.
            bundle.putInt("team_home_id", Integer.parseInt(teamId));
            bundle.putString("team_name", teamName);
            bundle.putString("hometeam_logo", teamLogo);
            bundle.putString("hteam_address", teamAddress);
            bundle.putString("link", teamLink);
            Intent intent = new Intent(requireContext(), TeamDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent, null);
        };
        return view;
    }

    public final void populateLeagueSpinner(Spinner leagueSpinner, List<CupOrLeague> cupOrLeagues) {
        // ArrayAdapter labels each CupOrLeague with its toString result, so that method decides
        // the text shown in the spinner.
        ArrayAdapter adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, cupOrLeagues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        leagueSpinner.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        viewModel.loadLeagueTable(categoryId);
    }

}
