/*
 * Opens PlayerDetailActivity for one sub member by copying its player's fields into the intent
 * extras when the view is clicked. It is built with the observer, the list of members from that
 * update and the member's index; the observer gives access to the fragment that starts the
 * activity. The member is read from the list at click time, not when the listener is built.
 * LineUpObserver attaches it to away coach photos.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renroza.arrmangoalscore.activity.PlayerDetailActivity;
import com.renroza.arrmangoalscore.model.SubModel;

import java.util.List;

public class PlayerClickListener2 implements View.OnClickListener
{
    /**
     * Gives access to the fragment that starts the activity.
     */
    public final LineUpObserver observer;
    /**
     * Raw list holding SubMember objects, the same list LineUpObserver received; each access below
     * casts the entry.
     */
    public final List members;
    /**
     * Index into members, taken from the loop counter when the listener was created.
     */
    public final int position;

    public PlayerClickListener2(LineUpObserver lineUpObserver, List list, int i) {
        observer = lineUpObserver;
        members = list;
        position = i ;
    }
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Adds a "type" extra with the value "view" ahead of the player fields.
        bundle.putString("type", "view");
        bundle.putString("player_name", ((SubModel.SubMember) this.members.get(this.position)).playerModel.player_name);
        bundle.putString("player_photo", ((SubModel.SubMember) this.members.get(this.position)).playerModel.player_photo);
        // Age and player_id are stored with putInt, and every other player field with putString.
        bundle.putInt("player_age", ((SubModel.SubMember) this.members.get(this.position)).playerModel.player_age);
        bundle.putString("player_number", ((SubModel.SubMember) this.members.get(this.position)).playerModel.player_number);
        bundle.putString("id_card", ((SubModel.SubMember) this.members.get(this.position)).playerModel.id_card);
        // a missing level_name throws here and falls back to the team level
        try {
            if (!((SubModel.SubMember) this.members.get(this.position)).playerModel.level_name.equals(null)) {
                bundle.putString("level", ((SubModel.SubMember) this.members.get(this.position)).playerModel.level_name);
            }
        } catch (Exception e) {
            // When level_name cannot be read, the team level's name is used, or an empty string
            // when there is no team level.
            if (((SubModel.SubMember) this.members.get(this.position)).playerModel.teamlevel == null) {
                bundle.putString("level", "");
            } else {
                bundle.putString("level", ((SubModel.SubMember) this.members.get(this.position)).playerModel.teamlevel.level_name);
            }
        }
        bundle.putString("player_phone",((SubModel.SubMember) this.members.get(this.position)).playerModel.player_phone);
        bundle.putInt("player_id",((SubModel.SubMember) this.members.get(this.position)).playerModel.player_id);
        bundle.putString("position_name",((SubModel.SubMember) this.members.get(this.position)).playerModel.position_name);
        bundle.putString("matches",((SubModel.SubMember) this.members.get(this.position)).playerModel.matches);
        bundle.putString("goals",((SubModel.SubMember) this.members.get(this.position)).playerModel.goals);
        bundle.putString("assists",((SubModel.SubMember) this.members.get(this.position)).playerModel.assists);
        bundle.putString("birthday",((SubModel.SubMember) this.members.get(this.position)).playerModel.birthday);
        bundle.putString("hometown",((SubModel.SubMember) this.members.get(this.position)).playerModel.hometown);
        bundle.putString("country",((SubModel.SubMember) this.members.get(this.position)).playerModel.country);
        bundle.putString("weight",((SubModel.SubMember) this.members.get(this.position)).playerModel.weight);
        bundle.putString("height",((SubModel.SubMember) this.members.get(this.position)).playerModel.height);
        bundle.putString("personal_job",((SubModel.SubMember) this.members.get(this.position)).playerModel.personal_job);
        bundle.putString("player_photo1",((SubModel.SubMember) this.members.get(this.position)).playerModel.player_photo1);
        bundle.putString("player_photo2",((SubModel.SubMember) this.members.get(this.position)).playerModel.player_photo2);
        bundle.putString("player_photo3",((SubModel.SubMember) this.members.get(this.position)).playerModel.player_photo3);
        bundle.putString("preferred_foot",((SubModel.SubMember) this.members.get(this.position)).playerModel.preferred_foot);
        bundle.putString("playing_style",((SubModel.SubMember) this.members.get(this.position)).playerModel.playing_style);
        bundle.putString("profile_link",((SubModel.SubMember) this.members.get(this.position)).playerModel.profile_link);
        bundle.putString("page_link",((SubModel.SubMember) this.members.get(this.position)).playerModel.page_link);
        // The player's own team id is stored under the key team_home_id, whichever side the member
        // is on.
        if (((SubModel.SubMember) this.members.get(this.position)).playerModel.team != null) {
            bundle.putInt("team_home_id", ((SubModel.SubMember) this.members.get(this.position)).playerModel.team.team_id);
            bundle.putString("team_name", ((SubModel.SubMember) this.members.get(this.position)).playerModel.team.team_name);
            bundle.putString("hometeam_logo", ((SubModel.SubMember) this.members.get(this.position)).playerModel.team.team_logo);
            bundle.putString("hteam_address", ((SubModel.SubMember) this.members.get(this.position)).playerModel.team.team_address);
            bundle.putString("link", ((SubModel.SubMember) this.members.get(this.position)).playerModel.team.link);
        } else {
            bundle.putInt("team_home_id", 0);
            bundle.putString("team_name", "");
            bundle.putString("hometeam_logo", "");
            bundle.putString("hteam_address", "");
        }
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        Intent intent = new Intent(observer.fragment.requireActivity(), PlayerDetailActivity.class);
        intent.putExtras(bundle);
        // The activity is started through the fragment, with no options bundle.
        observer.fragment.startActivity(intent, null);
    }
}
