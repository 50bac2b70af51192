/*
 * Supplies GatherGoodsPresenterImpl with the host activity and the widgets it drives: the
 * two-column list, the pull-to-refresh layout, the floating counter views, and the error and
 * loading layouts.
 */
package com.sybevio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface GatherGoodsView {
    /**
     * The presenter reads the "intent_tag" extra from this activity's intent and stops updating
     * once the activity is destroyed.
     */
    Activity getActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();

    LinearLayout getErrorLayout();

    Button getErrorButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessage();
}
