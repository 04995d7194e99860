/*
 * Response listing match categories under "value"; each MatchCatagory holds an id, name and type
 * number. CupOrLeague nests one and returns its name from toString.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerMatchCatagory {
    public String status;
    @SerializedName("value")
    public List<MatchCatagory> matchCatagoryList;

    public class MatchCatagory {
        @SerializedName("match_catagory_id")
        public int id;
        @SerializedName("match_catagory_name")
        public String mcName;
        @SerializedName("match_catagory_type")
        public int mcType;
    }
}
