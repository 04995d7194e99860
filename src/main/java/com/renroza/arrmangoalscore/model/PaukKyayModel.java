/*
 * Gson model for the list that PaukKyaeFragment shows: a status string and entries under "value".
 * Each entry holds a time, two team names and their goals, start and end pairs of body and total
 * values, and a description. Every field, goals included, is kept as a string just as it arrives.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaukKyayModel {
    @SerializedName("status")
    public String status;

    @SerializedName("value")
    public List<PaukKyayList> value;

    public class PaukKyayList{
        @SerializedName("time")
        public String time;

        @SerializedName("team1_name")
        public String team1_name;

        @SerializedName("team2_name")
        public String team2_name;

        /**
         * Goals are strings, so any arithmetic on them needs parsing first.
         */
        @SerializedName("team1_goal")
        public String team1_goal;

        @SerializedName("team2_goal")
        public String team2_goal;

        @SerializedName("start_body")
        public String start_body;

        @SerializedName("end_body")
        public String end_body;

        @SerializedName("start_total")
        public String start_total;

        @SerializedName("end_total")
        public String end_total;

        @SerializedName("description")
        public String description;
    }
}
