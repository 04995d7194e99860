/*
 * Shows a cup or league standings table in a swipe-to-refresh list and opens a team's details when
 * it is tapped. The view model's LiveData feeds the adapter and toggles a no-data image. A pull
 * refresh asks the view model to load again, so the result comes back through the same observer.
 * The category and team ids are static, so every instance shares the values last assigned.
 */
package app.fragments;

import androidx.lifecycle.ViewModelProviders;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.StandingsAdapter;
import app.model.TypedItem;
import app.viewmodel.LeagueViewModel;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.MatchDetailActivity;
import com.renroza.arrmangoalscore.activity.TeamDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupTableFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout refreshLayout;
    /**
     * These are static, so all instances share one value, and they must hold the wanted ids before
     * onCreateView runs because the first load reads them there.
     */
    public static String categoryId, homeTeamId, awayTeamId;
    public LeagueViewModel viewModel;
    public ImageView noDataImage;
    public GroupTableFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_group_table, container, false);
        viewModel = ViewModelProviders.of(this).get(LeagueViewModel.class);
        noDataImage = (ImageView) view.findViewById(R.id.img_nodata);
        refreshLayout = view.findViewById(R.id.swipeContainer);
        // The spinner starts on and is turned off only when the observer receives a result.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        List<TypedItem> items = new ArrayList<>();
        final StandingsAdapter standingsAdapter = new StandingsAdapter(requireContext(), items);
        recyclerView.setAdapter(standingsAdapter);
        viewModel.loadCupOrLeagueTeam(categoryId, homeTeamId, awayTeamId, false).observe(this, cupOrLeagueTeam -> {
            // An empty group list shows the no-data image, but the adapter still receives the
            // result, so old rows are replaced.
            if (cupOrLeagueTeam.groupList.isEmpty()) {
                noDataImage.setVisibility(View.VISIBLE);
            } else {
                noDataImage.setVisibility(View.GONE);
            }
            refreshLayout.setRefreshing(false);
            standingsAdapter.replaceItems(cupOrLeagueTeam);
        });

        standingsAdapter.teamSelectListener = (teamId, teamName, teamLogo, teamAddress, teamLink) -> {
            Bundle bundle = new Bundle();
            // The team id arrives as text and is parsed here; non-numeric text throws
            // NumberFormatException and no screen opens.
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // A fragment's context is its host activity, so this compares the host's class name.
        // Inside MatchDetailActivity the refresh keeps both team ids, and elsewhere it passes null
        // for them.
        if (requireContext().getClass().getSimpleName().equals(MatchDetailActivity.class.getSimpleName())) {
            viewModel.loadCupOrLeagueTeam(categoryId, homeTeamId, awayTeamId);
        } else {
            viewModel.loadCupOrLeagueTeam(categoryId, null, null);
        }
    }

}
