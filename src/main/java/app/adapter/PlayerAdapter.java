/*
 * Lists a match's players as rows that show a name and a photo loaded with Picasso. Tapping a row
 * copies the tapped player's fields into a Bundle and opens PlayerDetailActivity. The
 * LineUpFragment host supplies the context for that screen and starts it. The list is held as
 * passed in, and a null list counts as empty in getItemCount.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.PlayerDetailActivity;
import com.renroza.arrmangoalscore.model.PlayerModel;

import java.util.List;

import app.fragments.LineUpFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<PlayerModel> players;
    public LineUpFragment host;

    /**
     * The list is raw, so its elements are expected to be PlayerModel; any other element fails
     * with a ClassCastException when it is read into a PlayerModel variable.
     */
    public PlayerAdapter(LineUpFragment host,List byMatchList) {
        players = byMatchList;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_item, parent, false);
        return new PlayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlayerViewHolder holder = (PlayerViewHolder) viewHolder;
        PlayerModel item = players.get(position);
        // The position text is cleared on every bind, so a recycled row never shows an old value.
        holder.positionView.setText("");
        holder.nameView.setText(item.player_name);
        // image request for the player photo
        RequestCreator creator = Picasso.get().load("https://media.example/public/images/" + item.player_photo);
        creator.placeholder(R.drawable.ic_launcher_background);
        creator.centerCrop();
        creator.resize(80, 80);
        creator.into(holder.photoView,null);
    }

    @Override
    public int getItemCount() {
        return (players != null) ? players.size() : 0;
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public TextView nameView, positionView;

        public PlayerViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.playernametv);
            positionView = view.findViewById(R.id.playerpositiontv);
            ImageView settingImge = view.findViewById(R.id.subsettingimg);
            photoView = view.findViewById(R.id.imageView5);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The player is read from the outer adapter's list at tap time, using this
                    // holder's current adapter position, not the position it had when it was
                    // bound.
                    PlayerModel playerModel = players.get(getAdapterPosition());
                    Bundle b = new Bundle();
                    b.putString("player_name", playerModel.player_name);
                    b.putString("player_photo", playerModel.player_photo);
                    b.putInt("player_age", playerModel.player_age);
                    b.putString("player_number", playerModel.player_number);
                    b.putString("id_card", playerModel.id_card);
                    // If level_name is non-null, equals(null) is false and that level is stored.
                    // If level_name is null, the call throws NullPointerException, and the catch
                    // block uses teamlevel's level_name instead, or an empty string when teamlevel
                    // is also null.
                    try {
                        if (!playerModel.level_name.equals(null)) {
                            b.putString("level", playerModel.level_name);
                        }
                    } catch (Exception e) {
                        if (playerModel.teamlevel == null) {
                            b.putString("level", "");
                        } else {
                            b.putString("level", playerModel.teamlevel.level_name);
                        }
                    }

                    b.putString("player_phone", playerModel.player_phone);
                    b.putInt("player_id", playerModel.player_id);
                    b.putString("position_name", playerModel.position_name);
                    b.putString("matches", playerModel.matches);
                    b.putString("goals", playerModel.goals);
                    b.putString("assists", playerModel.assists);
                    b.putString("birthday", playerModel.birthday);
                    b.putString("hometown", playerModel.hometown);
                    b.putString("country", playerModel.country);
                    b.putString("weight", playerModel.weight);
                    b.putString("height", playerModel.height);
                    b.putString("personal_job", playerModel.personal_job);
                    b.putString("player_photo1", playerModel.player_photo1);
                    b.putString("player_photo2", playerModel.player_photo2);
                    b.putString("player_photo3", playerModel.player_photo3);
                    b.putString("preferred_foot", playerModel.preferred_foot);
                    b.putString("playing_style", playerModel.playing_style);
                    b.putString("profile_link", playerModel.profile_link);
                    b.putString("page_link", playerModel.page_link);
                    // Without a team, the same keys are filled with 0 and empty strings so the
                    // detail screen gets defaults. The "link" key is only added when a team
                    // exists.
                    if (playerModel.team != null) {
                        b.putInt("team_home_id", playerModel.team.team_id);
                        b.putString("team_name", playerModel.team.team_name);
                        b.putString("hometeam_logo", playerModel.team.team_logo);
                        b.putString("hteam_address", playerModel.team.team_address);
                        b.putString("link", playerModel.team.link);
                    } else {
                        b.putInt("team_home_id", 0);
                        b.putString("team_name", "");
                        b.putString("hometeam_logo", "");
                        b.putString("hteam_address", "");
                    }
                    // requireContext throws IllegalStateException if the host fragment is no
                    // longer attached when the row is tapped.
                    Intent i = new Intent(host.requireContext(), PlayerDetailActivity.class);
                    i.putExtras(b);
                    host.startActivity(i, null);
                }
            });
        }
    }
}
