/*
 * Search response: a status string plus lists of match categories and teams.
 */
package com.renroza.arrmangoalscore.model;

import java.util.List;

public class AllSearchResponseModel {
    public String status;
    public List<MatchCategoryModel> mc;
    public List<TeamModel> team;
}
