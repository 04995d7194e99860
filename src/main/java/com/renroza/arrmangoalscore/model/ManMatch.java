/*
 * Links a match id and a player id under a man_match_id, with the player's full record nested.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

public class ManMatch {
    @SerializedName("man_match_id")
    public String mmId;
    @SerializedName("match_id")
    public String matchId;
    @SerializedName("player_id")
    public String playerId;

    @SerializedName("player")
    public Player player;
}
