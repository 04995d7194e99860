/*
 * Draws the home matches list: match categories, each with its name, logo and a nested list of its
 * matches, with ad banners mixed in. The items list holds both MatchCategoryModel entries and
 * AdView objects, and the list type given at construction decides which positions are banners, so
 * the caller must place AdViews exactly at those positions. Tapping a category name opens the
 * league or cup detail screen for that category, except for the category named "Favorite".
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import util.text.TextFormatter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.LeagueOrCupDetailActivity;
import com.renroza.arrmangoalscore.model.MatchCategoryModel;
import com.renroza.arrmangoalscore.model.MatchesModel;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class MainMatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Mixed list: each position is cast to MatchCategoryModel or AdView according to its view
     * type, so a wrong object at a position throws ClassCastException on bind.
     */
    public List<Object> items;
    /**
     * Only list types 2, 3 and 4 have banners; with any other value every position is treated as a
     * category.
     */
    public int viewType;

    public MainMatchesAdapter(List<Object> items, Context context, int viewType) {
        this.items = items;
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // List types 2, 3 and 4 show a banner at positions 1 and 4
        if (((this.viewType == 2) | (this.viewType == 3) | (this.viewType == 4))) {
            // Example: with type 3 and six items, positions 1 and 4 return 1 and positions 0, 2, 3
            // and 5 return 0.
            return ((position == 1) | (position == 4)) ? 1 : 0;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Any non-zero view type gets the banner layout, so a banner holder is never handed a
        // category row or the reverse.
        if(viewType!=0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banneritem, parent, false);
            return  new BannerViewHolder(view);
        }else{
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_matches_item, parent, false);
        return  new CategoryViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is worked out again from the position, giving the same value used when the
        // holder for this position was created.
        if(getItemViewType(position)==0){
            CategoryViewHolder viewHolder = (CategoryViewHolder)holder;

            MatchCategoryModel match_cat = (MatchCategoryModel) items.get(position);

            List<MatchesModel> matches = match_cat.matches;
            if(matches != null)
            {
                // A new nested adapter is made on each bind and given the category name, which it
                // passes on for its matches.
                MatchesAdapter matchesAdapter = new MatchesAdapter(matches,context, match_cat.match_catagory_name);
                viewHolder.matchesRecyclerView.setAdapter(matchesAdapter);
            }
            else
            {
                // A recycled holder would otherwise keep the matches of the category it showed before.
                viewHolder.matchesRecyclerView.setAdapter(null);
            }

            viewHolder.categoryNameText.setText(TextFormatter.format(match_cat.match_catagory_name));

            // "Favorite" gets the star icon in place of a fetched logo; match_catagory_name must
            // be non-null, since equals is called on it.
            if(match_cat.match_catagory_name.equals("Favorite")){
                viewHolder.categoryLogo.setImageResource(R.drawable.ic_star_border_green_24dp);
            }
            else {
                // The placeholder shows while the image loads and the same image stays if the load
                // fails, so a recycled row never keeps an earlier category's logo.
                RequestCreator request = Picasso.get().load("https://scores.example/public/images/" + match_cat.match_catagory_icon).placeholder(R.drawable.nologoyet).error(R.drawable.nologoyet);
                request.fit();
                request.centerCrop();
                request.into(viewHolder.categoryLogo, null);
            }

        }else {

            BannerViewHolder viewHolder = (BannerViewHolder)holder;

            AdView adView= (AdView)items.get(position);
            ViewGroup adContainer = (ViewGroup) viewHolder.itemView;
            // The container is emptied so a recycled banner holder shows only the ad for this
            // position.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }

            // An AdView may still be attached to another holder's container after recycling, and
            // adding a view that already has a parent throws IllegalStateException, so it is
            // detached first.
            if(adView.getParent()!=null){
                ((ViewGroup)adView.getParent()).removeView(adView);
            }

            adContainer.addView(adView);
        }
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView matchesRecyclerView;
        public TextView categoryNameText;
        public ImageView categoryLogo;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            matchesRecyclerView = itemView.findViewById(R.id.main_matches_sub_rv);
            categoryNameText = itemView.findViewById(R.id.leagueorcuptv);
            categoryLogo = itemView.findViewById(R.id.img_LeagueLogo);

            // Only the category name text responds to taps, not the whole row.
            categoryNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MatchCategoryModel matchCategoryModel = (MatchCategoryModel) items.get(getAdapterPosition());

                    if(!matchCategoryModel.match_catagory_name.equals("Favorite"))
                    {
                        // The logo is the shared element under the transition name "cupimg"; the
                        // cast requires the tapped view to be shown in an Activity context.
                        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) v.getContext(),
                                categoryLogo,
                                "cupimg");

                        Bundle bundle =new Bundle();

                        bundle.putString("match_catagory_name",matchCategoryModel.match_catagory_name);
                        bundle.putInt("match_catagory_id",matchCategoryModel.match_catagory_id);
                        bundle.putString("match_catagory_icon",matchCategoryModel.match_catagory_icon);
                        bundle.putString("match_catagory_address",matchCategoryModel.match_catagory_address);
                        bundle.putString("link",matchCategoryModel.link);

                        Intent intent = new Intent(context, LeagueOrCupDetailActivity.class);
                        intent.putExtras(bundle);

                        context.startActivity(intent,activityOptions.toBundle());

                    }

                }
            });

        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
