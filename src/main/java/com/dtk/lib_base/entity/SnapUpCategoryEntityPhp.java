/*
 * Gson-filled entry of the snap-up category request: a numeric id and a display name.
 */
package com.dtk.lib_base.entity;

/**
 * A snap-up ranking category.
 */
public class SnapUpCategoryEntityPhp {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
