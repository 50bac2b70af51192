/*
 * Serializable, so a navigation target can be put into an Intent extra and read back by the
 * receiving screen; nothing here checks the type or the url.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * A jump handed to a screen (for example from a push): its type, its url or value, and the stat
 * route it came by.
 */
public class IntentDataBean implements Serializable {
    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
