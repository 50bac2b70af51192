/*
 * Places a vertical LinearLayout inside the scroll view and fills it from a TabAdapter.
 * setTabSelected checks exactly the chosen tab and scrolls it towards the middle. A click tells
 * the listener whether the tab was newly selected or already selected.
 */
package com.sybevio.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scrolling column of checkable tabs made by a {@link TabAdapter}; one tab is checked at a time.
 */
public class VerticalTabLayout extends ScrollView {

    public interface TabAdapter {
        int getCount();

        CheckableTabItemLayout getTab(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabItemLayout tab, int position);

        void onTabReselected(CheckableTabItemLayout tab, int position);
    }

    private final LinearLayout tabs;
    /**
     * Applies only to tabs made by a later setTabAdapter, so set it first.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    private int selected = -1;
    private OnTabSelectedListener listener;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabs.removeAllViews();
        // Reset so the first tab's automatic selection does not count as a reselection.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final CheckableTabItemLayout tab = adapter.getTab(i);
            tab.setOnClickListener(v -> {
                // Read before setTabSelected changes selected, so the comparison is against the
                // previously selected tab.
                boolean reselected = position == selected;
                setTabSelected(position);
                if (listener != null) {
                    if (reselected) {
                        listener.onTabReselected(tab, position);
                    } else {
                        listener.onTabSelected(tab, position);
                    }
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        // The first tab is checked on fill without calling the listener.
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public CheckableTabItemLayout getTabAt(int position) {
        // Returns null for a position past the end, since getChildAt gives null there.
        return (CheckableTabItemLayout) tabs.getChildAt(position);
    }

    public void setTabSelected(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Unchecks every other tab, so only one tab is checked; a position out of range leaves
            // all tabs unchecked.
            getTabAt(i).setChecked(i == position);
        }
        CheckableTabItemLayout tab = getTabAt(position);
        if (tab != null) {
            // Aims to scroll the tab's top to the middle of the view: a top of 800 in a 600-high
            // view scrolls to 500. The target is clamped at 0 for tabs near the top.
            smoothScrollTo(0, Math.max(0, tab.getTop() - getHeight() / 2));
        }
    }
}
