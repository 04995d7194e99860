/*
 * Binds match events into a two-sided list where each row shows either the home column or the away
 * column, chosen by the event's homeAway flag. Each side fills in the time, the formatted player
 * name, an action icon loaded from the image server and an optional description line. Rows are
 * recycled, so every branch resets the visibility, colours and offset that an earlier binding may
 * have changed, and hides the other side's layout.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import util.text.TextFormatter;
import com.squareup.picasso.Picasso;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.ServerMatchFact;

import java.util.List;

/**
 * Holds the context only to look up colour resources during binding; facts is read by position and
 * never changed here.
 */
public class MatchFactAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ServerMatchFact.MatchFact> facts;
    public MatchFactAdapter(Context context,List<ServerMatchFact.MatchFact> facts) {
        this.context = context;
        this.facts = facts;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same row layout for every item, since getItemViewType always returns 0.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_fact_item,parent,false);
        return new MatchFactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // homeAway, time and action must be non-null, since each is dereferenced below;
        // action.actionId is also needed whenever desc is set.
        ServerMatchFact.MatchFact fact = facts.get(position);
        // A homeAway of "0" puts the event on the home side; any other value, "1" or "" included,
        // puts it on the away side.
        if(fact.homeAway.equals("0")) {
            ((MatchFactViewHolder) holder).homeLayout.setVisibility(View.VISIBLE);
            ((MatchFactViewHolder) holder).homeTime.setText(fact.time);
            // A time of "999" sets the time view INVISIBLE rather than GONE, so the empty slot
            // still takes its layout space.
            if(fact.time.equals("999")) ((MatchFactViewHolder) holder).homeTime.setVisibility(View.INVISIBLE);
            else ((MatchFactViewHolder) holder).homeTime.setVisibility(View.VISIBLE);
            ((MatchFactViewHolder) holder).homePlayer.setText(TextFormatter.format(fact.playerId));
            // The icon URL is the image base path plus actionIcon; the placeholder shows until it
            // loads, and fit sizes it to the ImageView.
            Picasso.get()
                    .load("https://images.example/public/images/"+fact.action.actionIcon)
                    .fit()
                    .noFade()
                    .placeholder(R.drawable.nologoyet)
                    .into(((MatchFactViewHolder) holder).homeAction);
            // With a description, the player name is shifted down 2 pixels and the description
            // line is shown; the else branch undoes both so a recycled row does not keep them.
            if(fact.desc != null) {
                ((MatchFactViewHolder) holder).homePlayer.setTranslationY(2);
                // actionId "1" is shown as an assist line, prefixed "assist by ", in the assist
                // colour with a black player name; any other action with a description gets a red
                // description and a green player name.
                if(fact.action.actionId.equals("1")) {
                    ((MatchFactViewHolder) holder).homeDesc.setVisibility(View.VISIBLE);
                    ((MatchFactViewHolder) holder).homeDesc.setText("assist by "+TextFormatter.format(fact.desc));
                    ((MatchFactViewHolder) holder).homeDesc.setTextColor(context.getResources().getColor(R.color.assist));
                    ((MatchFactViewHolder) holder).homePlayer.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    ((MatchFactViewHolder) holder).homeDesc.setVisibility(View.VISIBLE);
                    ((MatchFactViewHolder) holder).homeDesc.setText(TextFormatter.format(fact.desc));
                    ((MatchFactViewHolder) holder).homeDesc.setTextColor(context.getResources().getColor(R.color.red));
                    ((MatchFactViewHolder) holder).homePlayer.setTextColor(context.getResources().getColor(R.color.green));
                }
            } else {
                ((MatchFactViewHolder) holder).homePlayer.setTextColor(context.getResources().getColor(R.color.black));
                ((MatchFactViewHolder) holder).homeDesc.setVisibility(View.GONE);
                ((MatchFactViewHolder) holder).homePlayer.setTranslationY(0);
            }
            ((MatchFactViewHolder) holder).awayLayout.setVisibility(View.GONE);
        } else {
            ((MatchFactViewHolder) holder).awayLayout.setVisibility(View.VISIBLE);
            ((MatchFactViewHolder) holder).awayTime.setText(fact.time);
            // Mirrors the home branch for the away column; keep the two branches in step when
            // changing either.
            if(fact.time.equals("999")) ((MatchFactViewHolder) holder).awayTime.setVisibility(View.INVISIBLE);
            else ((MatchFactViewHolder) holder).awayTime.setVisibility(View.VISIBLE);
            ((MatchFactViewHolder) holder).awayPlayer.setText(TextFormatter.format(fact.playerId));
            Picasso.get()
                    .load("https://images.example/public/images/"+fact.action.actionIcon)
                    .fit()
                    .noFade()
                    .placeholder(R.drawable.nologoyet)
                    .into(((MatchFactViewHolder) holder).awayAction);
            if(fact.desc != null) {
                ((MatchFactViewHolder) holder).awayPlayer.setTranslationY(2);
                if(fact.action.actionId.equals("1")) {
                    ((MatchFactViewHolder) holder).awayDesc.setVisibility(View.VISIBLE);
                    ((MatchFactViewHolder) holder).awayDesc.setText("assist by "+TextFormatter.format(fact.desc));
                    ((MatchFactViewHolder) holder).awayDesc.setTextColor(context.getResources().getColor(R.color.assist));
                    ((MatchFactViewHolder) holder).awayPlayer.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    ((MatchFactViewHolder) holder).awayDesc.setVisibility(View.VISIBLE);
                    ((MatchFactViewHolder) holder).awayDesc.setText(TextFormatter.format(fact.desc));
                    ((MatchFactViewHolder) holder).awayDesc.setTextColor(context.getResources().getColor(R.color.red));
                    ((MatchFactViewHolder) holder).awayPlayer.setTextColor(context.getResources().getColor(R.color.green));
                }
            } else {
                ((MatchFactViewHolder) holder).awayPlayer.setTextColor(context.getResources().getColor(R.color.black));
                ((MatchFactViewHolder) holder).awayDesc.setVisibility(View.GONE);
                ((MatchFactViewHolder) holder).awayPlayer.setTranslationY(0);
            }
            ((MatchFactViewHolder) holder).homeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reads facts.size() directly, so facts must not be null.
        return facts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One row type covers both sides; the side is chosen inside onBindViewHolder instead.
        return 0;
    }

    /**
     * Holds both sides' views for one row; binding toggles layout1 and layout2 so only one side
     * shows.
     */
    public class MatchFactViewHolder extends RecyclerView.ViewHolder {
        public TextView homeTime, homeDesc, awayTime, awayDesc;
        public TextView homePlayer, awayPlayer;
        public ImageView homeAction, awayAction;
        public ConstraintLayout homeLayout, awayLayout;
        public MatchFactViewHolder(@NonNull View view) {
            super(view);
            homeLayout = view.findViewById(R.id.layout1);
            homeTime = view.findViewById(R.id.home_time);
            homeAction = view.findViewById(R.id.home_action);
            homePlayer = view.findViewById(R.id.home_player);
            homeDesc = view.findViewById(R.id.home_desc);
            awayLayout = view.findViewById(R.id.layout2);
            awayTime = view.findViewById(R.id.away_time);
            awayPlayer = view.findViewById(R.id.away_player);
            awayAction = view.findViewById(R.id.away_action);
            awayDesc = view.findViewById(R.id.away_desc);
        }
    }
}
