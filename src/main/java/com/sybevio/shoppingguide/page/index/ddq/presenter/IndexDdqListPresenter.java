/*
 * Contract for one rush-buy round's goods list: setup, loading and float position.
 */
package com.sybevio.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {
    void loadData();

    void loadList(int code);

    void setCurrentPosition(int position);
}
