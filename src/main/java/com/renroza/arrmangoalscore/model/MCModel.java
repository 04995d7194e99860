/*
 * Gson model for a list of match categories under "value"; each entry has an id, name, link,
 * address, icon and a favourite flag.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MCModel {
    @SerializedName("status")
    public String status;
    @SerializedName("value")
    public List<MCList> value;
    public class MCList{
        public int match_catagory_id;
        @SerializedName("match_catagory_name")
        public String match_catagory_name;
        public String link;
        /**
         * A boxed Boolean, so it can be null when the JSON leaves the key out, unlike a primitive
         * boolean.
         */
        public Boolean fav;
        @SerializedName("match_catagory_address")
        public String match_catagory_address;
        @SerializedName("match_catagory_icon")
        public String match_catagory_icon;
    }
}
