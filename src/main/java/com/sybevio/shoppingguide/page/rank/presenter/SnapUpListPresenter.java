/*
 * Guards every view call with an attachment check, because the response can arrive after the view
 * has gone.
 */
package com.sybevio.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.sybevio.shoppingguide.page.rank.contract.SnapUpListContract;
import com.sybevio.shoppingguide.page.rank.model.SnapUpListModel;

/**
 * Loads one category's ranking into the list view, with the loading state around it.
 */
public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.ListView> {
    private final SnapUpListContract.ListModel model = new SnapUpListModel();

    public void requestSnapUpList(Context context, String cid) {
        // Without a view nothing is requested and no loading state is shown.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading("");
        model.loadSnapUpList(context, cid).subscribe(result -> {
            // Checked again because the view may detach while the request is in flight.
            if (isViewAttached()) {
                getView().hideLoading();
                // Only status 0 counts as success. Any other status hands null to the view, which
                // must treat it as no data.
                getView().showSnapUpList(result.getStatus() == 0 ? result.getData() : null);
            }
        }, throwable -> {
            // The error path calls onError but not hideLoading, so the view has to end its loading
            // state there.
            if (isViewAttached()) {
                getView().onError(throwable);
            }
        });
    }
}
