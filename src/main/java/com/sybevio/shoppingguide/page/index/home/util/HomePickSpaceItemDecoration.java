/*
 * Gives every item half the converted spacing on all four sides, so two neighbouring cards
 * together make the full gap.
 */
package com.sybevio.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.density.DensityUtil;

/**
 * Even gaps (in dp) around the cards of the two-column pick list.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        // Integer halving: a 30-pixel result gives 15 per side, while a 25-pixel result gives 12,
        // leaving a 24-pixel gap.
        half = DensityUtil.dp2px(context, spaceDp) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
