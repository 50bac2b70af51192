/*
 * Serializable, so a list can put it in an Intent extra under BaseConstants.EXTRA_BEAN;
 * GoodsDetailActivity reads only the id back and uses an empty id when the extra is missing.
 */
package com.sybevio.shoppingguide.model;

import java.io.Serializable;

/**
 * What a list hands to the goods detail screen.
 */
public class IntentGoodsDetailBean implements Serializable {
    private String id;
    private String image;
    private String goodsName;
    private String eventRoute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
