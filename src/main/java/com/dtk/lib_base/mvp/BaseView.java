/*
 * Callbacks every MVP view offers its presenter: show and hide loading, and report errors.
 */
package com.dtk.lib_base.mvp;

public interface BaseView {
    void showLoading(String msg);

    void hideLoading();

    void onError(Throwable error);
}
