/*
 * Main matches response holding the list of per-day entries.
 */
package com.renroza.arrmangoalscore.model;

import java.util.List;

public class MainMatchesResponseModel {
    public List<DateModel> dates;
}
