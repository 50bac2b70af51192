/*
 * Shared lifecycle for the pages inside a tab's pager, with the presenter required. The host is
 * kept on attach, view creation follows a fixed order, and the visibility hint drives loading.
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
 * Base of the pages inside a tab's pager. The presenter is made first, then
 * {@link #createContentView} inflates {@link #mRootView}, its views are bound with ButterKnife and
 * {@link #initData()} runs. The visibility hint drives {@link #onVisible()} / {@link #onInvisible()};
 * the data hook sets {@link #isPrepared} and {@link #lazyLoad()} loads once both flags are set.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected View mRootView;
    protected boolean isVisible;
    protected boolean isPrepared;

    public abstract void initPresenter();

    protected abstract void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void lazyLoad();

    public abstract void onNewIntent(Intent intent);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept per fragment, and the cast requires an activity host.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initPresenter is abstract here, so every page makes its presenter before its views.
        initPresenter();
        createContentView(inflater, container, savedInstanceState);
        // createContentView must assign mRootView before this bind.
        ButterKnife.bind(this, mRootView);
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a lazyLoad after the view is destroyed does not touch stale views.
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may come before onCreateView, so the load hook can run with no view. lazyLoad
        // must check isPrepared as well as isVisible.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }
}
