/*
 * Gson model for a player whose stats are kept as strings, with an optional nested team and team
 * level; toString returns pName. PlayerStatFragment reads level_name first and falls back to
 * teamlevel.level_name.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

public class Player {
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
    public String position_name;
    public String weight;
    public String player_phone;
    public String player_number;
    public int player_age;
    public int team_position_id;
    public int team_id;
    /**
     * Starts as null and stays null unless the JSON supplies a teamlevel object.
     */
    public Level teamlevel = null;

    public class Level {
        public String level_name;
    }

    @SerializedName("player_photo")
    public String playerPhoto;


    @SerializedName("team")
    public Team team;

    @SerializedName("player_id")
    public int pId;

    @SerializedName("player_name")
    public String pName;


    @Override
    public String toString() {
        return pName;
    }
}
