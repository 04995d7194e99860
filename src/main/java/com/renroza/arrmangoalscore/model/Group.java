/*
 * Gson model for one group of a cup or league table with its team rows; getType returns 1, against
 * ColorDescription's 2, and toString returns the group name.
 */
package com.renroza.arrmangoalscore.model;

import app.model.TypedItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Group implements TypedItem {
    @SerializedName("group_id")
    public String gid;
    @SerializedName("group_name")
    public String gname;
    @SerializedName("teams")
    public List<CupOrLeagueTeam> teamList;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String toString() {
        return gname;
    }
}
