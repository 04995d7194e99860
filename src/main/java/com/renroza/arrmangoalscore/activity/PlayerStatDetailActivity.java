/*
 * Lists the players of one stat category and opens a player's detail screen when one is tapped.
 * The category is chosen by an index from the intent and read from the static statTypes list held
 * by PlayerStatFragment. That list must already be filled, and the index must be in range, before
 * this activity starts. A tap packs the player's fields into a Bundle under the keys
 * PlayerDetailActivity reads, then launches that screen.
 */
package com.renroza.arrmangoalscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PlayerStatAdapter;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.fragment.PlayerStatFragment;
import com.renroza.arrmangoalscore.model.Player;
import com.renroza.arrmangoalscore.model.PlayerStat;

import java.util.ArrayList;
import java.util.List;

public class PlayerStatDetailActivity extends AppCompatActivity {

    public List<PlayerStat> playerStats;
    public RecyclerView recyclerView;
    public PlayerStatAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_stat_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        playerStats = new ArrayList<>();
        // Defaults to 0, so a launch without the extra shows the first category.
        int position = getIntent().getIntExtra("position",0);
        playerStats = PlayerStatFragment.statTypes.get(position).playerStatList;
        setTitle(PlayerStatFragment.statTypes.get(position).stName);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        adapter = new PlayerStatAdapter(this, playerStats);
        recyclerView.setAdapter(adapter);


        // The listener is a public field on the adapter, assigned after the adapter is attached to
        // the RecyclerView.
        adapter.listener = new PlayerStatAdapter.PlayerStatClickListener() {
            @Override
            public void onPlayerClick(Player player) {
                //click to View Player Detail
                Bundle b = new Bundle();
                b.putString("type","view");
                b.putString("player_name",player.pName);
                b.putString("player_photo",player.playerPhoto);
                b.putInt("player_age",player.player_age);
                b.putString("player_number",player.player_number);
                b.putString("id_card",player.id_card);
                try{
                    // If level_name is null, this call throws and the catch takes over. The catch
                    // uses the team level's name, or "" when there is no team level. A non-null
                    // level_name is stored directly.
                    if(!player.level_name.equals(null)){
                        b.putString("level",player.level_name);
                    }
                }catch (Exception e){
                    if(player.teamlevel == null){
                        b.putString("level","");
                    }else{
                        b.putString("level",player.teamlevel.level_name);
                    }
                }
                b.putString("player_phone",player.player_phone);
                b.putInt("player_id",player.pId);
                b.putString("position_name",player.position_name);
                b.putString("matches",player.matches);
                b.putString("goals",player.goals);
                b.putString("assists",player.assists);
                b.putString("birthday",player.birthday);
                b.putString("hometown",player.hometown);
                b.putString("country",player.country);
                b.putString("weight",player.weight);
                b.putString("height",player.height);
                // With no team, the id is put as 0, which makes the team label on the detail
                // screen ignore clicks. The team name is put as "", which hides that label.
                if(player.team != null){
                    b.putInt("team_home_id",player.team.tid);
                    b.putString("team_name",player.team.tname);
                    b.putString("hometeam_logo",player.team.teamLogo);
                    b.putString("hteam_address",player.team.teamAddress);
                }else{
                    b.putInt("team_home_id",0);
                    b.putString("team_name","");
                    b.putString("hometeam_logo","");
                    b.putString("hteam_address","");
                }
                // Keys not put here, such as the extra photos, the profile and page links,
                // personal job, preferred foot and playing style, read as "" on the detail screen.
                // Their views therefore stay hidden.
                Intent intent = new Intent(PlayerStatDetailActivity.this, PlayerDetailActivity.class);
                intent.putExtras(b);
                startActivity(intent);


            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
