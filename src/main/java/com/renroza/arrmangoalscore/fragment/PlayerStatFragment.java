/*
 * Lists stat types for one match category and opens detail screens from them. newInstance stores
 * the category id in a static field that onCreateView and onRefresh read, so every instance shares
 * it and the last call wins. onCreateView shows the spinner, attaches a PlayerStatAdapter2 over an
 * empty list, then observes loadStatTypes and swaps each emitted list into the adapter. The
 * adapter's two callbacks start PlayerStatDetailActivity with a row position and the category id,
 * or PlayerDetailActivity with a Bundle of the tapped player's fields.
 */
package com.renroza.arrmangoalscore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renroza.arrmangoalscore.R;
import app.adapter.PlayerStatAdapter2;
import app.viewmodel.StatTypeViewModel;

import com.renroza.arrmangoalscore.activity.PlayerDetailActivity;
import com.renroza.arrmangoalscore.activity.PlayerStatDetailActivity;
import com.renroza.arrmangoalscore.model.StatType;

import java.util.ArrayList;
import java.util.List;

public class PlayerStatFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public StatTypeViewModel viewModel;
    public SwipeRefreshLayout swipeRefresh;
    public PlayerStatAdapter2 adapter;
    /**
     * Static, so it holds the most recently delivered list across instances; it is replaced on
     * every emission.
     */
    public static List<StatType> statTypes;
    public static String matchCategoryId;
    /**
     * The int becomes a string by concatenation, so 12 is stored as "12"; nothing goes into
     * fragment arguments.
     */
    public static PlayerStatFragment newInstance(int id) {
        matchCategoryId = "" +id;
        return new PlayerStatFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_player_stat, container, false);
        viewModel = ViewModelProviders.of(this).get(StatTypeViewModel.class);
        swipeRefresh = v.findViewById(R.id.swipeContainer);
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(this);
        statTypes = new ArrayList<>();
        RecyclerView recyclerView = v.findViewById(R.id.recycler);
        // The adapter starts on an empty list so the RecyclerView has an adapter before the first
        // result arrives.
        adapter = new PlayerStatAdapter2(requireContext(), statTypes);
        recyclerView.setAdapter(adapter);
        // The observer reuses the same adapter: it assigns the new list to adapter.stats and calls
        // notifyDataSetChanged so every row is redrawn.
        viewModel.loadStatTypes(matchCategoryId,false).observe(this, new Observer<List<StatType>>() {
            @Override
            public void onChanged(List<StatType> list) {
                adapter.stats = list;
                adapter.notifyDataSetChanged();
                statTypes = list;
                swipeRefresh.setRefreshing(false);
            }
        });
        // Passes the tapped row position and the category id as the extras "position" and "mcId".
        adapter.viewMoreListener = position -> {
            Intent intent = new Intent(requireContext(), PlayerStatDetailActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("mcId", matchCategoryId);

            requireContext().startActivity(intent);
        };
        // Copies the tapped player's fields into a Bundle under fixed string keys, with "type"
        // always "view", then starts PlayerDetailActivity with them as extras.
        adapter.playerClickListener = (player) -> {
            Bundle b = new Bundle();

            b.putString("type","view");
            b.putString("player_name", player.pName);
            b.putString("player_photo", player.playerPhoto);
            b.putInt("player_age", player.player_age);
            b.putString("player_number", player.player_number);
            b.putString("id_card", player.id_card);
            // a missing level_name throws here, so the team level is used instead
            try {
                if (!player.level_name.equals(null))
                    b.putString("level", player.level_name);
            } catch (Exception e) {
                // The order of fallback for "level" is the player's own level_name, then the
                // nested teamlevel's level_name, then an empty string.
                if (player.teamlevel == null) {
                    b.putString("level", "");
                } else {
                    b.putString("level", player.teamlevel.level_name);
                }
            }
            b.putString("player_phone", player.player_phone);
            b.putInt("player_id", player.pId);
            b.putString("position_name", player.position_name);
            b.putString("matches", player.matches);
            b.putString("goals", player.goals);
            b.putString("assists", player.assists);
            b.putString("birthday", player.birthday);
            b.putString("hometown", player.hometown);
            b.putString("country", player.country);
            b.putString("weight", player.weight);
            b.putString("height", player.height);
            // Without a team, the id is 0 and the name, logo and address are empty strings; "link"
            // is put only when a team exists.
            if (player.team!=null){
                b.putInt("team_home_id",player.team.tid);
                b.putString("team_name", player.team.tname);
                b.putString("hometeam_logo", player.team.teamLogo);
                b.putString("hteam_address",  player.team.teamAddress);
                b.putString("link",  player.team.link);
            }
            else {
                b.putInt("team_home_id",0);
                b.putString("team_name", "");
                b.putString("hometeam_logo", "");
                b.putString("hteam_address",  "");
            }
            Intent intent = new Intent(requireContext(), PlayerDetailActivity.class);
            intent.putExtras(b);
            startActivity(intent);

        };
        return v;
    }

    @Override
    public void onRefresh() {
        // Reloads through the one-argument loadStatTypes overload with the category id that
        // newInstance stored.
        viewModel.loadStatTypes(""+matchCategoryId);
    }
}
