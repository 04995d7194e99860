/*
 * Gson model for one match action with id, name and icon strings; toString returns the name, so
 * anything that shows the object as text shows that.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

public class Action {
    @SerializedName("action_id")
    public String actionId;
    @SerializedName("action_name")
    public String actionName;
    @SerializedName("action_icon")
    public String actionIcon;
    @Override
    public String toString() {
        return actionName;
    }
}
