/*
 * Table response: groups of team rows under "value" and the color legend under "color_desc". Group
 * and ColorDescription both implement TypedItem, with types 1 and 2.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerCupOrLeagueTeam {
    public String status;

    @SerializedName("value")
    public List<Group> groupList;

    @SerializedName("color_desc")
    public List<ColorDescription> colorDescriptionList;

    /**
     * Sets the two lists; status stays null.
     */
    public ServerCupOrLeagueTeam(List<Group> groupList, List<ColorDescription> colorDescriptionList) {
        this.groupList = groupList;
        this.colorDescriptionList = colorDescriptionList;
    }
}
