/*
 * Shows one card per statistic type, each featuring the first player of that type's list with the
 * player's photo, name, team and total, plus a label picked from a string array by stat id. Taps
 * on the "view more" text and on the photo are forwarded to two listener fields that the host
 * assigns.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import util.text.TextFormatter;
import com.squareup.picasso.Picasso;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.Player;
import com.renroza.arrmangoalscore.model.PlayerStat;
import com.renroza.arrmangoalscore.model.StatType;

import java.util.List;

public class PlayerStatAdapter2 extends RecyclerView.Adapter {

    public List<StatType> stats;
    /**
     * Both listener fields must be set before a row is tapped; binding does not check them, so a
     * null listener throws NullPointerException on click.
     */
    public ViewMoreListener viewMoreListener;
    public PlayerClickListener playerClickListener;
    public String[] statAttributes;

    public PlayerStatAdapter2(Context context, List<StatType> stats) {
        this.stats = stats;
        // The stat_attribute labels are loaded once here, so binding needs no context.
        statAttributes = context.getResources().getStringArray(R.array.stat_attribute);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_stat_item,parent,false);
        return new PlayerStatViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // Only the first entry of playerStatList is shown, so every stat type's list must be
        // non-empty; statId is 1-based, for example statId 3 picks statAttributes[2].
        PlayerStat stat = stats.get(position).playerStatList.get(0);

        ((PlayerStatViewHolder)holder).statTitle.setText(stats.get(position).stName);
        ((PlayerStatViewHolder)holder).total.setText(stat.total);
        ((PlayerStatViewHolder)holder).statAttr.setText(statAttributes[stat.statId - 1]);
        ((PlayerStatViewHolder)holder).playerName.setText(TextFormatter.format(stat.playerDetail.pName));
        ((PlayerStatViewHolder)holder).playerTeam.setText(TextFormatter.format(stat.playerDetail.team.tname));
        // The player photo is cropped to a circle, with nologoyet as the loading placeholder.
        Picasso.get()
                .load("https://images.example/public/images/"+stat.playerDetail.playerPhoto)
                .fit()
                .placeholder(R.drawable.nologoyet)
                .noFade()
                .transform(new CropCircleTransformation())
                .into(((PlayerStatViewHolder)holder).playerImage);

        ((PlayerStatViewHolder)holder).viewMore.setOnClickListener(view -> viewMoreListener.onViewMoreClick(position));

        ((PlayerStatViewHolder)holder).playerImage.setOnClickListener(view -> playerClickListener.onPlayerClick(stat.playerDetail));

    }

    @Override
    public int getItemCount() {
        // A null stats list shows as empty instead of failing.
        if(stats == null) return 0;
        else return stats.size();
    }

    public class PlayerStatViewHolder extends RecyclerView.ViewHolder {
        public TextView statTitle,playerName,playerTeam,total,statAttr,viewMore;
        public ImageView playerImage;
        public PlayerStatViewHolder(@NonNull @NotNull View view) {
            super(view);
            statTitle = view.findViewById(R.id.txt_statTitle);
            playerName = view.findViewById(R.id.txt_playerName);
            playerTeam = view.findViewById(R.id.txt_playerTeam);
            total = view.findViewById(R.id.txt_total);
            statAttr = view.findViewById(R.id.txt_statAttr);
            viewMore = view.findViewById(R.id.txt_viewMore);
            playerImage = view.findViewById(R.id.img_player);
        }
    }

    /**
     * Receives the adapter position of the card whose view-more text was tapped.
     */
    public interface ViewMoreListener {
        void onViewMoreClick(int position);
    }

    /**
     * Receives the Player shown on the card whose photo was tapped.
     */
    public interface PlayerClickListener {
        void onPlayerClick(Player player);
    }

}
