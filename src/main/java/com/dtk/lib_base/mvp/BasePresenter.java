/*
 * Minimal presenter that holds a reference to its view between attach and detach.
 */
package com.dtk.lib_base.mvp;

/**
 * Holds its view while the view is attached; requests check {@link #isViewAttached()} before
 * they deliver.
 */
public class BasePresenter<V extends BaseView> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Null once detached, so callers check isViewAttached first.
     */
    public V getView() {
        return view;
    }
}
