/*
 * Team search response: a status string and team entries, each with an id, name, logo, address,
 * link and favourite flag.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchesSearchModel {
    @SerializedName("status")
    public String status;

    @SerializedName("value")
    public List<MatchesSearchList> value;

    public class MatchesSearchList{
        @SerializedName("team_id")
        public int teams_id;

        @SerializedName("team_name")
        public String teamS_name;

        @SerializedName("team_logo")
        public String team_logo;

        @SerializedName("team_address")
        public String team_address;

        public String link;

        /**
         * With no SerializedName, the JSON key must be "fav"; a primitive boolean reads false when
         * the key is missing.
         */
        public boolean fav;
    }
}
