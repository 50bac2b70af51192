/*
 * Decides upward scrolling from its own scroll offset and leaves every other direction to WebView.
 */
package com.sybevio.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of the home web columns; it tells its pull-to-refresh parent whether it can scroll up.
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // A negative direction means up, so at scrollY 0 this returns false and the parent may
        // take the pull.
        return direction < 0 ? getScrollY() > 0 : super.canScrollVertically(direction);
    }
}
