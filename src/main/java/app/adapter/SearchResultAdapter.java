/*
 * Shows search results as sections: each AllSearchModel becomes a titled row that holds a nested
 * list built from its objectList. The nested adapter mixes MatchCategoryModel and TeamModel
 * objects and tells them apart by exact class. That view type decides which layout is inflated and
 * which holder and model casts run when a row is bound. Tapping a nested row copies that object's
 * fields into a Bundle and opens LeagueOrCupDetailActivity for a category or TeamDetailActivity
 * for a team, starting it from the row's own context.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.LeagueOrCupDetailActivity;
import com.renroza.arrmangoalscore.activity.TeamDetailActivity;
import com.renroza.arrmangoalscore.model.AllSearchModel;
import com.renroza.arrmangoalscore.model.MatchCategoryModel;
import com.renroza.arrmangoalscore.model.TeamModel;

import java.util.List;

import util.text.TextFormatter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<AllSearchModel> items;
    public Context context;


    public SearchResultAdapter(List<AllSearchModel> items, Context context) {
        this.items = items;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.allsearch_main_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchHeaderViewHolder headerViewHolder = (SearchHeaderViewHolder) holder;
        AllSearchModel item = items.get(position);
        // Concatenating with an empty string turns a null searchname into the text "null" instead
        // of throwing.
        headerViewHolder.titleView.setText(item.searchname+"");
        // A fresh nested adapter is built on each bind, so a recycled section always lists the
        // current item's objects and never those of the item it showed before.
        NestedListAdapter adapter = new NestedListAdapter(item.objectList,context);
        headerViewHolder.subRecycler.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; a null list throws NullPointerException here.
        return items.size();
    }

    public class SearchHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView subRecycler;

        public SearchHeaderViewHolder(View view) {
            super(view);
            subRecycler=view.findViewById(R.id.allsearchSubRv);
            titleView = view.findViewById(R.id.leagueorcuptv);
        }
    }

    public class NestedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * This field hides the outer items, so the click handlers inside the nested holders read
         * this mixed list of categories and teams.
         */
        public List<Object> items;

        public NestedListAdapter(List<Object> items, Context context) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            Object object = items.get(position);
            // The class must match exactly: a MatchCategoryModel gives 0 and a TeamModel gives 1.
            // Every object that is not exactly a MatchCategoryModel, subclasses included, gets
            // type 1 and must therefore be a TeamModel, or the cast in bind fails.
            if (object.getClass() == MatchCategoryModel.class) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            // Each branch fills creator and imageView, so the single into call after the branches
            // always has both set and starts exactly one image load per bind.
            RequestCreator creator = null;
            ImageView imageView = null;
            if (viewType == 0) {
                MatchViewHolder matchViewHolder = (MatchViewHolder) holder;
                MatchCategoryModel matchCategoryModel = (MatchCategoryModel) items.get(position);
                matchViewHolder.matchNameView.setText(TextFormatter.format(matchCategoryModel.match_catagory_name));
                // INVISIBLE hides the favorite icon but keeps its space, so the row layout does
                // not shift.
                matchViewHolder.favoriteView.setVisibility(View.INVISIBLE);
                // image request for the category icon
                creator = Picasso.get().load("https://media.example/public/images/" + matchCategoryModel.match_catagory_icon);
                creator.placeholder(R.drawable.nologoyet);
                creator.fit();
                creator.centerCrop();
                creator.transform(new RoundedCornersTransformation(10, 0));
                imageView = matchViewHolder.matchLogoView;

            } else {
                TeamViewHolder teamViewHolder = (TeamViewHolder) holder;
                TeamModel item = (TeamModel) items.get(position);
                teamViewHolder.teamNameView.setText(TextFormatter.format(item.team_name));
                teamViewHolder.favoriteView.setVisibility(View.INVISIBLE);
                // image request for the team logo
                creator = Picasso.get().load("https://media.example/public/images/" + item.team_logo);
                creator.placeholder(R.drawable.nologoyet);
                creator.fit();
                creator.centerCrop();
                creator.transform(new RoundedCornersTransformation(10, 0));
                imageView = teamViewHolder.logoView;
            }
            creator.into(imageView, null);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // Type 0 inflates item2_list for a category and type 1 inflates item_list for a
                // team. This must agree with getItemViewType, because onBindViewHolder casts the
                // holder using the same value.
                return new MatchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item2_list, parent, false));
            } else {
                return new TeamViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false));
            }
        }

        public class TeamViewHolder extends RecyclerView.ViewHolder {
            public TextView teamNameView;
            public ImageView logoView, favoriteView;

            public TeamViewHolder(View view) {
                super(view);
                teamNameView = view.findViewById(R.id.teamName);
                logoView = view.findViewById(R.id.img_team);
                favoriteView = view.findViewById(R.id.favimg);
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A row tapped while the list is being refreshed has no position until the next layout.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        Bundle b = new Bundle();
                        // Each key reads the item again at the current position and casts it to
                        // TeamModel. The keys are the same team keys that PlayerAdapter's tap
                        // handler sends.
                        b.putString("team_name",((TeamModel) items.get(getAdapterPosition())).team_name);
                        b.putString("hometeam_logo",((TeamModel) items.get(getAdapterPosition())).team_logo);
                        b.putString("hteam_address",((TeamModel) items.get(getAdapterPosition())).team_address);
                        b.putInt("team_home_id",((TeamModel) items.get(getAdapterPosition())).team_id);
                        b.putString("link",((TeamModel) items.get(getAdapterPosition())).link);
                        Intent i = new Intent(view.getContext(), TeamDetailActivity.class);
                        i.putExtras(b);
                        // The activity is started from the tapped row's context, not from a stored
                        // one.
                        view.getContext().startActivity(i);
                    }
                });

            }
        }
        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public TextView matchNameView;
            public ImageView matchLogoView, favoriteView;

            public MatchViewHolder(View view) {
                super(view);
                // The same view ids as TeamViewHolder are looked up, so both row layouts are
                // expected to provide teamName, img_team and favimg.
                matchNameView = view.findViewById(R.id.teamName);
                matchLogoView = view.findViewById(R.id.img_team);
                favoriteView = view.findViewById(R.id.favimg);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A row tapped while the list is being refreshed has no position until the next layout.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        Bundle b = new Bundle();
                        // The keys here use the category's own field names, including the
                        // "catagory" spelling, for LeagueOrCupDetailActivity to read.
                        b.putString("match_catagory_name",((MatchCategoryModel) items.get(getAdapterPosition())).match_catagory_name);
                        b.putInt("match_catagory_id",((MatchCategoryModel) items.get(getAdapterPosition())).match_catagory_id);
                        b.putString("match_catagory_icon",((MatchCategoryModel) items.get(getAdapterPosition())).match_catagory_icon);
                        b.putString("match_catagory_address",((MatchCategoryModel) items.get(getAdapterPosition())).match_catagory_address);
                        b.putString("link",((MatchCategoryModel) items.get(getAdapterPosition())).link);
                        Intent i = new Intent(view.getContext(), LeagueOrCupDetailActivity.class);
                        i.putExtras(b);
                        view.getContext().startActivity(i);
                    }
                });
            }
        }
    }
}
