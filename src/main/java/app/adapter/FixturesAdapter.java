/*
 * Binds a list of fixture records into rows of the inner_matches layout for a RecyclerView. Each
 * record's is_finished code and match_date string decide the centre text, which is the kickoff
 * time, a waiting note, "PP" or the score, and also decide the coloured status badge. Team names,
 * category, match type, a formatted day line and two circle-cropped logos loaded with Picasso fill
 * the rest of the row. The view holder looks up its views once, and tapping a row copies the
 * tapped record's fields into a Bundle and opens MatchDetailActivity. The list given to the
 * constructor is read on every bind, count and tap.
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

public class FixturesAdapter extends RecyclerView.Adapter {
    /**
     * Backing list for the rows: adapter position i is index i here for binding, counting and
     * click lookups alike, so any change to it must be followed by the matching notify call.
     */
    public List<FixturesModel.FixturesList> fixtures;
    /**
     * dateTimeFormat parses the whole match_date and timeFormat renders a kickoff as a 12-hour
     * clock with an AM/PM marker; none of the four formats set a time zone, so the device default
     * applies.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
    /**
     * dateFormat parses only the date part of match_date, and dayDateFormat turns that into
     * abbreviated weekday, abbreviated month, two-digit day and four-digit year for the day line.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public SimpleDateFormat dayDateFormat = new SimpleDateFormat("EE, MMM dd, yyyy");


    /**
     * Resolves the row's views once per inflated row, so each bind only sets text, colours and
     * images. The click listener is attached here and not in onBindViewHolder, so it is created
     * once per holder and finds its record at tap time.
     */
    public class FixturesViewHolder extends RecyclerView.ViewHolder {
        public ImageView homeLogoImage,awayLogoImage;
        public TextView homeNameText,awayNameText,statusText,categoryText,matchTypeText,dateText,scoreText;
        public FixturesViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date);
            homeNameText = itemView.findViewById(R.id.homeT);
            awayNameText = itemView.findViewById(R.id.awaynametv);
            categoryText = itemView.findViewById(R.id.mc_type);
            // scoreText is the view with id awayT; depending on the match state it carries the
            // kickoff time, the waiting note, "PP" or the score.
            scoreText = itemView.findViewById(R.id.awayT);
            homeLogoImage = itemView.findViewById(R.id.homelogoimg);
            awayLogoImage = itemView.findViewById(R.id.awaylogoimg);
            // statusText is the badge that shows HT, ET, AET or FT, and its background colour is
            // set on each bind.
            statusText = itemView.findViewById(R.id.textView2);
            matchTypeText = itemView.findViewById(R.id.mc_week_type);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tapped while the list is being refreshed has no position until the next layout.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The position is read when the tap happens instead of being captured at bind,
                    // so after inserts or removals the tap opens the record the row currently
                    // shows.
                    FixturesModel.FixturesList list = fixtures.get(getAdapterPosition());

                    // These key spellings, including match_catagory_name, are the names under
                    // which the values are stored as intent extras, so they must match the names
                    // the detail screen reads.
                    Bundle b = new Bundle();
                    // String.valueOf turns the name into text; if the field is an object reference
                    // that is null, the extra becomes the text "null" rather than a null value.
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
                    // The intent is started from the row view's own context, so the detail screen
                    // opens over whatever screen hosts this list.
                    Intent i = new Intent(view.getContext(), MatchDetailActivity.class);
                    i.putExtras(b);
                    view.getContext().startActivity(i);

                }
            });
        }
    }

    /**
     * Only the list is kept, and it is stored by reference, so later changes the caller makes to
     * it appear here once the adapter is notified.
     */
    public FixturesAdapter(List<FixturesModel.FixturesList> fixtures, Context context, String origin) {
        this.fixtures = fixtures;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // that the row's layout parameters are applied.
        return new FixturesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inner_matches, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FixturesModel.FixturesList list = fixtures.get(position);
        FixturesViewHolder holder1 = (FixturesViewHolder) holder;
        // date[0] is the yyyy-MM-dd part and feeds the day line further down; match_date must be
        // non-null here or the split throws.
        String[] date = list.match_date.split(" ");
        // is_finished is compared as a string: "0" takes the pre-match path, "2" shows PP, and
        // "3", "4", "5" and every other value show the score with a badge; a null is_finished
        // throws on this call.
        if (list.is_finished.equals("0")) {
            holder1.statusText.setVisibility(View.INVISIBLE);

            // greaterTime becomes true only when the kickoff parses and is still in the future. It
            // stays false when parsing fails, so an unparsable date shows the waiting note instead
            // of a time.
            Boolean greaterTime = false;

            String dateOfBirth = list.match_date;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                final Date reminderTime = sdf.parse(dateOfBirth);
                // Both sides are epoch milliseconds, and the parsed kickoff is read in the
                // device's default time zone.
                if (System.currentTimeMillis() > reminderTime.getTime()) {
                    greaterTime = false;
                    Log.d("date", "BeforeorAfter: large");
                } else {
                    greaterTime = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The kickoff is still ahead, for example a time part of 19:30:00 renders through
            // "hh:mm aa" as 07:30 PM.
            if (greaterTime) {
                String timeString = null;
                try {
                    Date date1 = dateTimeFormat.parse(list.match_date);
                    timeString = timeFormat.format(date1);
                    holder1.scoreText.setText(timeString);
                } catch (ParseException e) {
                    // This fallback keeps only the hour, so 19:30:00 gives "19:00". It needs a
                    // space in match_date, otherwise index 1 throws.
                    String[] times = list.match_date.split(" ")[1].split(":");
                    String _24HourTime = times[0] + ":00";
                    holder1.scoreText.setText(_24HourTime);
                }
            } else {
                // The kickoff time has passed, or the date did not parse, and the code is still
                // "0", so there is no score to show yet.
                holder1.scoreText.setText("Waiting\nScores");
            }


        } else if (list.is_finished.equals("2")) {
            holder1.statusText.setVisibility(View.INVISIBLE);
            holder1.scoreText.setText("PP");
        } else {
            // Each branch below fills both colour strings for Color.parseColor after the chain;
            // the eight-digit "#cc212121" form puts an alpha byte before the RGB value.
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
            // The cast requires the badge background in the row layout to be a GradientDrawable;
            // any other drawable type makes this line throw ClassCastException.
            GradientDrawable gradientDrawable = ((GradientDrawable) dw);
            // Its own state first: badges made from the same resource share one colour until mutated.
            gradientDrawable.mutate();
            gradientDrawable.setColor(Color.parseColor(statusTextBackgroundColor));
            holder1.statusText.setTextColor(Color.parseColor(statusTextColor));
        }

        // Appending "" turns a null name into the text "null" rather than leaving the field blank.
        holder1.homeNameText.setText(fixtures.get(position).team_home_name.team_name + "");
        holder1.awayNameText.setText(fixtures.get(position).team_away_name.team_name + "");

            // The view is made visible on every bind because a recycled row keeps whatever
            // visibility it was last given.
            holder1.matchTypeText.setVisibility(View.VISIBLE);
            holder1.categoryText.setText(fixtures.get(position).match_category.match_catagory_name + "");
            holder1.matchTypeText.setText(fixtures.get(position).match_type + "");

        // Only the date part is parsed here. On failure the error is printed and the day line
        // keeps whatever text the recycled row last showed.
        try {
            Date date1 = dateFormat.parse(date[0]);
            String date2 = dayDateFormat.format(date1);
            holder1.dateText.setText(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // team logos: placeholder and error image, fitted to the view and transformed
        RequestCreator homeLogoRequest = Picasso.get().load("https://backend.example/public/images/" + fixtures.get(position).team_home_name.team_logo);
        // The error image and the placeholder are the same drawable, so a missing or failed logo
        // looks like one still loading; fit() waits until the ImageView has a measured size and
        // scales to it.
        homeLogoRequest.error(R.drawable.nologoyet);
        homeLogoRequest.placeholder(R.drawable.nologoyet);
        homeLogoRequest.fit();
        homeLogoRequest.transform(new CropCircleTransformation());
        // The load runs asynchronously with no callback. Picasso cancels any earlier request on
        // the same ImageView, so a rebound recycled row does not receive the previous team's logo.
        homeLogoRequest.into(holder1.homeLogoImage, null);

        // This chain is the same as the home logo's, applied to the away team's logo file and the
        // away ImageView.
        RequestCreator awayLogoRequest = Picasso.get().load("https://backend.example/public/images/" + fixtures.get(position).team_away_name.team_logo);
        awayLogoRequest.error(R.drawable.nologoyet);
        awayLogoRequest.placeholder(R.drawable.nologoyet);
        awayLogoRequest.fit();
        awayLogoRequest.transform(new CropCircleTransformation());
        awayLogoRequest.into(holder1.awayLogoImage, null);


    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list size, so an empty list shows no rows.
        return fixtures.size();
    }


}
