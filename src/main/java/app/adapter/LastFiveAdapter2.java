/*
 * Shows two rows, holding the recent fixtures of the first team and then of the second, each drawn
 * as a nested list by LastFiveAdapter. The first row is aligned to the start edge and the second
 * to the end edge. Each row shows its team's fixtures in the reverse of the order they were passed
 * in.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.FixturesModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LastFiveAdapter2 extends RecyclerView.Adapter {
    public Context context;
    public List<FixturesModel.FixturesList> firstFixtures;
    public List<FixturesModel.FixturesList> secondFixtures;
    public String firstName,secondName;

    public LastFiveAdapter2(List<FixturesModel.FixturesList> firstFixtures,List<FixturesModel.FixturesList> secondFixtures, Context context, String first_name, String second_name) {
        this.firstFixtures = firstFixtures;
        this.secondFixtures = secondFixtures;
        this.context = context;
        firstName = first_name;
        secondName = second_name;
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows, one per team: position 0 is the first team and any other position is
        // the second.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.last_five_match_main_item, parent, false);
        return new LastFiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LastFiveViewHolder viewHolder = (LastFiveViewHolder) holder;
        String Name;
        // A fresh copy, so the reverse below reorders only this copy and leaves the caller's lists
        // as given; reversing them in place would flip their order again on every bind.
        List<FixturesModel.FixturesList> fixturesLists = new ArrayList<>();

        if (position==0)
        {
            viewHolder.layoutParams.gravity = Gravity.START;
            fixturesLists.clear();
            fixturesLists.addAll(firstFixtures);
            Name = firstName;
        }
        else
        {
            viewHolder.layoutParams.gravity = Gravity.END;
            fixturesLists.clear();
            fixturesLists.addAll(secondFixtures);
            Name = secondName;
        }
        // The holder keeps one params object and only its gravity changes, so it is set on the
        // view on every bind for the new gravity to take effect.
        viewHolder.recyclerView.setLayoutParams(viewHolder.layoutParams);

        Collections.reverse(fixturesLists);

        // A new nested adapter is built on each bind, so a recycled holder always shows the
        // fixtures and name of the row now bound.
        LastFiveAdapter lastFiveAdapter = new LastFiveAdapter(fixturesLists,context,Name,1);
        viewHolder.recyclerView.setAdapter(lastFiveAdapter);

    }

    public class LastFiveViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        /**
         * Created once per holder with wrap-content width and height, then reused on every bind of
         * that holder.
         */
        public LinearLayout.LayoutParams layoutParams;

        public LastFiveViewHolder(View itemView) {
            super(itemView);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView = itemView.findViewById(R.id.lastfivematchrv);

        }
    }
}
