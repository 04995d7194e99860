/*
 * One sponsor with an id, title, image and link.
 */
package com.renroza.arrmangoalscore.model;

public class Sponsor {
    public int sponsor_id;
    public String title;
    public String image;
    public String link;
}
