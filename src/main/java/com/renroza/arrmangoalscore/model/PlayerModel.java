/*
 * Fuller player record used by line-ups and position lists. It has Player's fields plus playing
 * style, preferred foot, job, page and profile links and four photo fields. Unlike Player, most
 * keys map by field name, and team is a TeamModel rather than a Team.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

public class PlayerModel {
    public int player_id;

    public String assists;
    public String birthday;
    public String country;
    public String goals;
    public String height;
    public String hometown;
    public String id_card;
    public String level;
    public String level_name;
    public String matches;
    public String playing_style;
    public String position_name;
    public String preferred_foot;
    public String weight;
    public String player_phone;
    public String player_number;
    public String page_link;
    public String personal_job;
    public String player_photo1;
    public String player_photo2;
    public String player_photo3;
    public int player_age;
    public int team_position_id;
    public int team_id;

    public String player_photo;
    /**
     * Null unless the JSON supplies a teamlevel object.
     */
    public Level teamlevel = null;

    public class Level {
        public String level_name;
    }

    @SerializedName("player_name")
    public String player_name;

    public TeamModel team;

    public String profile_link;
}
