/*
 * Gson model linking a cup or league team id to its match category and link. toString returns the
 * nested league's name, so it needs matchCatagory to be non-null.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

public class CupOrLeague {
    @SerializedName("cup_team_id")
    public String cltId;
    @SerializedName("match_catagory_id")
    public String mcId;
    @SerializedName("link")
    public String link;
    @SerializedName("league")
    public ServerMatchCatagory.MatchCatagory matchCatagory;

    @Override
    public String toString() {
        return matchCatagory.mcName;
    }
}
