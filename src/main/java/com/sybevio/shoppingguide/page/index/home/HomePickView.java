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
 * The pick page, with the home header's parts it drives: the header backgrounds and lines
 * (top views one to six), the float ad (linear layout A) and the float counter (relative layout,
 * linear layout B with the current and total numbers, linear layout C back to top).
 */
public interface HomePickView {
    Activity getHostActivity();

    LinearLayout getTabBar();

    View getIndexTopViewOne();

    View getIndexTopViewTwo();

    View getIndexTopViewThree();

    View getIndexTopViewFour();

    View getPickBacView();

    View getRecyclerView();

    View getIndexTopViewFive();

    View getIndexTopViewSix();

    RecyclerView getRecyclerNewsArrival();

    SwipeToLoadLayout getSwipeLayout();

    boolean isIndexFlagSet();

    LinearLayout getIndexLinearLayoutA();

    RelativeLayout getIndexRelativeLayout();

    LinearLayout getIndexLinearLayoutB();

    TextView getIndexTitleFind();

    TextView getIndexTitlePicked();

    LinearLayout getIndexLinearLayoutC();

    RelativeLayout getRelativeTitleFind();

    TextView getTitleFindText();

    View getTitleFindView();

    RelativeLayout getRelativeTitlePicked();

    TextView getTitlePickedText();

    View getTitlePickedView();

    StaggeredGridLayoutManager getLayoutManager();
}
