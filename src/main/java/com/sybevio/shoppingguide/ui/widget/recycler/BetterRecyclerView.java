/*
 * Decides interception for each gesture from where it started: a down event records the point, and
 * each move compares its distances from that point.
 */
package com.sybevio.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView inside a horizontal pager: it takes a drag only when the drag is more vertical than
 * horizontal, so sideways swipes turn the pager's page.
 */
public class BetterRecyclerView extends RecyclerView {
    /**
     * Position of the last ACTION_DOWN, the origin for the move comparison.
     */
    private float downX;
    private float downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
            // A move of 30 px sideways and 10 px down returns false here, leaving the drag to the
            // pager. Equal distances go on to the list.
            return false;
        }
        // Down events always reach the list's own handling, so the list can still scroll and
        // fling.
        return super.onInterceptTouchEvent(event);
    }
}
