/*
 * Presenter calls for the favourites page: init once, then loadData with a load code.
 */
package com.sybevio.shoppingguide.page.favorite.presenter;

public interface IFavoritePresenter {
    void init();

    void loadData(int code);
}
