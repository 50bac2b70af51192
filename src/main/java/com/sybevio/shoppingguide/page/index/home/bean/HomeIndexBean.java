/*
 * Holds the home header configuration; an empty strategy_url hides the strategy entry and an empty
 * float_image hides the float ad.
 */
package com.sybevio.shoppingguide.page.index.home.bean;

/**
 * The home header's configured parts: the strategy entry and the float ad.
 */
public class HomeIndexBean {
    private String strategy_url;
    private String float_image;
    private String float_url;

    public String getStrategy_url() {
        return strategy_url;
    }

    public String getFloat_image() {
        return float_image;
    }

    public String getFloat_url() {
        return float_url;
    }
}
