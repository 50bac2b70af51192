/*
 * Gives the pick page's presenter the views it reads on its first load and on every answer and
 * scroll. The header parts switch between their top and scrolled looks, the sort tabs switch
 * colors, and the float views are handed to the float counter.
 */
package com.sybevio.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The pick page, with the home header's parts it drives: the header backgrounds, fixed menus and
 * lines, the float ad and the float counter (its numbers and back to top).
 */
public interface HomePickView {
    Activity getHostActivity();

    LinearLayout getTabBar();

    View getAllBacBanner();

    View getAllBacNor();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getPickBacView();

    View getRecyclerView();

    View getLineSnapTop();

    View getLineSnapBottom();

    /**
     * The goods list: it takes the adapter, the scroll listener that switches the header, and the
     * float counter.
     */
    RecyclerView getRecyclerNewsArrival();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * Checked before the float counter shows, so the counter stays hidden while the category
     * pop-up is open.
     */
    boolean isCategoryOpened();

    LinearLayout getDragFloatViewAd();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatBtnToTop();

    RelativeLayout getRelativeTitleFind();

    TextView getTitleFindText();

    View getTitleFindView();

    RelativeLayout getRelativeTitlePicked();

    TextView getTitlePickedText();

    View getTitlePickedView();

    StaggeredGridLayoutManager getLayoutManager();
}
