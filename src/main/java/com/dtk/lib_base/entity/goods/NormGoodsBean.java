/*
 * Serializable goods record that Gson fills from list replies, so it can also be passed in Intent
 * extras.
 */
package com.dtk.lib_base.entity.goods;

import java.io.Serializable;

/**
 * A goods as the lists show it; prices are texts.
 */
public class NormGoodsBean implements Serializable {
    private String id;
    private String title;
    private String image;
    private String price;
    private String original_price;
    private String quan_price;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }
}
