/*
 * Lists the players of one squad group, each row showing a circular photo, a name and either a
 * level name or a shirt number. Tapping a row copies the player's fields into a bundle, together
 * with a team name read from TeamDetailActivity and a few fixed team values, and opens the player
 * detail screen. The click handler is attached once per view holder and looks up the player by the
 * holder's current position at tap time.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.text.TextFormatter;
import app.fragments.SquadFragment;
import com.squareup.picasso.Picasso;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.PlayerDetailActivity;
import com.renroza.arrmangoalscore.activity.TeamDetailActivity;
import com.renroza.arrmangoalscore.model.PlayerModel;

import java.util.List;

/**
 * players is only read; PositionAdapter builds a new instance for each group it binds.
 */
public class PlayerAdapter2 extends RecyclerView.Adapter {
    public List<PlayerModel> players;

    public PlayerAdapter2(List<PlayerModel> players, SquadFragment listener) {
        this.players = players;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_item,parent,false);
        return new PlayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PlayerModel player = players.get(position);
        // A non-null level_name is shown, otherwise player_number; the "" + prefix converts either
        // value to a String before setText.
        if(player.level_name != null) {
            ((PlayerViewHolder)holder).playerPosition.setText(""+player.level_name);
        } else ((PlayerViewHolder)holder).playerPosition.setText(""+player.player_number);

            ((PlayerViewHolder)holder).playerName.setText(TextFormatter.format(player.player_name));

        // The photo is cropped to a circle; nologoyet shows while loading and stays if the load
        // fails.
        Picasso.get().load("https://images.example/public/images/"+player.player_photo)
                    .fit()
                    .noFade()
                    .placeholder(R.drawable.nologoyet)
                    .error(R.drawable.nologoyet)
                    .transform(new CropCircleTransformation())
                    .into(((PlayerViewHolder)holder).playerImage);

    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        public TextView playerName, playerPosition;
        public ImageView playerImage;

        /**
         * The listener is set here rather than in onBindViewHolder, so it is created once per
         * holder and must resolve the player at tap time.
         */
        public PlayerViewHolder(@NonNull View itemView) {
            super(itemView);
            playerName = itemView.findViewById(R.id.playernametv);
            playerPosition = itemView.findViewById(R.id.playerpositiontv);
            ImageView subSetting = itemView.findViewById(R.id.subsettingimg);
            playerImage = itemView.findViewById(R.id.imageView5);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition gives the row's current position in players, so the
                        // tapped player matches what is shown even after recycling.
                        PlayerModel player = players.get(getAdapterPosition());
                        Bundle bundle = new Bundle();
                        // type "view" comes first; the keys below are the names under which the
                        // detail screen receives each value.
                        bundle.putString("type","view");
                        bundle.putString("player_name",player.player_name);
                        bundle.putString("player_photo",player.player_photo);
                        bundle.putInt("player_age",player.player_age);
                        bundle.putString("player_number",player.player_number);
                        bundle.putString("id_card",player.id_card);
                        // a null level_name throws here and falls back to the team level
                        try {
                            // Since equals(null) is false for every non-null String, this test
                            // passes exactly when level_name is non-null.
                            if(!player.level_name.equals(null)) {
                                bundle.putString("level",player.level_name);
                            }
                        } catch (Exception e) {
                            // The fallback is the team's level_name when the player has a
                            // teamlevel, otherwise an empty level, so the "level" key is set on
                            // every path.
                            if(player.teamlevel == null) {
                                bundle.putString("level","");
                            } else bundle.putString("level",player.teamlevel.level_name);
                        }

                        bundle.putString("player_phone",player.player_phone);
                        bundle.putInt("player_id",player.player_id);
                        bundle.putString("position_name",player.position_name);
                        bundle.putString("matches",player.matches);
                        bundle.putString("goals",player.goals);
                        bundle.putString("assists",player.assists);

                        bundle.putString("birthday",player.birthday);
                        bundle.putString("hometown",player.hometown);
                        bundle.putString("country",player.country);
                        bundle.putString("weight",player.weight);
                        bundle.putString("personal_job",player.personal_job);
                        bundle.putString("height",player.height);

                        // The team name is read from the static TeamDetailActivity.teamName at tap
                        // time, not from the player.
                        bundle.putString("team_name", TeamDetailActivity.teamName);
                        // Home id 0 and an empty logo and address are fixed values here, not taken
                        // from the player.
                        bundle.putInt("team_home_id",0);
                        bundle.putString("hometeam_logo","");
                        bundle.putString("hteam_address","");

                        bundle.putString("player_photo1",player.player_photo1);
                        bundle.putString("player_photo2",player.player_photo2);
                        bundle.putString("player_photo3",player.player_photo3);
                        bundle.putString("preferred_foot",player.preferred_foot);
                        bundle.putString("playing_style",player.playing_style);
                        bundle.putString("profile_link",player.profile_link);
                        bundle.putString("page_link",player.page_link);
                        // Starts the detail screen from the tapped view's context with every extra
                        // attached.
                        Intent intent = new Intent(view.getContext(), PlayerDetailActivity.class);
                        intent.putExtras(bundle);
                        view.getContext().startActivity(intent);
                    }
                });


        }
    }
}
