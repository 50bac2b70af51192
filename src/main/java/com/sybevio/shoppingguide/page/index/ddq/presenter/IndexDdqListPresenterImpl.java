/*
 * Loads one rush-buy round's goods into the round page's list and drives its loading, empty and
 * error layouts. loadData must run first: it creates the adapter and the float counter, wires the
 * error reload button and shows the counter. loadList then requests the goods of the round the
 * view holds. Answers come back on the main thread and are dropped once the view's RecyclerView is
 * gone.
 */
package com.sybevio.shoppingguide.page.index.ddq.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.network.ApiClient;
import com.sybevio.shoppingguide.page.index.ddq.IndexDdqListView;
import com.sybevio.shoppingguide.page.index.ddq.adapter.IndexDdqGoodsAdapter;
import com.sybevio.shoppingguide.page.index.home.presenter.HomePresenter;
import com.sybevio.shoppingguide.util.FloatCounter;
import com.sybevio.shoppingguide.util.common.LogUtil;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 咚咚抢单场商品：首次加载（70004，显示加载中）与下拉刷新、空场次、失败重载、悬浮计数与回到顶部
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    /**
     * Marks a first load or a reload; only this code shows the loading layout, while other codes
     * rely on the swipe layout's refresh indicator.
     */
    public static final int CODE_FIRST_LOAD = 70004;
    private final IndexDdqListView view;
    private IndexDdqGoodsAdapter adapter;
    private FloatCounter floatCounter;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        adapter = new IndexDdqGoodsAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        // The counter is built from the parent's float button views, reached through the view; its
        // last argument opens the app bar with animation.
        floatCounter = new FloatCounter(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                view.getFloatBtnLayout().findViewById(R.id.tv_float_btn_num_current),
                view.getFloatBtnLayout().findViewById(R.id.tv_float_btn_num_total),
                view.getFloatToTopLayout(), view.getRecyclerView(),
                () -> view.getAppBarLayout().setExpanded(true, true));
        // A failed load retries as a first load, so the loading layout shows again.
        view.getErrorReloadButton().setOnClickListener(v -> loadList(CODE_FIRST_LOAD));
        setCurrentPosition(1);
    }

    /**
     * Sets the text view with id textId inside base to the hint, or to the fallback string
     * resource when the hint is null or empty.
     */
    private static void hint(View base, int textId, String hint, int fallback) {
        TextView text = base.findViewById(textId);
        if (TextUtils.isEmpty(hint)) {
            text.setText(fallback);
        } else {
            text.setText(hint);
        }
    }

    @Override
    public void loadList(int code) {
        // Any earlier error is hidden before the new request starts.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        if (code == CODE_FIRST_LOAD) {
            hint(view.getLoadingLayout(), R.id.custom_dialog_progress_message, view.getLoadHint(), R.string.loading);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = ApiClient.params(view.getHostActivity(), "ddq/round-goods");
        // The request is scoped to the view's own round, so each page loads only its round.
        params.put("round", view.getRoundBean().getRound());
        ApiClient.getService(HomePresenter.BASE_URL)
                .getDdqRoundGoods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> view.getRecyclerView() != null)
                .subscribe(result -> {
                    // Both the loading layout and the refresh indicator stop on every answer,
                    // since either one may have started this request.
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    // A nonzero status or missing data counts as failure and shows the reload
                    // layout; the previous list stays.
                    if (result.getStatus() != 0 || result.getData() == null) {
                        showError();
                        return;
                    }
                    adapter.setData(result.getData().getList());
                    // Read back from the adapter because setData turns a null list into an empty
                    // one; an empty round then shows both the empty layout and the adapter's
                    // placeholder row.
                    boolean empty = adapter.getData().isEmpty();
                    hint(view.getEmptyBaseLayout(), R.id.tv_empty_hint, view.getEmptyHint(), R.string.ddq_empty);
                    view.getEmptyBaseLayout().setVisibility(empty ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    LogUtil.e("IndexDdqListPresenter-loadList-->" + throwable);
                    // The error callback does not pass through the filter, so it repeats the view
                    // check itself.
                    if (view.getRecyclerView() != null) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        showError();
                    }
                });
    }

    /**
     * Shows the reload layout with the view's error hint, or with the network error string when
     * the hint is empty.
     */
    private void showError() {
        hint(view.getErrorReloadLayout(), R.id.tv_net_error_remind, view.getErrorHint(), R.string.net_error);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    /** The shown round takes the parent's float buttons; back to top also opens the app bar. */
    @Override
    public void setCurrentPosition(int position) {
        // Calls made before loadData are ignored, because the counter does not exist yet.
        if (floatCounter != null) {
            floatCounter.show(position);
        }
    }
}
