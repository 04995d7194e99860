/*
 * Gson model pairing a color int with a description; getType returns 2, while Group returns 1, so
 * TypedItem handlers can tell them apart.
 */
package com.renroza.arrmangoalscore.model;

import app.model.TypedItem;
import com.google.gson.annotations.SerializedName;

public class ColorDescription implements TypedItem {
    @SerializedName("color_desc_id")
    public int cdId;
    @SerializedName("color")
    public int color;
    @SerializedName("description")
    public String description;

    @Override
    public int getType() {
        return 2;
    }
}
