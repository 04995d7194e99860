/*
 * Match category with its id, name, icon, address, type number, link and the matches listed under
 * it.
 */
package com.renroza.arrmangoalscore.model;

import java.util.List;

public class MatchCategoryModel {
    public int match_catagory_id;
    public String match_catagory_name;
    public String match_catagory_icon;
    public String match_catagory_address;
    public int match_catagory_type;
    public String link;
    public List<MatchesModel> matches;
}
