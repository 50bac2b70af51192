/*
 * Contract for a home web column: wire reload, then load the page.
 */
package com.sybevio.shoppingguide.page.index.home.presenter;

public interface WebColumnPresenter {
    void init();

    void loadData();
}
