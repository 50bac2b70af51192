/*
 * Shared lifecycle for the main tab fragments. It captures the host on attach, sets up views in a
 * fixed order and lets the visibility hint trigger loading. Subclasses supply the view, the
 * widgets and the loading, while the base keeps the flags the lazy load checks.
 */
package com.sybevio.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the main tabs. The presenter is made first, then {@link #initView} inflates
 * {@link #rootView}, its views are bound with ButterKnife and {@link #initWidget()} runs. The
 * visibility hint drives {@link #onVisible()} / {@link #onInvisible()}; the widget hook sets
 * {@link #isPrepared} and {@link #lazyLoad()} loads once both flags are set.
 */
public abstract class BaseChildFragment extends Fragment {
    /** The host activity; the tabs share it. */
    protected static Activity activity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;

    /** Makes the tab's presenter; a tab without one keeps this. */
    public void initPresenter() {
    }

    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initWidget();

    protected abstract void lazyLoad();

    public abstract void onNewIntent(Intent intent);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an activity host. The field is static, so every attach sets the value
        // that all tabs read.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is made before any view exists, so initView and initWidget can use it.
        initPresenter();
        initView(inflater, container, savedInstanceState);
        // initView must have assigned rootView by now, because ButterKnife binds the fields from
        // it.
        ButterKnife.bind(this, rootView);
        initWidget();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag keeps lazyLoad from acting on views that are gone until a new view is
        // prepared.
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, so onVisible may run with no view yet, and
        // lazyLoad must check isPrepared.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        // lazyLoad is called again each time the tab becomes visible, so it must skip work it has
        // already done.
        lazyLoad();
    }

    protected void onInvisible() {
    }
}
