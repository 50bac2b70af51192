/*
 * Describes what a list page exposes to its presenter: the round bean it was built for, its
 * swipe-to-refresh and recycler views, its empty, error and loading layouts, and the floating
 * buttons, coordinator and app bar it shares with the outer page. IndexDdqNewListFragment
 * implements it and passes itself to IndexDdqListPresenterImpl.
 */
package com.sybevio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sybevio.shoppingguide.model.RushBuyRoundBean;
import com.sybevio.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatToTopLayout();

    /**
     * Returns the RushBuyRoundBean the list page read from its arguments.
     */
    RushBuyRoundBean getRoundBean();

    String getEmptyHint();

    String getErrorHint();

    String getLoadHint();

    SwipeToLoadLayout getSwipeLayout();

    BetterRecyclerView getRecyclerView();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

}
