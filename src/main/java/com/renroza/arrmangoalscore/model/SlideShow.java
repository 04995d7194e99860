/*
 * One slide show item: its id, name, photo and link, read from the slide_show_ prefixed keys.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

public class SlideShow {
    @SerializedName("slide_show_id")
    public int ssId;
    @SerializedName("slide_show_name")
    public String ssName;
    @SerializedName("slide_show_photo")
    public String ssPhoto;
    @SerializedName("slide_show_link")
    public String ssLink;
}
