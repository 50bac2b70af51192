/*
 * Drives the gather-goods screen through GatherGoodsView. prepare wires the two-column list, its
 * adapter, the floating counter and the retry button. load then fetches goods for the tag in the
 * host intent on an IO thread and applies the result on the main thread, ending both the loading
 * layout and pull-to-refresh.
 */
package com.sybevio.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.network.ApiClient;
import com.sybevio.shoppingguide.page.index.home.presenter.HomePresenter;
import com.sybevio.shoppingguide.page.index.nine.GatherGoodsView;
import com.sybevio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.sybevio.shoppingguide.util.FloatCounter;
import com.sybevio.shoppingguide.util.common.LogUtil;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 9.9 商品集合页：按标签取商品；首次加载（70002）显示加载中，刷新（70001）结束下拉；失败重载；悬浮计数
 */
public class GatherGoodsPresenterImpl implements GatherGoodsPresenter {
    public static final int CODE_FIRST_LOAD = 70002;
    private final GatherGoodsView view;
    /**
     * The adapter is owned here and attached in prepare, so prepare must run before load for any
     * goods to show.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public GatherGoodsPresenterImpl(GatherGoodsView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        view.getRecyclerView().setLayoutManager(new GridLayoutManager(view.getActivity(), 2));
        view.getRecyclerView().setAdapter(adapter);
        new FloatCounter(view.getFloatLayout(), view.getFloatNumLayout(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getToTopLayout(), view.getRecyclerView(), null).show(1);
        // Retrying from the error layout counts as a first load, so the loading layout shows
        // again.
        view.getErrorButton().setOnClickListener(v -> load(CODE_FIRST_LOAD));
    }

    @Override
    public void load(int code) {
        // Any earlier error is hidden up front, and only a failure of this request shows it again.
        view.getErrorLayout().setVisibility(View.GONE);
        if (code == CODE_FIRST_LOAD) {
            view.getLoadingMessage().setText(R.string.loading);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = ApiClient.params(view.getActivity(), "nine/goods");
        // The 9.9 tab's navigation click sets this extra, and each request reads it afresh from
        // the host's intent.
        params.put("tag", view.getActivity().getIntent().getStringExtra("intent_tag"));
        ApiClient.getService(HomePresenter.BASE_URL)
                .getGoodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> !view.getActivity().isDestroyed())
                .subscribe(result -> {
                    // Any result ends both progress indicators. A non-zero status shows the error
                    // layout and keeps the goods already in the adapter.
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    if (result.getStatus() == 0) {
                        adapter.setData(result.getData());
                    } else {
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    LogUtil.e("GatherGoodsPresenter-load-->" + throwable);
                    // Errors bypass the filter, so the destroyed check is repeated here.
                    if (!view.getActivity().isDestroyed()) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }
}
