/*
 * Builds one TextView per pager page inside a horizontal LinearLayout and restyles them whenever
 * the pager reports a page change. setViewPager must run after the pager has its adapter, since
 * the tab count and titles come from it. Text sizes and the scroll offset should be set before
 * setViewPager, because styling is applied only when a page is selected.
 */
package com.sybevio.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;

/**
 * Scrolling row of text tabs for a ViewPager: the pager's page titles, the selected one in its own
 * size and colour, scrolled into view with the offset given.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * Row of tab views, where the child index equals the page position.
     */
    private final LinearLayout tabs;
    private ViewPager viewPager;
    /**
     * Sizes are in sp and are applied through COMPLEX_UNIT_SP.
     */
    private float selectedSize = 16f;
    private float normalSize = 14f;
    /**
     * Pixels added to the selected tab's left edge to get the scroll target. An offset of -100
     * leaves that edge 100 px in from the left.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextSizes(float selected, float normal) {
        selectedSize = selected;
        normalSize = normal;
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 12 dp in pixels, so a density-2 screen gets 24 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // Tapping moves the pager, which then calls back into onPageSelected.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Styles the current page's tab at once instead of waiting for the first page change.
        onPageSelected(pager.getCurrentItem());
    }

    public TextView getTabAt(int position) {
        return (TextView) tabs.getChildAt(position);
    }

    @Override
    public void onPageSelected(int position) {
        // All tabs are restyled, not just two, so no earlier highlight is left behind.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = getTabAt(i);
            boolean selected = i == position;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedSize : normalSize);
            tab.setTextColor(getResources().getColor(selected ? R.color.color_white : R.color.color_white_70));
        }
        TextView tab = getTabAt(position);
        // getChildAt returns null for a position outside the tabs, and the scroll is then skipped.
        if (tab != null) {
            // HorizontalScrollView clamps the target, so the first and last tabs cannot scroll
            // past the ends.
            smoothScrollTo(tab.getLeft() + scrollOffset, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
