/*
 * Response with a status string and the stat types under "value".
 */
package com.renroza.arrmangoalscore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerStatType {
    public String status;
    @SerializedName("value")
    public List<StatType> statTypeList;
}
