/*
 * Holds one home tab; type "web" makes a web column page, any other type makes the pick page, and
 * name labels the tab.
 */
package com.sybevio.shoppingguide.page.index.home.bean;

/**
 * One home tab: the pick page ("pick") or a web column ("web") with its id.
 */
public class HomeTabBean {
    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
