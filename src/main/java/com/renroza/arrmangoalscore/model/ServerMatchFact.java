/*
 * Match detail response: the match facts under "value", the available actions, the ManMatch
 * record, and home and away player lists under "player". Each MatchFact ties a time, a
 * home-or-away marker, an action and a player to a match, with the Action and Player objects
 * nested.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerMatchFact {
    public String status;

    @SerializedName("value")
    public List<MatchFact> matchFactList;

    /**
     * Sets only the fact list; status, actionList, manMatch and homeAway stay null.
     */
    public ServerMatchFact(List<MatchFact> matchFactList) {
        this.matchFactList = matchFactList;
    }

    public class MatchFact {
        @SerializedName("match_fact_id")
        public String mfId;
        @SerializedName("time")
        public String time;
        @SerializedName("match_id")
        public String mId;
        @SerializedName("home_or_away")
        public String homeAway;
        @SerializedName("action_id")
        public String actionId;
        @SerializedName("player_id")
        public String playerId;
        @SerializedName("description")
        public String desc;

        @SerializedName("action")
        public Action action;

        @SerializedName("player")
        public Player player;
    }

    @SerializedName("action")
    public List<Action> actionList;

    @SerializedName("manmatch")
    public ManMatch manMatch;

    /**
     * The "player" key here holds an object with two player lists, whereas in MatchFact the same
     * key holds a single player.
     */
    @SerializedName("player")
    public HomeAway homeAway;

    public class HomeAway {
        @SerializedName("home_player")
        public List<Player> homePlayer;
        @SerializedName("away_player")
        public List<Player> awayPlayer;
    }
}
