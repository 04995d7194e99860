/*
 * Shows a searchable list of teams with a name, a rounded logo and a star for favourites, and
 * opens the team detail screen on tap. teams is the list on screen and is the same list the caller
 * passed in; allTeams is a copy taken at construction. The filter matches names in allTeams, then
 * clears and refills teams with the matches, so filtering changes the caller's list as well.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.text.TextFormatter;
import com.squareup.picasso.Picasso;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.TeamDetailActivity;
import com.renroza.arrmangoalscore.model.MatchesSearchModel;

import java.util.ArrayList;
import java.util.List;

public class TeamSearchAdapter extends RecyclerView.Adapter {
    public List<MatchesSearchModel.MatchesSearchList> teams;
    public List<MatchesSearchModel.MatchesSearchList> allTeams;

    public TeamSearchAdapter(List<MatchesSearchModel.MatchesSearchList> teams) {
        this.teams = teams;
        // The copy is taken before any filtering, so clearing teams later never removes teams from
        // the search pool; teams added to the caller's list afterwards are not searchable.
        allTeams = new ArrayList<> (teams);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item2_list,parent,false);

        return new TeamSearchAdapter.TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MatchesSearchModel.MatchesSearchList team = teams.get(position);
        ((TeamViewHolder)holder).teamName.setText(TextFormatter.format(team.teamS_name));

        Picasso.get()
                .load("https://images.example/public/images/"+team.team_logo)
                .fit()
                .noFade()
                .transform(new RoundedCornersTransformation(10,0))
                .placeholder(R.drawable.nologoyet)
                .into(((TeamViewHolder)holder).teamLogo);

        // fav shows the star; otherwise the star is GONE, which also clears it on a recycled row.
        if(team.fav) {
            ((TeamViewHolder)holder).favImage.setVisibility(View.VISIBLE);
            ((TeamViewHolder)holder).favImage.setImageResource(R.drawable.ic_star_border_green_24dp);
        } else ((TeamViewHolder)holder).favImage.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null teams list counts as empty.
        if(teams ==  null) return 0;
        else return teams.size();
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {
        public TextView teamName;
        public ImageView teamLogo,favImage;

        public TeamViewHolder(@NonNull View itemView) {
            super(itemView);
            teamName = itemView.findViewById(R.id.teamName);
            teamLogo = itemView.findViewById(R.id.img_team);
            favImage = itemView.findViewById(R.id.favimg);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tapped while the list is being refreshed has no position until the next layout.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Bundle bundle = new Bundle();
                    // The position is read at tap time, so a filtered list maps to the team now
                    // shown.
                    MatchesSearchModel.MatchesSearchList team = teams.get(getAdapterPosition());
                    bundle.putString("team_name",team.teamS_name);
                    bundle.putString("hometeam_logo",team.team_logo);
                    bundle.putString("hteam_address",team.team_address);
                    bundle.putInt("team_home_id",team.teams_id);
                    bundle.putString("link",team.link);
                    Intent intent = new Intent(itemView.getContext(),TeamDetailActivity.class);
                    intent.putExtras(bundle);
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            final List<MatchesSearchModel.MatchesSearchList> filterList = new ArrayList<>();
            // An empty or null query restores every team from allTeams.
            if(charSequence == null || charSequence.length() == 0) {
                filterList.addAll(allTeams);
            } else {
                // Matching is a case-insensitive substring test on the trimmed query; for example,
                // " LI" becomes "li" and matches "Lions".
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (MatchesSearchModel.MatchesSearchList team : allTeams) {
                    // Every team in allTeams needs a non-null teamS_name here.
                    if(team.teamS_name.toLowerCase().contains(filterPattern)) {
                        filterList.add(team);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filterList;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Android's Filter runs performFiltering on a worker thread and this method on the UI
            // thread, so teams is only changed here, on the UI thread.
            teams.clear();
            teams.addAll((List) filterResults.values);
            // A full refresh, since the filtered list can differ from the old one anywhere.
            notifyDataSetChanged();
        }
    };


}
