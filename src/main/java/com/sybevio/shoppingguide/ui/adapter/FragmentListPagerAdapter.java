/*
 * Serves a fixed list of already created fragments to a pager, with an optional title per page.
 */
package com.sybevio.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages made up front, with their titles (none when titles is null).
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> pages;
    private final List<String> titles;

    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> pages, List<String> titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks for a position only when the fragment manager holds no fragment for it
        // yet.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is given, it needs at least as many entries as pages, or a lookup past its
        // end throws.
        return titles == null ? null : titles.get(position);
    }
}
