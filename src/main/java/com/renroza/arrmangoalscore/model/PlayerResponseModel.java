/*
 * Player list response: value groups players by team position, and each PositionList carries its
 * position id, name and players, while value1 holds a flat player list.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayerResponseModel {
    public String status;
    public List<PositionList> value;
    public List<PlayerModel> value1;

    /**
     * Static nested, so it can be created without an enclosing PlayerResponseModel instance.
     */
    public static class PositionList {
        @SerializedName("team_position_id")
        public int team_position_id;

        @SerializedName("position_name")
        public String position_name;

        @SerializedName("players")
        public List<PlayerModel> players;
    }
}
