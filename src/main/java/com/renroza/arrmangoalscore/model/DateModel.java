/*
 * One day's entry in the main match list: day strings, the match categories for that date and its
 * slide show items.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DateModel {
    public String day;
    public String date;
    public String daystr;
    public List<MatchCategoryModel> matchecatagory;
    @SerializedName("slide_show")
    public List<SlideShow> slideShowList;

    /**
     * Sets only date and daystr; day and both lists stay null.
     */
    public DateModel(String date, String daystr) {
        this.date = date;
        this.daystr = daystr;
    }
}
