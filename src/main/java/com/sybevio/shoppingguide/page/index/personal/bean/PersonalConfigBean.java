/*
 * Holds the personal centre's configuration response. The presenter hides the activity picture
 * when act_image is null or empty, and hides any tool section whose list is null or empty.
 */
package com.sybevio.shoppingguide.page.index.personal.bean;

import java.util.List;

/**
 * The personal centre's configured parts: the activity picture and the three tool grids.
 */
public class PersonalConfigBean {
    private String act_image;
    private List<Tool> tk_tools;
    private List<Tool> activities;
    private List<Tool> tools;

    public String getAct_image() {
        return act_image;
    }

    public List<Tool> getTk_tools() {
        return tk_tools;
    }

    public List<Tool> getActivities() {
        return activities;
    }

    public List<Tool> getTools() {
        return tools;
    }

    /**
     * One grid cell: a title and an icon address, loaded without rounding.
     */
    public static class Tool {
        private String title;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
