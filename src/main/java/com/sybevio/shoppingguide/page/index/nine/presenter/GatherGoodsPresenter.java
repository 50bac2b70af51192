/*
 * Contract for the gather screen: prepare the views once, then load goods by code.
 */
package com.sybevio.shoppingguide.page.index.nine.presenter;

public interface GatherGoodsPresenter {
    void prepare();

    void load(int code);
}
