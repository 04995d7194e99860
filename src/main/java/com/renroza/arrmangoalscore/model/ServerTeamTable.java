/*
 * Response with a status string and the cup or league entries under "value".
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerTeamTable {

    public String status;

    @SerializedName("value")
    public List<CupOrLeague> cupOrLeagueList;
}
