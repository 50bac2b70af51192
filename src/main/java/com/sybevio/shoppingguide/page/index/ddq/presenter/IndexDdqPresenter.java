/*
 * Contract for the rush-buy page that loads its rounds.
 */
package com.sybevio.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadData();
}
