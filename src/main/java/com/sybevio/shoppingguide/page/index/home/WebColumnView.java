/*
 * Gives the web column presenter its web view, its loading and error layouts, its reload button
 * and swipe layout; getPageParam is sent as the column id.
 */
package com.sybevio.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sybevio.shoppingguide.page.index.home.view.ExtendedWebView;

public interface WebColumnView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    ExtendedWebView getWebView();

    String getPageParam();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
