/*
 * Lazy-loading layer on the MVP fragment, driven by the pager's visibility hint.
 */
package com.dtk.lib_base.mvp;

/**
 * A {@link BaseMvpFragment} that loads lazily: {@link #lazyLoad()} runs when the page becomes
 * visible; the page marks itself prepared when its views are ready.
 */
public abstract class BaseMvpLazyFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
    protected boolean isVisibleToUser;
    protected boolean isPrepared;

    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Pager adapters can send this hint before the view exists, so lazyLoad implementations
        // check isPrepared first.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a recreated view is not taken as ready until the subclass marks it again.
        isPrepared = false;
    }
}
