/*
 * Gson model grouping fixture lists: last five home and away matches, head-to-head, next matches,
 * and finished and unfinished ones. Each entry is a FixturesList carrying ids, a nested category,
 * home and away team objects, scores, venue, officials and up to three live URLs.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FixturesModel {
    public List<FixturesList> lastfivematch_away;
    public List<FixturesList> lastfivematch;
    public List<FixturesList> headtohead;
    public List<FixturesList> nextmatch;
    @SerializedName("finish")
    public List<FixturesList> finish;
    @SerializedName("not_finish")
    public List<FixturesList> not_finish;

    /**
     * The finished list is stored twice, as finish and as lastfivematch, so both fields refer to
     * the same list object; the away, head-to-head and next lists stay null.
     */
    public FixturesModel(List<FixturesList> finish, List<FixturesList> not_finish) {
        this.finish = finish;
        this.not_finish = not_finish;
        this.lastfivematch = finish;
    }

    public class FixturesList{
        @SerializedName("match_id")
        public int match_id;

        @SerializedName("match_catagory_id")
        public int match_catagory_id;

        public MatchCategoryModel match_category;

        @SerializedName("team_home_id")
        public int team_home_id;

        @SerializedName("team_away_id")
        public int team_away_id;

        /**
         * With no SerializedName, the JSON key must match the field name exactly; it holds a full
         * TeamModel, not a name string.
         */
        public TeamModel team_home_name;

        public TeamModel team_away_name;

        @SerializedName("home_format")
        public String home_format;

        @SerializedName("away_format")
        public String away_format;

        @SerializedName("match_date")
        public String match_date;

        @SerializedName("home_score")
        public int home_score;

        @SerializedName("away_score")
        public int away_score;

        public String match_type;

        /**
         * The finished flag is kept as a string, so callers compare text rather than a boolean.
         */
        @SerializedName("is_finished")
        public String is_finished;

        public String attendance;

        public String stadium;
        public String referee;

        public String assist_referee1;
        public String assist_referee2;

        public String goalreferee1;
        public String goalreferee2;

        public String liveurl1;
        public String liveurl2;
        public String liveurl3;

        public String official;
    }
}
