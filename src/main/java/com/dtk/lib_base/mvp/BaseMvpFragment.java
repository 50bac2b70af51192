/*
 * Base fragment that ties one presenter to each view lifetime. Subclasses supply the layout, the
 * presenter and the view setup, and inherit no-op loading hooks and error handling that only logs.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybevio.shoppingguide.util.common.LogUtil;

import butterknife.ButterKnife;

/**
 * The presenter is made and attached first, then the layout from {@link #getLayoutId()} is
 * inflated, its views are bound with ButterKnife, and {@link #initView(View)} runs.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements BaseView {
    /**
     * Replaced on every onCreateView, so a view recreated from the back stack gets a new
     * presenter; null before the first view is created.
     */
    private P presenter;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initView(View view);

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = createPresenter();
        // Attached before initView, so requests started there already see an attached view.
        presenter.attachView(this);
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Afterwards isViewAttached is false, so presenters that check it drop results arriving
        // for the old view.
        presenter.detachView();
        ButterKnife.unbind(this);
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable error) {
        LogUtil.e(getClass().getSimpleName() + "-onError-->" + error);
    }
}
