/*
 * Shows league or cup standings as one flat list of typed items: group headers, each holding a
 * nested table of team rows, followed by color legend entries. getItemViewType returns each item's
 * getType, and that value chooses both the layout and the casts during bind: 1 is a group and 2 is
 * a color description. Team rows and legend entries both store color indices into the color_arr
 * resource, which is read once when the adapter is built. Tapping a team row passes the team's id,
 * name, logo, address and link to teamSelectListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.ColorDescription;
import com.renroza.arrmangoalscore.model.CupOrLeagueTeam;
import com.renroza.arrmangoalscore.model.Group;
import com.renroza.arrmangoalscore.model.ServerCupOrLeagueTeam;

import java.util.List;

import app.model.TypedItem;
import util.text.TextFormatter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class StandingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public TeamSelectListener teamSelectListener;
    /**
     * Color values on ColorDescription and CupOrLeagueTeam are indices into this array, so each
     * one must be from 0 to length minus 1, or binding throws ArrayIndexOutOfBoundsException.
     */
    public int[] colors;
    public List<TypedItem> items;

    public interface TeamSelectListener {
        void onTeamSelected(String id, String name, String logo, String add, String link);
    }

    public StandingsAdapter(Context context, List<TypedItem> items) {
        this.items = items;
        colors = context.getResources().getIntArray(R.array.color_arr);
    }

    /**
     * Changes the held list in place, adding all groups first and then all legend entries, so the
     * legend always comes after every group. For example, 3 groups and 2 descriptions fill
     * positions 0 to 2 with groups and positions 3 and 4 with legend entries. items must be
     * non-null here, even though getItemCount accepts null.
     */
    public void replaceItems(ServerCupOrLeagueTeam response) {
        this.items.clear();
        this.items.addAll(response.groupList);
        this.items.addAll(response.colorDescriptionList);
        // A full refresh is used because the whole content has been replaced, not just single
        // positions.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // type 2 is a color description, anything else a group header
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_desc_item, parent, false);
            return new ColorLegendViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_header_item, parent, false);
        return new GroupHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Any type other than 1 or 2 still gets a group header holder from onCreateViewHolder, but
        // it is left unbound here.
        switch (viewType) {
            case 1:
                GroupHeaderViewHolder headerViewHolder = (GroupHeaderViewHolder) holder;
                Group group = (Group) items.get(position);
                headerViewHolder.headerView.setText(TextFormatter.format(group.gname));
                // The header text is hidden for the group whose gid is "1", so only its team table
                // shows; gid must be non-null or equals throws.
                headerViewHolder.headerView.setVisibility(group.gid.equals("1") ? View.GONE : View.VISIBLE);
                // A new child adapter is built on each bind, so a recycled header never keeps the
                // previous group's teams.
                TeamStandingsAdapter adapter = new TeamStandingsAdapter(group.teamList);
                headerViewHolder.childRecycler.setAdapter(adapter);
                break;
            case 2:
                ColorLegendViewHolder legendViewHolder = (ColorLegendViewHolder) holder;
                ColorDescription description = (ColorDescription) items.get(position);
                legendViewHolder.colorView.setBackgroundColor(colors[description.color]);
                legendViewHolder.colorTextView.setText(TextFormatter.format(description.description));
                break;
        }
    }

    public class ColorLegendViewHolder extends RecyclerView.ViewHolder {
        public View colorView;
        public TextView colorTextView;

        public ColorLegendViewHolder(View view) {
            super(view);
            colorView = view.findViewById(R.id.view_color);
            colorTextView = view.findViewById(R.id.txt_color);
        }
    }

    public class GroupHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerView;
        public RecyclerView childRecycler;

        public GroupHeaderViewHolder(View view) {
            super(view);
            headerView = view.findViewById(R.id.txt_header);
            childRecycler = view.findViewById(R.id.recycler);
        }
    }

    public class TeamStandingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<CupOrLeagueTeam> teams;

        public TeamStandingsAdapter(List<CupOrLeagueTeam> teams) {
            this.teams = teams;
        }

        @Override
        public int getItemCount() {
            return teams.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_child_item, parent, false);
            return new TeamRowViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TeamRowViewHolder holder = (TeamRowViewHolder) viewHolder;
            CupOrLeagueTeam team = teams.get(position);
            holder.childNameView.setText(TextFormatter.format(team.team.tname));
            holder.playedView.setText(team.played + "");
            holder.wonView.setText(team.won + "");
            holder.lossView.setText(team.loss + "");
            holder.goalDiffView.setText(team.goalDiff + "");
            // Goals are shown as goalYa and goalPay joined by a hyphen, for example 12 and 5 give
            // "12-5".
            holder.goalsView.setText(team.goalYa + "-" + team.goalPay);
            holder.pointsView.setText(team.point + "");
            holder.drawView.setText("" + team.draw);
            // The rank is the list position plus one, so teams must arrive already sorted; the
            // first row shows 1.
            holder.positionView.setText("" + (position + 1));
            holder.colorView.setBackgroundColor(colors[team.color]);
            // image request for the team logo
            RequestCreator creator = Picasso.get().load("https://media.example/public/images/" + team.team.teamLogo);
            creator.placeholder(R.drawable.nologoyet);
            creator.resize(100, 100);
            creator.centerCrop();
            creator.into(holder.logoView,null);
            // The listener is the outer adapter's field and is read at tap time, so it must be
            // assigned before any row is tapped.
            holder.itemView.setOnClickListener(v -> {
                teamSelectListener.onTeamSelected(team.teamId, team.team.tname,
                        team.team.teamLogo, team.team.teamAddress, team.team.link);
            });
            // Rows alternate background colors: positions 0, 2 and 4 are gray, and positions 1, 3
            // and 5 are white.
            int finalPosition = position % 2;
            holder.rowLayout.setBackgroundResource(finalPosition == 0 ? R.color.gray : R.color.white);
        }

        public class TeamRowViewHolder extends RecyclerView.ViewHolder {
            public TextView childNameView, positionView, playedView,
                    wonView, lossView, drawView, goalsView,
                    goalDiffView, pointsView;
            public ImageView logoView;
            public View colorView;
            public LinearLayout rowLayout;

            public TeamRowViewHolder(View view) {
                super(view);
                rowLayout = view.findViewById(R.id.linearlayout);
                childNameView = view.findViewById(R.id.child);
                playedView = view.findViewById(R.id.playtv);
                wonView = view.findViewById(R.id.wontv);
                drawView = view.findViewById(R.id.drawtv);
                lossView = view.findViewById(R.id.losstv);
                goalsView = view.findViewById(R.id.goaltv);
                goalDiffView = view.findViewById(R.id.goaldifftv);
                pointsView = view.findViewById(R.id.pointtv);
                positionView = view.findViewById(R.id.positiontv);
                logoView = view.findViewById(R.id.img_teamLogo);
                colorView = view.findViewById(R.id.viewColor);
            }
        }
    }
}
