/*
 * Gson model of a substitutes reply, a status text and a list of members; in SubMember, team_id
 * and substitude_id map by their own names and the other fields through SerializedName.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubModel {
    @SerializedName("status")
    public String status;
    @SerializedName("value")
    public List<SubMember> value;

    public static class SubMember {
        public int team_id;
        public int substitude_id;
        @SerializedName("position")
        public String position;
        @SerializedName("player")
        public PlayerModel playerModel;
    }
}
