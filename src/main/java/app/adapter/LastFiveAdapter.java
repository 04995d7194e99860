/*
 * Shows a team's recent matches in one of two row styles chosen by viewMode. Mode 0 shows the
 * score on a coloured background, the opponent's circle-cropped logo and a short date. Any other
 * mode shows only a W, L or D letter on a coloured background. Results are judged from the side of
 * the team whose id is teamId, found by comparing that id with the home team id.
 * onCreateViewHolder and the view holder constructor both read viewMode, and tapping a row in
 * either style opens MatchDetailActivity with the record's fields.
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

public class LastFiveAdapter extends RecyclerView.Adapter {
    public List<FixturesModel.FixturesList> fixtures;
    /**
     * teamId is the team whose results are shown, kept as text. It is compared with
     * String.valueOf(team_home_id), so "12" matches home id 12, while a null value, or one with
     * spaces or leading zeros, matches nothing and the team counts as away.
     */
    public String teamId;
    /**
     * 0 selects the detailed row and any other value selects the compact letter row. The
     * constructor overwrites this default before any holder is created.
     */
    public int viewMode = 0;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * shortDateFormat gives an abbreviated month followed by the day without zero padding, so day
     * 5 shows as "5" and not "05".
     */
    public SimpleDateFormat shortDateFormat = new SimpleDateFormat("MMM d");

    public class LastFiveViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoImage;
        public TextView dateText,scoreText,resultText;
        public LastFiveViewHolder(@NonNull View itemView) {
            super(itemView);

            // The holder reads viewMode when it is created and looks up only the views of the
            // matching layout, leaving the others null. Binding it under the other mode would
            // dereference those nulls, so viewMode must not change once rows exist.
            if(viewMode == 0) {
                dateText = itemView.findViewById(R.id.matchdatetv);
                scoreText = itemView.findViewById(R.id.textView7);
                logoImage = itemView.findViewById(R.id.imageView);
            } else {
                resultText = itemView.findViewById(R.id.textView27);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, so it refers to the record this
                    // row shows at that moment.
                    FixturesModel.FixturesList list = fixtures.get(getAdapterPosition());

                    // These are the same keys as the click handlers of the other two adapters, so
                    // the detail screen receives the same set of extras from each list.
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
                    Intent i = new Intent(view.getContext(), MatchDetailActivity.class);
                    i.putExtras(b);
                    view.getContext().startActivity(i);

                }
            });
        }
    }

    /**
     * The context is not kept. viewMode has to be set here, before RecyclerView asks for the first
     * holder, because both the inflation and the view lookups branch on it.
     */
    public LastFiveAdapter(List<FixturesModel.FixturesList> fixtures, Context context, String teamId,int viewMode) {
        this.fixtures = fixtures;
        this.teamId = teamId;
        this.viewMode = viewMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout picked here must match the view lookups in the holder constructor, which test
        // the same condition.
        if(viewMode == 0) {
            return new LastFiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lastfivematch_item, parent, false));
        } else {
            return new LastFiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.last_five_match_item2, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FixturesModel.FixturesList list = fixtures.get(position);
        LastFiveViewHolder holder1 = (LastFiveViewHolder) holder;
        // date[0] is the yyyy-MM-dd part of match_date; only the mode 0 row uses it.
        String[] date = list.match_date.split(" ");
        Boolean win = (false);
        Boolean isHomeTeam;
        String teamLogoUrl;
        // For example, team_home_id 7 with teamId "7" gives isHomeTeam true. Any mismatch makes
        // the team the away side without checking team_away_id.
        if(String.valueOf(list.team_home_id).equals(teamId)) {
            isHomeTeam = true;
        } else {
            isHomeTeam = false;
        }
        if(viewMode == 0) {
            // The score is always written home first, whichever side the team played on; only the
            // colour reflects this team's result.
            holder1.scoreText.setText(list.home_score + " - " + list.away_score);

            // show the opponent's logo
            if (isHomeTeam) {
                teamLogoUrl = list.team_away_name.team_logo;
            } else {
                teamLogoUrl = list.team_home_name.team_logo;
            }

            // placeholder and error image, fitted to the view and transformed
            RequestCreator logoRequest = Picasso.get().load("https://backend.example/public/images/" + teamLogoUrl);
            // The error image and placeholder are the same drawable, so a missing logo looks like
            // one still loading; fit() scales the image to the measured ImageView.
            logoRequest.error(R.drawable.nologoyet);
            logoRequest.placeholder(R.drawable.nologoyet);
            logoRequest.fit();
            logoRequest.transform(new CropCircleTransformation());
            // The load is asynchronous. A new request on a recycled ImageView replaces the pending
            // one, so a previous row's logo does not appear.
            logoRequest.into(holder1.logoImage, null);


            // A draw is tested first, so the win test only ever sees unequal scores. For example,
            // a 2-1 home result is green when this team was at home and red when it was away.
            if (list.home_score == list.away_score) {
                holder1.scoreText.setBackgroundResource(R.drawable.greyrectround);
            } else if (isHomeTeam ? list.home_score > list.away_score : list.home_score < list.away_score) {
                holder1.scoreText.setBackgroundResource(R.drawable.greenrectround);
            } else {
                holder1.scoreText.setBackgroundResource(R.drawable.redrectround);
            }

            try {
                Date date1 = dateFormat.parse(date[0]);
                String date2 = shortDateFormat.format(date1);
                holder1.dateText.setText(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // back holds the chosen background resource id; every branch below replaces the
            // initial 0.
            int back = 0;
            if (list.home_score == list.away_score) {
                back = R.drawable.greyrectround2;
            } else if (isHomeTeam ? list.home_score > list.away_score : list.home_score < list.away_score) {
               back = R.drawable.greenrectround2;
            } else {
                back = R.drawable.redrectround2;
            }
            holder1.resultText.setBackgroundResource(back);
            String result = "";
            // The letter is derived from the chosen drawable, so colour and letter always agree:
            // green gives W, red gives L and grey gives D.
            if(back == R.drawable.greenrectround2) {
                result = "W";
            } else if(back == R.drawable.redrectround2) {
                result = "L";
            } else {
                result = "D";
            }
            holder1.resultText.setText(result);

        }



    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list size, so an empty list shows no rows.
        return fixtures.size();
    }


}
