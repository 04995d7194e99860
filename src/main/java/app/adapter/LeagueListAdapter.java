/*
 * Lists leagues and cups with name, logo and a favourite star, narrows the list by a name search,
 * and opens the detail screen for a tapped row. The shown list is the caller's own list object,
 * while every search runs against a snapshot taken at construction, so clearing the search
 * restores the full starting list. Search results are written back into the shown list in place,
 * so the caller's list changes with them and must support clear and addAll.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import util.text.TextFormatter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.LeagueOrCupDetailActivity;
import com.renroza.arrmangoalscore.model.MCModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that lists leagues and cups and can filter them by name.
 */
public class LeagueListAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * The caller's list object itself; the filter replaces its contents, never the reference.
     */
    public List<MCModel.MCList> items;
    // Unfiltered copy used to restore and filter the list
    public List<MCModel.MCList> allItems;

    public LeagueListAdapter(List<MCModel.MCList> items) {
        this.items = items;
        // Copied once here, so the filter's later changes to the shown list never reach this
        // snapshot, and entries the caller adds after construction are not searched.
        allItems = new ArrayList<>(items);

    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list,parent,false);
        return new LeagueListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LeagueListViewHolder viewHolder = (LeagueListViewHolder)holder;

        MCModel.MCList mcList = items.get(position);

        viewHolder.teamNameText.setText(TextFormatter.format(mcList.match_catagory_name));

        // The stored icon name is appended to a fixed image base URL. The placeholder shows while
        // the image loads, fit and centerCrop scale it to the view, and the corners are rounded
        // with radius 10 and no margin.
        RequestCreator request = Picasso.get().load("https://scores.example/public/images/" + mcList.match_catagory_icon).placeholder(R.drawable.nologoyet);
        request.fit();
        request.centerCrop();
        request.transform(new RoundedCornersTransformation(10,0));
        request.into(viewHolder.teamLogo, null);

        // fav is a Boolean object, so a null value counts as not favourite; checking for null
        // first avoids unboxing it. The else branch hides the star so a recycled row keeps no star
        // from an earlier item.
        if(mcList.fav!= null && mcList.fav){
            viewHolder.favIcon.setVisibility(View.VISIBLE);
            viewHolder.favIcon.setImageResource(R.drawable.ic_star_border_green_24dp);
        }else{
            viewHolder.favIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
    public Filter filter = new Filter() {
        // Filter runs this on a worker thread and publishResults on the main thread; this step
        // reads only the snapshot and returns a new list. Example: the search " CUP " is
        // lowercased and trimmed to "cup", which keeps a name like "League Cup" and drops "Premier
        // Division".
        @Override
        public FilterResults performFiltering(CharSequence constraint) {


            List<MCModel.MCList> filteredContactModels = new ArrayList<>();
            // A whitespace-only search such as "  " has a length above zero but trims to empty
            // text, and empty text is contained in every name, so it also returns every entry.
            if (constraint == null || constraint.length() == 0) {
                filteredContactModels.addAll(allItems);
            } else {
                String pattern = constraint.toString().toLowerCase().trim();

                for (MCModel.MCList main : allItems) {
                    // match_catagory_name must be non-null for every snapshot entry, because
                    // toLowerCase is called on each one.
                    if (main.match_catagory_name.toLowerCase().contains(pattern)) {
                        filteredContactModels.add(main);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredContactModels;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Refilling in place keeps items the same object that getItemCount, binding and the
            // click handler read; notifyDataSetChanged then redraws every row.
            items.clear();
            items.addAll((List<MCModel.MCList>) results.values);
            notifyDataSetChanged();
        }
    };


    public class LeagueListViewHolder extends RecyclerView.ViewHolder {
        public TextView teamNameText;
        public ImageView teamLogo,favIcon;
        public LeagueListViewHolder(View itemView) {
            super(itemView);

            teamNameText = (TextView) itemView.findViewById(R.id.teamName);
            teamLogo = (ImageView) itemView.findViewById(R.id.img_team);
            favIcon = (ImageView) itemView.findViewById(R.id.favimg);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tapped while the list is being refreshed has no position until the next layout.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // The logo is the shared element under the transition name "cupimg", which the
                    // detail screen must also use for the animation to match. The cast requires
                    // the row to be shown in an Activity context.
                    ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) v.getContext(),
                            teamLogo,
                            "cupimg");

                    Bundle bundle =new Bundle();

                    // Each value comes from the entry at the row's current position in the shown,
                    // possibly filtered, list, so a tap after a search opens the entry that is
                    // actually displayed.
                    bundle.putString("match_catagory_name",items.get(getAdapterPosition()).match_catagory_name);
                    bundle.putInt("match_catagory_id",items.get(getAdapterPosition()).match_catagory_id);
                    bundle.putString("match_catagory_icon",items.get(getAdapterPosition()).match_catagory_icon);
                    bundle.putString("match_catagory_address",items.get(getAdapterPosition()).match_catagory_address);
                    bundle.putString("link",items.get(getAdapterPosition()).link);

                    Intent intent = new Intent(itemView.getContext(), LeagueOrCupDetailActivity.class);
                    intent.putExtras(bundle);

                    itemView.getContext().startActivity(intent,activityOptions.toBundle());
                }
            });
        }
    }
}
