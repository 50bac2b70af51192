/*
 * Finds each view HomePickNewFragment uses in the inflated layout by resource id, casts it to the
 * field's type and stores it in the matching field of the fragment. unbind sets the same thirteen
 * fields back to null. ButterKnife.bind passes the fragment's root view in as source and
 * ButterKnife.unbind calls unbind, so these fields hold views only between those two calls. Each
 * lookup carries a description string that ButterKnife puts into its error message when a required
 * view is missing or has the wrong type.
 */
package com.sybevio.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app410367.R;

public class HomePickNewFragment$$ViewBinder<T extends HomePickNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null, so a layout missing any of these ids
        // stops binding at that lookup. Fields typed as plain View take the result as is, with no
        // castView type check.
        view = finder.findRequiredView(source, R.id.v_home_pick_bac, "field 'vHomePickBac'");
        target.vHomePickBac = (View) view;
        view = finder.findRequiredView(source, R.id.tab_bar, "field 'tab_bar'");
        target.tab_bar = (LinearLayout) finder.castView(view, R.id.tab_bar, "field 'tab_bar'");
        // The RecyclerView is found under swipe_target, the id SwipeToLoadLayout uses for the
        // content child it drags. Both lookups run against the same source view.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'");
        target.recyclerNewsArrival = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'recyclerNewsArrival'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = (TextView) finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = (Button) finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.relative_home_title_find, "field 'relative_home_title_find'");
        target.relative_home_title_find = (RelativeLayout) finder.castView(view, R.id.relative_home_title_find, "field 'relative_home_title_find'");
        view = finder.findRequiredView(source, R.id.tv_home_title_find, "field 'tv_home_title_find'");
        target.tv_home_title_find = (TextView) finder.castView(view, R.id.tv_home_title_find, "field 'tv_home_title_find'");
        view = finder.findRequiredView(source, R.id.v_home_title_find, "field 'v_home_title_find'");
        target.v_home_title_find = (View) view;
        view = finder.findRequiredView(source, R.id.relative_home_title_picked, "field 'relative_home_title_picked'");
        target.relative_home_title_picked = (RelativeLayout) finder.castView(view, R.id.relative_home_title_picked, "field 'relative_home_title_picked'");
        view = finder.findRequiredView(source, R.id.tv_home_title_picked, "field 'tv_home_title_picked'");
        target.tv_home_title_picked = (TextView) finder.castView(view, R.id.tv_home_title_picked, "field 'tv_home_title_picked'");
        view = finder.findRequiredView(source, R.id.v_home_title_picked, "field 'v_home_title_picked'");
        target.v_home_title_picked = (View) view;
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the fragment's references to the old view tree, so code that
        // reads these fields after unbind gets null.
        target.vHomePickBac = null;
        target.tab_bar = null;
        target.recyclerNewsArrival = null;
        target.mSwipeToLoadLayout = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.relative_home_title_find = null;
        target.tv_home_title_find = null;
        target.v_home_title_find = null;
        target.relative_home_title_picked = null;
        target.tv_home_title_picked = null;
        target.v_home_title_picked = null;
    }
}
