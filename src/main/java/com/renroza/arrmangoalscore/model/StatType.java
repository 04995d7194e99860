/*
 * Gson model of one statistic type: its name and the list of player entries under it.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatType {
    @SerializedName("stat_name")
    public String stName;

    @SerializedName("player_stat")
    public List<PlayerStat> playerStatList;
}
