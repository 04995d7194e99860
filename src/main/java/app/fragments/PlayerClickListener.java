/*
 * Opens the player detail screen for one entry of a lineup list. Each click reads the entry at the
 * stored index and copies its player and team fields into a Bundle under fixed keys. It then
 * starts PlayerDetailActivity from the owner's fragment.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renroza.arrmangoalscore.activity.PlayerDetailActivity;
import com.renroza.arrmangoalscore.model.SubModel;

import java.util.List;

public class PlayerClickListener implements View.OnClickListener {
    public final LineUpObserver owner;
    /**
     * This is a raw list, and each element read here is cast to SubModel.SubMember, so any other
     * element type fails with ClassCastException on click.
     */
    public final List players;
    /**
     * The index is fixed when the listener is created, but the list is read at click time, so
     * whatever entry sits at this position then is used.
     */
    public final int index;

    public PlayerClickListener(LineUpObserver owner, List players, int index) {
        this.owner = owner;
        this.players = players;
        this.index = index;
    }
    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putString("type", "view");
        b.putString("player_name", ((SubModel.SubMember) players.get(index)).playerModel.player_name);
        b.putString("player_photo", ((SubModel.SubMember) players.get(index)).playerModel.player_photo);
        // Age and player id go in as ints and must be read back with getInt; every other value is
        // a string.
        b.putInt("player_age", ((SubModel.SubMember) players.get(index)).playerModel.player_age);
        b.putString("player_number", ((SubModel.SubMember) players.get(index)).playerModel.player_number);
        b.putString("id_card", ((SubModel.SubMember) players.get(index)).playerModel.id_card);
        try {
            // When level_name is non-null, equals(null) is false and the name is stored. When it
            // is null, the call throws NullPointerException, and the catch block takes the level
            // from teamlevel, or an empty string if teamlevel is null.
            if (!((SubModel.SubMember) players.get(index)).playerModel.level_name.equals(null))
                b.putString("level", ((SubModel.SubMember) players.get(index)).playerModel.level_name);
        } catch (Exception e) {
            if (((SubModel.SubMember) players.get(index)).playerModel.teamlevel == null) {
                b.putString("level", "");
            } else {
                b.putString("level", ((SubModel.SubMember) players.get(index)).playerModel.teamlevel.level_name);
            }

        }
        b.putString("player_phone", ((SubModel.SubMember) players.get(index)).playerModel.player_phone);
        b.putInt("player_id", ((SubModel.SubMember) players.get(index)).playerModel.player_id);
        b.putString("position_name", ((SubModel.SubMember) players.get(index)).playerModel.position_name);
        b.putString("matches", ((SubModel.SubMember) players.get(index)).playerModel.matches);
        b.putString("goals", ((SubModel.SubMember) players.get(index)).playerModel.goals);
        b.putString("assists", ((SubModel.SubMember) players.get(index)).playerModel.assists);
        b.putString("birthday", ((SubModel.SubMember) players.get(index)).playerModel.birthday);
        b.putString("hometown", ((SubModel.SubMember) players.get(index)).playerModel.hometown);
        b.putString("country", ((SubModel.SubMember) players.get(index)).playerModel.country);
        b.putString("weight", ((SubModel.SubMember) players.get(index)).playerModel.weight);
        b.putString("height", ((SubModel.SubMember) players.get(index)).playerModel.height);
        b.putString("personal_job", ((SubModel.SubMember) players.get(index)).playerModel.personal_job);
        b.putString("player_photo1", ((SubModel.SubMember) players.get(index)).playerModel.player_photo1);
        b.putString("player_photo2", ((SubModel.SubMember) players.get(index)).playerModel.player_photo2);
        b.putString("player_photo3", ((SubModel.SubMember) players.get(index)).playerModel.player_photo3);
        b.putString("preferred_foot", ((SubModel.SubMember) players.get(index)).playerModel.preferred_foot);
        b.putString("playing_style", ((SubModel.SubMember) players.get(index)).playerModel.playing_style);
        b.putString("profile_link", ((SubModel.SubMember) players.get(index)).playerModel.profile_link);
        b.putString("page_link", ((SubModel.SubMember) players.get(index)).playerModel.page_link);
        // With no team, placeholder id 0 and empty strings are sent; the link key is not set in
        // that branch, so the receiver finds no value for it.
        if(((SubModel.SubMember) players.get(index)).playerModel.team!=null) {
            b.putInt("team_home_id", ((SubModel.SubMember) players.get(index)).playerModel.team.team_id);
            b.putString("team_name", ((SubModel.SubMember) players.get(index)).playerModel.team.team_name);
            b.putString("hometeam_logo", ((SubModel.SubMember) players.get(index)).playerModel.team.team_logo);
            b.putString("hteam_address", ((SubModel.SubMember) players.get(index)).playerModel.team.team_address);
            b.putString("link", ((SubModel.SubMember) players.get(index)).playerModel.team.link);
        }else {
            b.putInt("team_home_id", 0);
            b.putString("team_name", "");
            b.putString("hometeam_logo", "");
            b.putString("hteam_address", "");
        }
        // requireActivity throws IllegalStateException when the fragment is no longer attached to
        // an activity.
        Intent intent = new Intent(owner.fragment.requireActivity(), PlayerDetailActivity.class);
        intent.putExtras(b);
        owner.fragment.startActivity(intent, null);
    }
}
