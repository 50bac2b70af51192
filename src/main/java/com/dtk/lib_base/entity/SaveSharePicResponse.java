/*
 * Data returned when a share poster is saved: only an id, filled by Gson.
 */
package com.dtk.lib_base.entity;

public class SaveSharePicResponse {
    private String id;

    public String getId() {
        return id;
    }
}
