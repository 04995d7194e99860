/*
 * Lists squad groups, each row titled and holding its own nested player list: an optional "Admin"
 * row from value1 comes first, then one row per position in value. Each bind gives the row's inner
 * RecyclerView a fresh PlayerAdapter2.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.SquadFragment;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.PlayerResponseModel;

public class PositionAdapter extends RecyclerView.Adapter {
    public SquadFragment listener;
    public PlayerResponseModel response;

    public PositionAdapter(SquadFragment listener,PlayerResponseModel response) {
        this.listener = listener;
        this.response = response;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.position_players_item,parent,false);
        return new PositionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // row 0 holds the admins when there are any, the positions follow
        if(position==0 || getItemCount() == response.value.size()) {
            // Example: 3 positions and 2 admins give 4 rows, where row 0 is Admin and row 2 shows
            // value[1]; with no admins getItemCount equals value.size(), every row lands in the
            // first branch, this check fails, and row n shows value[n].
            if(response.value1 != null && response.value1.size() > 0) {
                ((PositionViewHolder)holder).positionName.setText("Admin");
                // A new PlayerAdapter2 is built on each bind, so the nested list always matches
                // this row's group.
                PlayerAdapter2 adapter = new PlayerAdapter2(response.value1,listener);
               ((PositionViewHolder)holder).playersRecycler.setAdapter(adapter);
            }

            else {
                ((PositionViewHolder)holder).positionName.setText(""+response.value.get(position).position_name);
                PlayerAdapter2 adapter = new PlayerAdapter2(response.value.get(position).players,listener);
                ((PositionViewHolder)holder).playersRecycler.setAdapter(adapter);
            }
        } else {
            ((PositionViewHolder)holder).positionName.setText(""+response.value.get(position-1).position_name);
            // Offset by one because row 0 holds the admin row.
            PlayerAdapter2 adapter = new PlayerAdapter2(response.value.get(position-1).players,listener);
            ((PositionViewHolder)holder).playersRecycler.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        // value must be non-null; value1 adds one row only when it holds at least one admin.
        if(response.value1 != null && response.value1.size() > 0) return response.value.size() + 1;
        else return response.value.size();
    }

    public class PositionViewHolder extends RecyclerView.ViewHolder {
        public TextView positionName;
        public RecyclerView playersRecycler;

        public PositionViewHolder(@NonNull View itemView) {
            super(itemView);
            positionName = itemView.findViewById(R.id.positiontv);
            playersRecycler = itemView.findViewById(R.id.playerRv);
        }
    }
}
