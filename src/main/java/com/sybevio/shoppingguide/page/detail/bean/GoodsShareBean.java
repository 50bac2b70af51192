/*
 * Holds the fields of one goods that the share posters read. There are no setters or constructor
 * arguments, so each field stays null or zero unless it is filled by reflective parsing or by
 * deserialisation.
 */
package com.sybevio.shoppingguide.page.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods as its share posters show it. Prices are texts; goods_end_time is in seconds.
 */
public class GoodsShareBean implements Serializable {
    private String id;
    private String goodsid;
    private String title;
    private String price;
    private String original_price;
    private String quan_price;
    private String goods_price_text;
    private String goods_price_type;
    /**
     * Kept as a raw int with no boolean getter, so callers must compare the value themselves.
     */
    private int is_tmall;
    private long goods_end_time;
    /**
     * getPics returns this same list object, so a caller that changes it changes this bean. It may
     * be null when absent.
     */
    private List<String> pics;

    public String getId() {
        return id;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getTitle() {
        return title;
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

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }

    public List<String> getPics() {
        return pics;
    }
}
