/*
 * One line-up entry: the match and player ids, the position string and the full player record.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

public class LineUpModel {
    public int match_id;
    public int player_id;
    @SerializedName("position")
    public String position;
    @SerializedName("player")
    public PlayerModel player;
}
