/*
 * Shows two fixed sections, previous matches and upcoming matches, as titled cards that each hold
 * an inner list of matches. The row index picks the title from titles and the half of the
 * FixturesModel to show: row 0 uses finish and row 1 uses not_finish. Each half goes to its own
 * TeamFixturesAdapter, which receives context and filterKey unchanged.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.FixturesModel;

public class FixturesPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FixturesModel fixtures;
    public Context context;
    public String filterKey;

    /**
     * The order must match the row index, with index 0 for previous matches and index 1 for
     * upcoming matches.
     */
    public String[] titles = new String[]{"Previous Matches", "Upcoming Matches"};

    public FixturesPagerAdapter(FixturesModel fixture, Context context, String filterKey) {
        fixtures = fixture;
        this.context = context;
        this.filterKey = filterKey;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.outer_matches, parent, false);
        return new FixturesSectionViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FixturesSectionViewHolder holder = (FixturesSectionViewHolder) viewHolder;
        holder.titleView.setText(titles[position]);
        // When the list for a row is null, no adapter is set, so a recycled card keeps the inner
        // adapter it already had.
        if (position == 0) {
            if (fixtures.finish != null) {
                TeamFixturesAdapter finishAdapter = new TeamFixturesAdapter(fixtures.finish, context, filterKey);
                holder.matchesList.setAdapter(finishAdapter);
            }
        }

        if (position == 1) {
            if (fixtures.not_finish != null) {
                TeamFixturesAdapter upcomingAdapter = new TeamFixturesAdapter(fixtures.not_finish, context, filterKey);
                holder.matchesList.setAdapter(upcomingAdapter);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is tied to the two entries in titles; a higher count would index past the end
        // of that array.
        return 2;
    }

    public class FixturesSectionViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public RecyclerView matchesList;

        public FixturesSectionViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.textView10);
            matchesList = view.findViewById(R.id.innerrecycler);
            TextView teams =  view.findViewById(R.id.awayT);

        }
    }

}
