/*
 * One player's entry for a stat within a match category: total, secondary total and description
 * strings, with the player record nested under "player".
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

public class PlayerStat {
    @SerializedName("player_stat_id")
    public String psId;
    @SerializedName("player_id")
    public String playerId;
    /**
     * statId is the only numeric id here; the other ids are strings.
     */
    @SerializedName("stat_id")
    public int statId;
    @SerializedName("match_catagory_id")
    public String mcId;
    @SerializedName("total")
    public String total;
    @SerializedName("sec_total")
    public String secTotal;
    @SerializedName("description")
    public String desc;

    @SerializedName("player")
    public Player playerDetail;

}
