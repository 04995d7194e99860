/*
 * One team as the search reply lists it, filled from keys named exactly like the fields.
 */
package com.renroza.arrmangoalscore.model;

/**
 * Field names double as JSON keys.
 */
public class TeamModel {
    public int team_id;
    public String team_name;
    public String team_logo;
    public String team_address;
    public String link;
}
