/*
 * Binds fixture records into rows of the inner_matches layout, with one switch, origin, that
 * decides whether a row shows the category and match type separately or only the match type. For
 * each record, the is_finished code and match_date decide whether the centre text is a kickoff
 * time, a waiting note, "PP" or a score, and which badge label and colours appear. Team names, the
 * day line and two circle-cropped Picasso logos complete the row. Tapping a row opens
 * MatchDetailActivity with the record's fields in a Bundle.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.MatchDetailActivity;
import com.renroza.arrmangoalscore.model.FixturesModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TeamFixturesAdapter extends RecyclerView.Adapter {
    public List<FixturesModel.FixturesList> fixtures;
    /**
     * origin is compared with "fromteam" on every bind, so it must not be null, since equals is
     * called on it.
     */
    public String origin;
    /**
     * dateTimeFormat parses the full match_date and timeFormat renders a kickoff as a 12-hour
     * clock with an AM/PM marker, both in the device's default time zone.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
    /**
     * dateFormat reads just the date part, and dayDateFormat writes it with abbreviated weekday
     * and month, a two-digit day and the year.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public SimpleDateFormat dayDateFormat = new SimpleDateFormat("EE, MMM dd, yyyy");

    /**
     * Finds the row's views once per inflated row and attaches the click listener here, so binds
     * only update content and each holder gets a single listener.
     */
    public class TeamFixturesViewHolder extends RecyclerView.ViewHolder {
        public ImageView homeLogoImage,awayLogoImage;
        public TextView homeNameText,awayNameText,statusText,categoryText,matchTypeText,dateText,scoreText;
        public TeamFixturesViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date);
            homeNameText = itemView.findViewById(R.id.homeT);
            awayNameText = itemView.findViewById(R.id.awaynametv);
            categoryText = itemView.findViewById(R.id.mc_type);
            // scoreText is the view with id awayT; it carries the kickoff time, the waiting note,
            // "PP" or the score.
            scoreText = itemView.findViewById(R.id.awayT);
            homeLogoImage = itemView.findViewById(R.id.homelogoimg);
            awayLogoImage = itemView.findViewById(R.id.awaylogoimg);
            statusText = itemView.findViewById(R.id.textView2);
            matchTypeText = itemView.findViewById(R.id.mc_week_type);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is looked up at tap time, so the record matches what the row
                    // shows at that moment.
                    FixturesModel.FixturesList list = fixtures.get(getAdapterPosition());

                    // The key spellings, including match_catagory_name, are the names under which
                    // the values are stored as extras, and they must match the names the detail
                    // screen reads.
                    Bundle b = new Bundle();
                    b.putString("homename",String.valueOf(list.team_home_name.team_name));
                    b.putString("awayname",String.valueOf(list.team_away_name.team_name));
                    b.putInt("match_id",list.match_id);
                    b.putInt("team_home_id",list.team_home_id);
                    b.putInt("team_away_id",list.team_away_id);
                    b.putString("hometeam_logo",list.team_home_name.team_logo);
                    b.putString("awayteam_logo",list.team_away_name.team_logo);
                    b.putInt("home_score",list.home_score);
                    b.putInt("away_score",list.away_score);
                    b.putString("home_format",list.home_format);
                    b.putString("away_format",list.away_format);
                    b.putString("match_catagory_name",list.match_category.match_catagory_name);
                    b.putString("hteam_address",list.team_home_name.team_address);
                    b.putString("ateam_address",list.team_away_name.team_address);
                    b.putInt("match_catagory_id",list.match_catagory_id);
                    b.putString("is_finished",list.is_finished);
                    b.putString("match_date",list.match_date);
                    b.putString("attendance",list.attendance);
                    b.putString("official",list.official);
                    b.putString("referee",list.referee);
                    b.putString("match_type",list.match_type);
                    b.putString("goalreferee1",list.goalreferee1);
                    b.putString("goalreferee2",list.goalreferee2);
                    b.putString("assist_referee1",list.assist_referee1);
                    b.putString("assist_referee2",list.assist_referee2);
                    b.putString("stadium",list.stadium);
                    b.putString("liveurl1",list.liveurl1);
                    b.putString("liveurl2",list.liveurl2);
                    b.putString("liveurl3",list.liveurl3);
                    b.putString("hlink",list.team_home_name.link);
                    b.putString("alink",list.team_away_name.link);
                    // The detail screen is started from the row's own context, above the screen
                    // that hosts the list.
                    Intent i = new Intent(view.getContext(), MatchDetailActivity.class);
                    i.putExtras(b);
                    view.getContext().startActivity(i);

                }
            });
        }
    }

    /**
     * The context is not kept. The list is held by reference, so the caller's later edits appear
     * after the adapter is notified.
     */
    public TeamFixturesAdapter(List<FixturesModel.FixturesList> fixtures, Context context, String origin) {
        this.fixtures = fixtures;
        this.origin = origin;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout parameters.
        return new TeamFixturesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inner_matches, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FixturesModel.FixturesList list = fixtures.get(position);
        TeamFixturesViewHolder holder1 = (TeamFixturesViewHolder) holder;
        // date[0] is the yyyy-MM-dd part used for the day line; a null match_date makes this split
        // throw.
        String[] date = list.match_date.split(" ");
        // Codes are compared as strings: "0" is the pre-match path, "2" shows PP, and every other
        // value shows a score with a badge.
        if (list.is_finished.equals("0")) {
            holder1.statusText.setVisibility(View.INVISIBLE);

            // greaterTime is true only when the kickoff parses and lies in the future. A parse
            // failure leaves it false, which leads to the waiting note.
            Boolean greaterTime = false;

            String dateOfBirth = list.match_date;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                final Date reminderTime = sdf.parse(dateOfBirth);
                // The device clock is compared with the parsed kickoff in epoch milliseconds,
                // using the device's default time zone.
                if (System.currentTimeMillis() > reminderTime.getTime()) {
                    greaterTime = false;
                    Log.d("date", "BeforeorAfter: large");
                } else {
                    greaterTime = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // For example, a time part of 19:30:00 shows as 07:30 PM through timeFormat.
            if (greaterTime) {
                String timeString = null;
                try {
                    Date date1 = dateTimeFormat.parse(list.match_date);
                    timeString = timeFormat.format(date1);
                    holder1.scoreText.setText(timeString);
                } catch (ParseException e) {
                    // The fallback keeps only the hour, so 19:30:00 gives "19:00". match_date must
                    // contain a space here, or index 1 throws.
                    String[] times = list.match_date.split(" ")[1].split(":");
                    String _24HourTime = times[0] + ":00";
                    holder1.scoreText.setText(_24HourTime);
                }
            } else {
                // The kickoff has passed, or could not be parsed, and no result code has been set
                // yet.
                holder1.scoreText.setText("Waiting\nScores");
            }


        } else if (list.is_finished.equals("2")) {
            holder1.statusText.setVisibility(View.INVISIBLE);
            holder1.scoreText.setText("PP");
        } else {
            // Each branch fills both colour strings, which are parsed after the chain; "#cc212121"
            // carries an alpha byte ahead of the RGB value.
            String statusTextColor,statusTextBackgroundColor;
            if (list.is_finished.equals("3")) {
                statusTextColor = "#ffffff";
                statusTextBackgroundColor = "#008577";
                holder1.statusText.setVisibility(View.VISIBLE);
                holder1.statusText.setText("HT");
                holder1.scoreText.setTextColor(Color.BLACK);
                holder1.scoreText.setText(list.home_score + " - " + list.away_score);
            } else if (list.is_finished.equals("4")) {
                statusTextColor = "#ffffff";
                statusTextBackgroundColor = "#008577";
                holder1.statusText.setVisibility(View.VISIBLE);
                holder1.statusText.setText("ET");
                holder1.scoreText.setTextColor(Color.BLACK);
                holder1.scoreText.setText(list.home_score + " - " + list.away_score);
            } else if (list.is_finished.equals("5")) {
                statusTextColor = "#cc212121";
                statusTextBackgroundColor = "#e0e0e0";
                holder1.statusText.setVisibility(View.VISIBLE);
                holder1.statusText.setText("AET");
                holder1.scoreText.setTextColor(Color.BLACK);
                holder1.scoreText.setText(list.home_score + " - " + list.away_score);
            } else {
                statusTextColor = "#cc212121";
                statusTextBackgroundColor = "#e0e0e0";
                holder1.statusText.setText("FT");
                holder1.scoreText.setTextColor(Color.BLACK);
                holder1.statusText.setVisibility(View.VISIBLE);
                holder1.scoreText.setText(list.home_score + " - " + list.away_score);
            }

            Drawable dw = holder1.statusText.getBackground();
            // The cast assumes the badge background is a GradientDrawable; any other drawable type
            // throws ClassCastException here.
            GradientDrawable gradientDrawable = ((GradientDrawable) dw);
            // Its own state first: badges made from the same resource share one colour until mutated.
            gradientDrawable.mutate();
            gradientDrawable.setColor(Color.parseColor(statusTextBackgroundColor));
            holder1.statusText.setTextColor(Color.parseColor(statusTextColor));

        }




        // Appending "" shows a null team name as the text "null".
        holder1.homeNameText.setText(fixtures.get(position).team_home_name.team_name + "");
        holder1.awayNameText.setText(fixtures.get(position).team_away_name.team_name + "");
        // With origin "fromteam", categoryText holds the category name and matchTypeText the match
        // type. Any other origin hides matchTypeText while keeping its space and shows match_type
        // in categoryText. Both branches set visibility because recycled rows keep their last
        // state.
        if(origin.equals("fromteam")) {
            holder1.matchTypeText.setVisibility(View.VISIBLE);
            holder1.categoryText.setText(fixtures.get(position).match_category.match_catagory_name + "");
            holder1.matchTypeText.setText(fixtures.get(position).match_type + "");
        } else {
            holder1.matchTypeText.setVisibility(View.INVISIBLE);
            holder1.categoryText.setText(fixtures.get(position).match_type + "");
        }

        // A parse failure is printed and leaves the day line with the previous row's text.
        try {
            Date date1 = dateFormat.parse(date[0]);
            String date2 = dayDateFormat.format(date1);
            holder1.dateText.setText(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // team logos: placeholder and error image, fitted to the view and transformed
        RequestCreator homeLogoRequest = Picasso.get().load("https://backend.example/public/images/" + fixtures.get(position).team_home_name.team_logo);
        // The same drawable is used for error and placeholder, so a missing logo looks like one
        // still loading; fit() waits for the ImageView's measured size.
        homeLogoRequest.error(R.drawable.nologoyet);
        homeLogoRequest.placeholder(R.drawable.nologoyet);
        homeLogoRequest.fit();
        homeLogoRequest.transform(new CropCircleTransformation());
        // The load is asynchronous. A later request on the same ImageView cancels this one, so
        // recycled rows do not show stale logos.
        homeLogoRequest.into(holder1.homeLogoImage, null);

        // This request repeats the home logo chain for the away team's logo and ImageView.
        RequestCreator awayLogoRequest = Picasso.get().load("https://backend.example/public/images/" + fixtures.get(position).team_away_name.team_logo);
        awayLogoRequest.error(R.drawable.nologoyet);
        awayLogoRequest.placeholder(R.drawable.nologoyet);
        awayLogoRequest.fit();
        awayLogoRequest.transform(new CropCircleTransformation());
        awayLogoRequest.into(holder1.awayLogoImage, null);


    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows nothing.
        return fixtures.size();
    }


}
