/*
 * Shows a ranked list of player statistics in a RecyclerView, one ps_detail_item row per
 * PlayerStat, in list order. onCreateViewHolder inflates the row and caches its views.
 * onBindViewHolder fills in the name, team, totals, rank and two Picasso-loaded images, and a tap
 * hands the row's Player to the externally assigned listener. The list is held by reference, so
 * callers that change it must notify the adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.Player;
import com.renroza.arrmangoalscore.model.PlayerStat;

import java.util.List;

public class PlayerStatAdapter extends RecyclerView.Adapter{
    public List<PlayerStat> stats;
    /**
     * Every row click calls this without a null check, so it must be set before rows can be
     * tapped.
     */
    public PlayerStatClickListener listener;

    public PlayerStatAdapter(Context context, List<PlayerStat> stats) {
        this.stats = stats;
    }

    @Override
    public int getItemCount() {
        return stats.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PlayerStatViewHolder.
        PlayerStatViewHolder viewHolder = (PlayerStatViewHolder) holder;
        PlayerStat stat = stats.get(position);

        // For example, player "Ali" on team "FC" is shown as "Ali (FC)".
        viewHolder.playerName.setText(stat.playerDetail.pName+" ("+stat.playerDetail.team.tname+")");
        viewHolder.description.setText(stat.desc+": "+stat.secTotal);
        viewHolder.total.setText(stat.total);
        // The rank is one-based, so the first item shows "1".
        viewHolder.number.setText(String.valueOf(position+1));

        // The player photo is fitted to the view, cropped to fill it, then masked to a circle, and
        // nologoyet shows while it loads.
        RequestCreator playerRequest = Picasso.get()
                .load("https://media.example/public/images/" + stat.playerDetail.playerPhoto);
        playerRequest.placeholder(R.drawable.nologoyet);
        playerRequest.fit();
        playerRequest.centerCrop();
        playerRequest.transform(new CropCircleTransformation());
        playerRequest.into(viewHolder.playerImage, null);
        // The team logo is decoded at 100 by 100 pixels before cropping and gets no circle mask.
        RequestCreator logoRequest = Picasso.get()
                .load("https://media.example/public/images/" + stat.playerDetail.team.teamLogo);
        logoRequest.placeholder(R.drawable.nologoyet);
        logoRequest.resize(100, 100);
        logoRequest.centerCrop();
        logoRequest.into(viewHolder.teamLogo, null);

        // Visibility is set in both branches because a recycled holder keeps the previous row's
        // state; secTotal must be non-null for this equals call.
        if (stat.secTotal.equals("999")) viewHolder.description.setVisibility(View.GONE);
        else  viewHolder.description.setVisibility(View.VISIBLE);
        // The lambda captures this row's stat, so the listener receives the player bound at this
        // position.
        viewHolder.itemView.setOnClickListener(view -> {
            listener.onPlayerClick(stat.playerDetail);
        });
    }

    public class PlayerStatViewHolder extends RecyclerView.ViewHolder {
        public TextView playerName;
        public TextView total;
        public TextView number;
        public TextView description;
        public ImageView playerImage;
        public ImageView teamLogo;
        public PlayerStatViewHolder(View view) {
            super(view);
            playerName = view.findViewById(R.id.txt_playerName);
            description = view.findViewById(R.id.txt_playerDesc);
            total = view.findViewById(R.id.txt_total);
            number = view.findViewById(R.id.txt_No);
            playerImage = view.findViewById(R.id.img_player);
            teamLogo = view.findViewById(R.id.img_teamLogo);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ps_detail_item, parent, false);
        return new PlayerStatViewHolder(view);
    }
    /**
     * Implemented by the host screen to react to a tapped player.
     */
    public interface PlayerStatClickListener {
        void onPlayerClick(Player player);
    }
}
