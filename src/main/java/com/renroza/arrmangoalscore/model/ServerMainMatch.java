/*
 * Main match payload: slide show items and the match categories, each with its own matches.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerMainMatch {
    @SerializedName("slide_show")
    public List<SlideShow> slideShowList;

    @SerializedName("matchecatagory")
    public List<MatchCategoryModel> matchCategoryModelList;

    /**
     * The constructor takes the categories first and then the slides, the reverse of the field
     * order.
     */
    public ServerMainMatch(List<MatchCategoryModel> matchCategoryModelList, List<SlideShow> slideShowList) {
        this.matchCategoryModelList = matchCategoryModelList;
        this.slideShowList = slideShowList;
    }
}
