/*
 * One match read from JSON by field name: ids, formats, date, scores, venue, officials, up to
 * three live URLs, and the home and away team objects.
 */
package com.renroza.arrmangoalscore.model;

public class MatchesModel {
    public int match_id;
    public int match_catagory_id;
    public int team_home_id;
    public int team_away_id;
    public String home_format;
    public String away_format;
    public String match_date;
    public int home_score;
    public int away_score;
    public String match_type;
    /**
     * The finished flag is a string, not a boolean.
     */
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
    public TeamModel home;
    public TeamModel away;
}
