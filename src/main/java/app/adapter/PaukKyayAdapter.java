/*
 * Shows one row per PaukKyayList entry with both team names and goals, a time, and the start and
 * end body and total values. Each row opens the description screen for its entry through
 * DescriptionClickListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.text.TextFormatter;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.PaukKyayModel;

import java.util.List;

/**
 * items is only read by position; the adapter never changes the list, so callers must notify it
 * after changing the list.
 */
public class PaukKyayAdapter extends RecyclerView.Adapter {
    public List<PaukKyayModel.PaukKyayList> items;

    public PaukKyayAdapter(List<PaukKyayModel.PaukKyayList> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the item_paukkyae layout, which is not attached to the parent here;
        // RecyclerView adds it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paukkyae,parent,false);
        return new PaukKyayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaukKyayModel.PaukKyayList items1 = items.get(position);

        ((PaukKyayViewHolder)holder).team1Name.setText(TextFormatter.format(items.get(position).team1_name));
        ((PaukKyayViewHolder)holder).team1Goal.setText(items.get(position).team1_goal);
        ((PaukKyayViewHolder)holder).time.setText(TextFormatter.format(items.get(position).time));
        ((PaukKyayViewHolder)holder).team2Goal.setText(items.get(position).team2_goal);
        ((PaukKyayViewHolder)holder).team2Name.setText(TextFormatter.format(items.get(position).team2_name));
        ((PaukKyayViewHolder)holder).startBody.setText(items.get(position).start_body);
        ((PaukKyayViewHolder)holder).startTotal.setText(items.get(position).start_total);
        ((PaukKyayViewHolder)holder).endBody.setText(items.get(position).end_body);
        ((PaukKyayViewHolder)holder).endTotal.setText(items.get(position).end_total);

        // The description is copied on each bind and a new listener replaces the old one, so a
        // recycled row opens the text of the entry it now shows, not the one it was created for.
        final String description = items.get(position).description;
        ((PaukKyayViewHolder)holder).itemView.setOnClickListener(new DescriptionClickListener(PaukKyayAdapter.this,description));
    }

    @Override
    public int getItemCount() {
        // items must be non-null; an empty list simply shows no rows.
        return items.size();
    }

    /**
     * Looks up the nine text views once per inflated row so binding only sets text.
     */
    public class PaukKyayViewHolder extends RecyclerView.ViewHolder {
        public TextView team1Name,team2Name,team1Goal,team2Goal,time,startBody,startTotal,endBody,endTotal;
        public PaukKyayViewHolder(@NonNull View itemView) {
            super(itemView);
            team1Name = itemView.findViewById(R.id.team1_name);
            team2Name = itemView.findViewById(R.id.team2_name);
            team1Goal = itemView.findViewById(R.id.team1_goal);
            team2Goal = itemView.findViewById(R.id.team2_goal);
            time = itemView.findViewById(R.id.time);
            startBody = itemView.findViewById(R.id.start_body);
            startTotal = itemView.findViewById(R.id.start_total);
            endBody = itemView.findViewById(R.id.end_body);
            endTotal = itemView.findViewById(R.id.end_total);

        }
    }
}
