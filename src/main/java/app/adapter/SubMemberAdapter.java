/*
 * Shows the substitute players of a line-up as sub_item rows with name and photo. A tap launches
 * PlayerDetailActivity with the tapped player's details copied into intent extras. Each holder
 * registers its click handler once and resolves the member by its adapter position at click time,
 * so binding only has to fill in text and the image. The LineUpFragment supplies both the context
 * and the startActivity call.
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

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.PlayerDetailActivity;
import com.renroza.arrmangoalscore.model.SubModel;

import app.fragments.LineUpFragment;

import java.util.List;

public class SubMemberAdapter extends RecyclerView.Adapter {
    public List<SubModel.SubMember> members;
    public LineUpFragment fragment;
    /**
     * The raw List is stored without a check, so its elements must be SubModel.SubMember or the
     * later reads fail with a ClassCastException.
     */
    public SubMemberAdapter(List members, LineUpFragment fragment) {
        this.members = members;
        this.fragment = fragment;
    }
    public class SubMemberViewHolder extends RecyclerView.ViewHolder {
        public TextView playerName;
        public TextView position;
        public ImageView photo;
        public SubMemberViewHolder(View view) {
            super(view);
            playerName = view.findViewById(R.id.playernametv);
            position = view.findViewById(R.id.playerpositiontv);
            ImageView sub = view.findViewById(R.id.subsettingimg);
            photo = view.findViewById(R.id.imageView5);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current place in the list, so the member
                    // fetched is the one this row shows now.
                    int adapterPosition = getAdapterPosition();
                    SubModel.SubMember member = members.get(adapterPosition);
                    Bundle bundle = new Bundle();
                    // Each extra is read back by its key, so a key renamed here must also be
                    // renamed where PlayerDetailActivity reads it, or that field arrives missing.
                    bundle.putString("player_name", member.playerModel.player_name);
                    bundle.putString("player_photo", member.playerModel.player_photo);
                    bundle.putInt("player_age", member.playerModel.player_age);
                    bundle.putString("player_number", member.playerModel.player_number);
                    bundle.putString("id_card", member.playerModel.id_card);
                    // A non-null level_name is stored directly, because equals(null) returns
                    // false. A null level_name throws NullPointerException on this call, and the
                    // catch then falls back to teamlevel's level_name, or to an empty string when
                    // teamlevel is null.
                    try {
                        if (!member.playerModel.level_name.equals(null)) {
                            bundle.putString("level", member.playerModel.level_name);
                        }
                    } catch (Exception e) {
                        if (member.playerModel.teamlevel == null) {
                            bundle.putString("level", "");

                        } else
                            bundle.putString("level", member.playerModel.teamlevel.level_name);


                    }

                    bundle.putString("player_phone", member.playerModel.player_phone);
                    bundle.putInt("player_id", member.playerModel.player_id);
                    bundle.putString("position_name",member.playerModel.position_name);
                    bundle.putString("matches",member.playerModel.matches);
                    bundle.putString("goals",member.playerModel.goals);
                    bundle.putString("assists",member.playerModel.assists);
                    bundle.putString("birthday",member.playerModel.birthday);
                    bundle.putString("hometown",member.playerModel.hometown);
                    bundle.putString("country",member.playerModel.country);
                    bundle.putString("weight",member.playerModel.weight);
                    bundle.putString("height",member.playerModel.height);
                    bundle.putString("personal_job",member.playerModel.personal_job);
                    bundle.putString("player_photo1",member.playerModel.player_photo1);
                    bundle.putString("player_photo2",member.playerModel.player_photo2);
                    bundle.putString("player_photo3",member.playerModel.player_photo3);
                    bundle.putString("preferred_foot",member.playerModel.preferred_foot);
                    bundle.putString("playing_style",member.playerModel.playing_style);
                    bundle.putString("profile_link",member.playerModel.profile_link);
                    bundle.putString("page_link",member.playerModel.page_link);
                    // Without a team, the id falls back to 0 and the name, logo and address to
                    // empty strings; "link" is not added in that branch, so the receiver finds it
                    // absent.
                    if (member.playerModel.team!= null) {
                        bundle.putInt("team_home_id", member.playerModel.team.team_id);
                        bundle.putString("team_name",member.playerModel.team.team_name);
                        bundle.putString("hometeam_logo",member.playerModel.team.team_logo);
                        bundle.putString("hteam_address",member.playerModel.team.team_address);
                        bundle.putString("link",member.playerModel.team.link);
                    }else {
                        bundle.putInt("team_home_id", 0);
                        bundle.putString("team_name", "");
                        bundle.putString("hometeam_logo", "");
                        bundle.putString("hteam_address", "");
                    }
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when the row is tapped.
                    Intent intent = new Intent(fragment.requireContext(), PlayerDetailActivity.class);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent, null);
                }});


        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_item,
                parent, false);
        return new SubMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubMemberViewHolder viewHolder = (SubMemberViewHolder) holder;
        SubModel.SubMember member = members.get(position);
        // The position text is cleared on every bind, so a recycled row never shows stale text.
        viewHolder.position.setText("");
        viewHolder.playerName.setText(member.playerModel.player_name);
        RequestCreator request = Picasso.get().load("https://media.example/public/images/" + member.playerModel.player_photo);
        request.placeholder(R.drawable.ic_launcher_background);
        request.centerCrop();
        // Picasso's centerCrop needs a target size, which resize supplies here as 80 by 80 pixels.
        request.resize(80,80);
        request.into(viewHolder.photo, null);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (members != null)
            return members.size();
        else return 0;
    }
}
