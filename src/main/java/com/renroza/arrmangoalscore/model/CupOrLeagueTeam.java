/*
 * Gson model for one team's row in a group table: played, won, draw and loss counts, goal columns
 * and points, with the team's details and players nested. The constructor fills only the ids and
 * counters, leaving cltId, color, team and playerList unset. toString reads team.tname, so team
 * must be set before it is called.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CupOrLeagueTeam {
    @SerializedName("cup_team_id")
    public String cltId;
    @SerializedName("match_catagory_id")
    public String mcId;


    @SerializedName("team_id")
    public String teamId;
    @SerializedName("group_id")
    public String groupId;

    @SerializedName("played")
    public int played;
    @SerializedName("won")
    public int won;
    @SerializedName("draw")
    public int draw;
    @SerializedName("loss")
    public int loss;

    @SerializedName("goal_ya")
    public int goalYa;
    @SerializedName("goal_pay")
    public int goalPay;

    @SerializedName("goal_diff")
    public int goalDiff;

    @SerializedName("point")
    public int point;

    @SerializedName("color")
    public int color;

    /**
     * The nested team object comes from the "detail" key and supplies the name that toString
     * returns.
     */
    @SerializedName("detail")
    public Team team;


    @SerializedName("player")
    public List<Player> playerList;

    /**
     * Every argument is stored exactly as given; no field, goalDiff included, is derived from the
     * others here.
     */
    public CupOrLeagueTeam(String mcId, String teamId, String groupId,
                           int played, int won, int draw, int loss,
                           int goalYa, int goalPay, int goalDiff, int point) {
        this.mcId = mcId;
        this.teamId = teamId;
        this.groupId = groupId;

        this.played = played;
        this.won = won;
        this.draw = draw;
        this.loss = loss;

        this.goalYa = goalYa;
        this.goalPay = goalPay;

        this.goalDiff = goalDiff;
        this.point = point;
    }

    @Override
    public String toString() {
        return team.tname;
    }
}
