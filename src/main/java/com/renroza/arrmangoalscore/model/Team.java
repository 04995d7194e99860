/*
 * Gson model of a team whose short field names map to the server's team_ keys through
 * SerializedName, with link mapped to the same name.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

public class Team {
    @SerializedName("team_id")
    public int tid;
    @SerializedName("team_name")
    public String tname;
    @SerializedName("team_logo")
    public String teamLogo;
    @SerializedName("team_address")
    public String teamAddress;
    @SerializedName("link")
    public String link;
}
