/*
 * Lets a pager survive the pointer-index IllegalArgumentException that its touch interception can
 * throw.
 */
package com.sybevio.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that drops the pointer-index errors some nested touch handling raises.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // On that exception the pager does not intercept the event, so the event stays with
            // the child view.
            return false;
        }
    }
}
