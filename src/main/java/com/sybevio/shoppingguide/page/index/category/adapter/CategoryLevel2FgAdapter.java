/*
 * Pages a ViewPager through level-1 categories, building a CategoryLevel2Fragment for each one
 * from a private copy of the list. setData swaps in new data, forces every page to be rebuilt and
 * jumps to the first page.
 */
package com.sybevio.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.sybevio.shoppingguide.page.index.category.CategoryLevel2Fragment;
import com.sybevio.shoppingguide.page.index.category.bean.CategoryLevel1;

import java.util.ArrayList;
import java.util.List;

/**
 * One page a level-1 category, showing its level-2 categories.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    /**
     * A copy, so later changes to the caller's list reach the pager only through setData.
     */
    private final List<CategoryLevel1> categories = new ArrayList<>();
    private final ViewPager viewPager;
    private final String fromStat;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categories, ViewPager viewPager, String fromStat) {
        super(fm);
        this.categories.addAll(categories);
        this.viewPager = viewPager;
        this.fromStat = fromStat;
    }

    public void setData(List<CategoryLevel1> data) {
        categories.clear();
        // Null data leaves zero pages.
        if (data != null) {
            categories.addAll(data);
        }
        notifyDataSetChanged();
        // Jumps without animation, since the old position may not exist in the new list.
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(categories.get(position), fromStat);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop every existing page on notifyDataSetChanged, so no
        // page keeps showing an old category.
        return PagerAdapter.POSITION_NONE;
    }
}
