/*
 * Measures its single child at full width with unlimited height, then shrinks the child with a
 * uniform scale until it fits this layout's height.
 */
package com.sybevio.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one share poster. The poster keeps the height its content needs (the saved picture is
 * drawn from it) and is shown scaled down, centred, when it is taller than this layout.
 */
public class PosterFitLayout extends FrameLayout {

    public PosterFitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes from the parent's spec, and an UNSPECIFIED spec gives 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // A child at index 0 is required. The UNSPECIFIED height lets the poster take its natural
        // height.
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View poster = getChildAt(0);
        poster.layout(0, 0, poster.getMeasuredWidth(), poster.getMeasuredHeight());
        // The scale never exceeds 1. A 1200 px poster in an 800 px layout gets about 0.67, while a
        // 600 px poster stays at 1.
        float scale = Math.min(1f, (float) getHeight() / poster.getMeasuredHeight());
        poster.setPivotX(poster.getMeasuredWidth() / 2f);
        // With the pivot at the top centre, the poster stays at the top and horizontally centred
        // as it shrinks.
        poster.setPivotY(0);
        poster.setScaleX(scale);
        poster.setScaleY(scale);
    }
}
