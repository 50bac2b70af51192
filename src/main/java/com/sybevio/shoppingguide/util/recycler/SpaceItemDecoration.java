/*
 * Sets item gaps for a RecyclerView from a dp size and a type fixed at construction.
 */
package com.sybevio.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.density.DensityUtil;

/**
 * Gaps between list items, in dp: {@link #TYPE_LIST} leaves the gap under each row only, any other
 * type around each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only compared with the type passed in; any other value picks the all-round gaps.
     */
    public static final int TYPE_LIST = 10018;
    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // Converted to pixels once, here, with the given context's density.
        this.space = DensityUtil.dp2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == TYPE_LIST) {
            // Only a bottom gap, so rows are separated and the first row starts flush at the top.
            outRect.set(0, 0, 0, space);
        } else {
            // Half the gap on every side gives a full gap between neighbours and half at the outer
            // edges: 8dp at density 2 is 16 px, so 8 px per side; for an odd pixel count the
            // halves round down.
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        }
    }
}
