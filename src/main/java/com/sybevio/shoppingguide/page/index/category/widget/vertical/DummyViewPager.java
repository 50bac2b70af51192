/*
 * Before ViewPager sees a touch event, the event is rescaled into the swapped axes. The page
 * transformer cancels the horizontal slide and adds a vertical one instead.
 */
package com.sybevio.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages follow each other vertically: pages are moved into a column and the
 * touch's x and y are swapped, so a vertical swipe turns the page.
 */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, (page, position) -> {
            // For example, a page at position 1 is shifted left by its own width and down by one
            // height, so it sits directly below the current page.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        });
    }

    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // Scales as well as swaps, so points still fit a non-square view: y 300 in a height of
        // 600, on a width of 400, becomes x 200.
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // Swaps the event back, because the same event goes on to the children when it is not
        // intercepted.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }
}
