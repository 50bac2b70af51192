package com.sybevio.shoppingguide.page.index.ddq.bean;

/**
 * A goods of a rush-buy round.
 */
public class DdqNewListBean {
    private String id;
    private String title;
    private String image;
    private String price;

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
}
