/*
 * Lists the matches of one category. Each row shows the team names and logos, a live icon, and
 * either a kick-off time, a waiting text or a score with a status badge, chosen by the match's
 * is_finished code. A match that has not started shows its kick-off time if that time is still
 * ahead, and "Waiting Scores" otherwise. Tapping a row opens the match detail screen with the
 * match's fields copied into the intent extras, together with the category name this adapter was
 * built with.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import util.text.TextFormatter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.MatchDetailActivity;
import com.renroza.arrmangoalscore.model.MatchesModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Adapter that lists the matches of one category.
 */
public class MatchesAdapter extends RecyclerView.Adapter {

    public List<MatchesModel> matches;
    public Context context;
    /**
     * Together these turn a stored "yyyy-MM-dd HH:mm:ss" value into a 12-hour time with an AM/PM
     * marker, parsed in the device's default time zone.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
    /**
     * Sent by the click handler as the category name for every row, in place of any value taken
     * from the match.
     */
    public String categoryName;


    public MatchesAdapter(List<MatchesModel> matches, Context context, String categoryName) {
        this.matches = matches;
        this.context = context;
        this.categoryName=categoryName;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_matche_sub_item,parent,false);
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MatchViewHolder viewHolder = (MatchViewHolder)holder;

        MatchesModel match = matches.get(position);

        viewHolder.homeNameText.setText(TextFormatter.format(match.home.team_name));
        viewHolder.awayNameText.setText(TextFormatter.format(match.away.team_name));

        // Each of the three link fields must be non-null, since | calls equals on every one; the
        // icon shows when any one of them is non-empty.
        if(!(match.liveurl1.equals(""))|!(match.liveurl2.equals(""))|!(match.liveurl3.equals("")))
        {
            viewHolder.liveIcon.setVisibility(View.VISIBLE);
        }

        else {
            viewHolder.liveIcon.setVisibility(View.GONE);
        }


        // is_finished is a string code: "0" and "2" show no badge, and every other value shows the
        // score with a badge; a code not listed below falls through to "FT".
        if(match.is_finished.equals("0"))
        {
            viewHolder.statusText.setVisibility(View.INVISIBLE);

            String matchTime = match.match_date;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            // b becomes true only when the parse succeeds and the kick-off is still in the future;
            // a failed parse leaves it false.
            boolean b = false;

            try {
                date = sdf.parse(matchTime);
                if (System.currentTimeMillis() > date.getTime()) {
                    Log.d("date", "BeforeorAfter: large");
                } else {
                    b = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Example: a kick-off whose time part is 18:30:00 and that is still ahead shows "06:30
            // PM"; once that moment passes while the code is still "0", the row shows "Waiting"
            // and "Scores" on two lines.
            if (!b) {
                viewHolder.scoreOrTimeText.setTextColor(Color.parseColor("#6e000000"));
                viewHolder.scoreOrTimeText.setText("Waiting\nScores");
            } else {
                try {
                    viewHolder.scoreOrTimeText.setTextColor(Color.parseColor("#6e000000"));
                    viewHolder.scoreOrTimeText.setText(timeFormat.format(dateTimeFormat.parse(match.match_date)));
                } catch (ParseException e) {
                    viewHolder.scoreOrTimeText.setTextColor(Color.parseColor("#6e000000"));
                    // The fallback keeps only the hour and appends ":00", so a time part of
                    // 18:30:00 would read "18:00"; a value with no space throws
                    // ArrayIndexOutOfBoundsException here.
                    viewHolder.scoreOrTimeText.setText(match.match_date.split(" ")[1].split(":")[0]+":00");
                }
            }


        }

        else  if(match.is_finished.equals("2"))
        {
            viewHolder.statusText.setVisibility(View.INVISIBLE);
            // Code "2" shows "PP" in place of a time or score, with the status badge hidden.
            viewHolder.scoreOrTimeText.setText("PP");
            viewHolder.scoreOrTimeText.setTextColor(Color.parseColor("#6e000000"));

        }

        else {


            // Default badge colours: codes "3" and "4" swap in a coloured badge with white text,
            // while "5" and the final fallback keep these defaults.
            String status = "HT";

            String statusBackground = "#e0e0e0";
            String statusColor = "#cc212121";

            if (match.is_finished.equals("3")) {
                statusColor = "#ffffff";
                statusBackground = "#008577";
                status = "HT";

                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(status);
                viewHolder.scoreOrTimeText.setTextColor(Color.BLACK);

            } else if(match.is_finished.equals("4")) {
                statusColor = "#ffffff";
                statusBackground = "#008577";
                status = "ET";

                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(status);
                viewHolder.scoreOrTimeText.setTextColor(Color.BLACK);
            }
            else if(match.is_finished.equals("5")) {
                status = "AET";

                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(status);
                viewHolder.scoreOrTimeText.setTextColor(Color.BLACK);
            }
            else{
                status="FT";

                viewHolder.statusText.setText(status);
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.scoreOrTimeText.setTextColor(Color.BLACK);
            }

            // The scores are joined home first, so 2 and 1 give "2 - 1".
            String score = match.home_score + " - " + match.away_score;
            viewHolder.scoreOrTimeText.setText(score);

            // The cast requires the badge background in the layout to be a GradientDrawable shape.
            GradientDrawable status_background = (GradientDrawable) viewHolder.statusText.getBackground();
            // Its own state first: badges made from the same resource share one colour until mutated.
            status_background.mutate();
            status_background.setColor(Color.parseColor(statusBackground));

            viewHolder.statusText.setTextColor(Color.parseColor(statusColor));

        }

        // Both logos load from the same base URL with a placeholder, an error image, fit-and-crop
        // and corner radius 10; the loads are made on every bind, recycled rows included.
        RequestCreator homeRequest = Picasso.get().load("https://scores.example/public/images/" + match.home.team_logo).placeholder(R.drawable.nologoyet).error(R.drawable.nologoyet);
        homeRequest.fit();
        homeRequest.centerCrop();
        homeRequest.transform(new RoundedCornersTransformation(10,0));
        homeRequest.into(viewHolder.homeLogo, null);

        RequestCreator awayRequest = Picasso.get().load("https://scores.example/public/images/" + match.away.team_logo).placeholder(R.drawable.nologoyet).error(R.drawable.nologoyet);
        awayRequest.fit();
        awayRequest.centerCrop();
        awayRequest.transform(new RoundedCornersTransformation(10,0));
        awayRequest.into(viewHolder.awayLogo, null);

    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {
        public TextView homeNameText,awayNameText,scoreOrTimeText,statusText;

        public ImageView homeLogo,awayLogo,liveIcon;
        public MatchViewHolder(final View itemView) {
            super(itemView);

            TextView date = (TextView) itemView.findViewById(R.id.date);
            liveIcon = itemView.findViewById(R.id.liveicon);
            homeNameText = itemView.findViewById(R.id.homenametv);
            awayNameText = itemView.findViewById(R.id.awaynametv);
            scoreOrTimeText = itemView.findViewById(R.id.scoreortimetv);
            homeLogo = itemView.findViewById(R.id.homelogoimg);
            awayLogo = itemView.findViewById(R.id.awaylogoimg);
            statusText = itemView.findViewById(R.id.textView2);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tapped while the list is being refreshed has no position until the next layout.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // The tapped match is read at its current position. Every field below goes
                    // into the extras under a fixed key, so renaming a key here must be matched
                    // wherever the detail screen reads it.
                    MatchesModel matchesModel = matches.get(getAdapterPosition());

                    Bundle bundle = new Bundle();

                    bundle.putString("homename", matchesModel.home.team_name);
                    bundle.putString("awayname", matchesModel.away.team_name);
                    bundle.putInt("match_id", matchesModel.match_id);
                    bundle.putInt("team_home_id", matchesModel.home.team_id);
                    bundle.putInt("team_away_id", matchesModel.away.team_id);
                    bundle.putString("hometeam_logo", matchesModel.home.team_logo);
                    bundle.putString("awayteam_logo", matchesModel.away.team_logo);
                    bundle.putInt("home_score", matchesModel.home_score);
                    bundle.putInt("away_score", matchesModel.away_score);
                    bundle.putString("home_format", matchesModel.home_format);
                    bundle.putString("away_format", matchesModel.away_format);


                    bundle.putString("hteam_address", matchesModel.home.team_address);
                    bundle.putString("ateam_address", matchesModel.away.team_address);
                    bundle.putInt("match_catagory_id", matchesModel.match_catagory_id);


                    bundle.putString("is_finished", matchesModel.is_finished);
                    bundle.putString("match_date", matchesModel.match_date);
                    bundle.putString("attendance", matchesModel.attendance);
                    bundle.putString("official", matchesModel.official);
                    bundle.putString("referee", matchesModel.referee);
                    // The category name comes from the adapter rather than the match, so all rows
                    // in this list send the same one.
                    bundle.putString("match_catagory_name", categoryName);
                    bundle.putString("match_type", matchesModel.match_type);
                    bundle.putString("goalreferee1", matchesModel.goalreferee1);
                    bundle.putString("goalreferee2", matchesModel.goalreferee2);
                    bundle.putString("assist_referee1", matchesModel.assist_referee1);
                    bundle.putString("assist_referee2", matchesModel.assist_referee2);
                    bundle.putString("stadium", matchesModel.stadium);
                    bundle.putString("liveurl1", matchesModel.liveurl1);
                    bundle.putString("liveurl2", matchesModel.liveurl2);
                    bundle.putString("liveurl3", matchesModel.liveurl3);
                    bundle.putString("hlink", matchesModel.home.link);
                    bundle.putString("alink", matchesModel.away.link);

                    Intent intent = new Intent(context, MatchDetailActivity.class);
                    intent.putExtras(bundle);

                    // Started without transition options, unlike the category and league screens.
                    context.startActivity(intent);
                }
            });
        }

    }
}
