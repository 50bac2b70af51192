/*
 * Keeps a horizontal tab list in step with a pager. setViewPager fills the tabs with title and
 * state pairs and registers a page listener. Every page change goes through select, which stores
 * the index, rebinds all tabs so only that one shows as on, and scrolls it into view. A tab tap
 * only turns the pager, and the pager's callback then does the selecting.
 */
package com.sybevio.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list of two-line tabs (title and state) for a ViewPager: a tap turns the pager,
 * the pager's page is the selected tab, kept in view.
 */
public class RecyclerIndicatorView extends RecyclerView {
    /**
     * Each entry is {title, state}, in page order.
     */
    private final List<String[]> tabs = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Index of the tab shown as selected, which is 0 until setViewPager runs.
     */
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter reads tabs and selected on each bind, so it shows nothing until setViewPager
        // fills the tabs.
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recycler_indicator, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // The selected tab gets full white and the others get the 70 percent white colour,
                // on both lines.
                boolean on = position == selected;
                int color = ContextCompat.getColor(getContext(), on ? R.color.color_white : R.color.color_white_70);
                TextView title = holder.itemView.findViewById(R.id.tv_indicator_title);
                TextView state = holder.itemView.findViewById(R.id.tv_indicator_state);
                title.setText(tabs.get(position)[0]);
                state.setText(tabs.get(position)[1]);
                title.setTextColor(color);
                state.setTextColor(color);
                holder.itemView.setSelected(on);
                // A tap only moves the pager. The highlight changes when the pager reports the new
                // page.
                holder.itemView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
    }

    /** Tabs of the titles and states given, one a page of the pager. */
    public void setViewPager(ViewPager pager, List<String> titles, List<String> states) {
        viewPager = pager;
        tabs.clear();
        // titles sets the count, so states needs at least as many entries, and any extra states
        // are ignored.
        for (int i = 0; i < titles.size(); i++) {
            tabs.add(new String[]{titles.get(i), states.get(i)});
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // The current page is selected right away, so the highlight is correct before any swipe.
        select(pager.getCurrentItem());
    }

    public int getSelected() {
        return selected;
    }

    private void select(int position) {
        selected = position;
        // Every tab is rebound, because both the old and the new selected tab change colour.
        getAdapter().notifyDataSetChanged();
        scrollToPosition(position);
    }
}
