/*
 * Holds a search name together with an untyped list of matching objects.
 */
package com.renroza.arrmangoalscore.model;

import java.util.List;

public class AllSearchModel {
    public String searchname;
    public List<Object> objectList;
}
