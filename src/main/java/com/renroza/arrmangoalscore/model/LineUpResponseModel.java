/*
 * Line-up response: a status string and the line-up entries under the "value" key.
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LineUpResponseModel {
    @SerializedName("status")
    public String status;
    @SerializedName("value")
    public List<LineUpModel> value;
}
