/*
 * Makes one CategoryTabItemLayout per level-1 category for VerticalTabLayout, which calls getCount
 * and then getTab for each position.
 */
package com.sybevio.shoppingguide.page.index.category.adapter;

import android.content.Context;

import com.sybevio.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.sybevio.shoppingguide.page.index.category.widget.verticaltablayout.CategoryTabItemLayout;
import com.sybevio.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItemLayout;
import com.sybevio.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * One tab a level-1 category, with its picture when it has one.
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {
    private final Context context;
    /**
     * Held by reference, not copied, so the caller's later changes take effect on the next
     * setTabAdapter.
     */
    private final List<CategoryLevel1> categories;

    public CategoryTabAdapter(Context context, List<CategoryLevel1> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CheckableTabItemLayout getTab(int position) {
        CategoryLevel1 category = categories.get(position);
        // Builds a new tab view on each call; VerticalTabLayout asks once per position when the
        // adapter is set.
        return new CategoryTabItemLayout(context, category.getName(), category.getImage());
    }
}
