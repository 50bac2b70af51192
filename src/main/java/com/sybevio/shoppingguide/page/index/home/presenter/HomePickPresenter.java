/*
 * Drives the home pick tab: a goods list sorted by picked or find, reloaded whenever the sort
 * changes or a pushed goods id arrives. The first loadData wires the list, its scroll listener,
 * the sort tabs and the float counter; every later call only requests again with the current kind
 * and jump value. Only the newest request's answer reaches the adapter, and on success the list
 * returns to the top with the header in its top look. startTimer and stopTimer show and stop the
 * float counter as the page is shown or left.
 */
package com.sybevio.shoppingguide.page.index.home.presenter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.network.ApiClient;
import com.sybevio.shoppingguide.page.index.home.HomePickView;
import com.sybevio.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.sybevio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.sybevio.shoppingguide.util.FloatCounter;
import com.sybevio.shoppingguide.util.common.LogUtil;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页精选：瀑布流商品列表（精选/发现两种排序）、下拉刷新、悬浮计数与回到顶部、推送跳转
 */
public class HomePickPresenter {
    /** 推送带来的商品 id，列表以它开头；刷新时清空 */
    public static String jumpValue = "";

    private final HomePickView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private FloatCounter floatCounter;
    /**
     * Sent as the kind parameter; it starts as picked and changes only through the two sort tabs.
     */
    private String kind = "picked";
    /** Only the answer to the latest request is shown. */
    private int requestCount;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    /**
     * Runs once, on the first loadData, since a non-null floatCounter marks it as done.
     */
    private void init() {
        floatCounter = new FloatCounter(view.getFloatBtn(), view.getFloatBtnNum(),
                view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatBtnToTop(),
                view.getRecyclerNewsArrival(), null);
        view.getRecyclerNewsArrival().setAdapter(adapter);
        view.getRecyclerNewsArrival().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is true when content lies above, that is once the list
                // has left its top.
                showHeaderScrolled(recyclerView.canScrollVertically(-1));
            }
        });
        view.getRelativeTitlePicked().setOnClickListener(v -> selectKind("picked"));
        view.getRelativeTitleFind().setOnClickListener(v -> selectKind("find"));
        showKind();
    }

    /** Scrolled away from the top: the header gets its plain background and lines. */
    private void showHeaderScrolled(boolean scrolled) {
        // At the top, the banner backgrounds and the first fixed menu show; once scrolled, the
        // plain background, the second fixed menu and both snap lines show instead.
        int top = scrolled ? View.GONE : View.VISIBLE;
        int below = scrolled ? View.VISIBLE : View.GONE;
        view.getAllBacBanner().setVisibility(top);
        view.getPickBacView().setVisibility(top);
        view.getAllBacNor().setVisibility(below);
        view.getPickFixationBase1().setVisibility(top);
        view.getPickFixationBase2().setVisibility(below);
        view.getLineSnapTop().setVisibility(below);
        view.getLineSnapBottom().setVisibility(below);
    }

    /**
     * Changing the sort recolors the tabs first, then reloads the list.
     */
    private void selectKind(String kind) {
        this.kind = kind;
        showKind();
        loadData();
    }

    private void showKind() {
        boolean picked = "picked".equals(kind);
        int on = ContextCompat.getColor(view.getHostActivity(), R.color.color_tab_selected);
        int off = ContextCompat.getColor(view.getHostActivity(), R.color.color_tab_normal);
        view.getTitlePickedText().setTextColor(picked ? on : off);
        view.getTitlePickedView().setVisibility(picked ? View.VISIBLE : View.INVISIBLE);
        view.getTitleFindText().setTextColor(picked ? off : on);
        view.getTitleFindView().setVisibility(picked ? View.INVISIBLE : View.VISIBLE);
    }

    public void loadData() {
        if (floatCounter == null) {
            init();
        }
        Map<String, String> params = ApiClient.params(view.getHostActivity(), "home/pick");
        params.put("kind", kind);
        params.put("jump", jumpValue);
        // Each request takes the next number, and the filter passes an answer only while its
        // number is still the latest. With requests 1 and 2 in flight, the answer to 1 is dropped
        // and the refresh indicator is left to answer 2.
        final int request = ++requestCount;
        ApiClient.getService(HomePresenter.BASE_URL)
                .getGoodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> request == requestCount && view.getSwipeLayout() != null)
                .subscribe(result -> {
                    view.getSwipeLayout().setRefreshing(false);
                    // On a nonzero status the old list stays.
                    if (result.getStatus() == 0) {
                        adapter.setData(result.getData());
                        view.getRecyclerNewsArrival().scrollToPosition(0);
                        // The header is reset directly as well, since the new list starts at the
                        // top.
                        showHeaderScrolled(false);
                    }
                }, throwable -> {
                    // The error callback skips the request check, so any failure stops the refresh
                    // indicator.
                    if (view.getSwipeLayout() != null) {
                        view.getSwipeLayout().setRefreshing(false);
                    }
                    LogUtil.e("HomePickPresenter-loadData-->" + throwable);
                });
    }

    /** The list from the pushed goods on. */
    public void handleJump(String value) {
        // A null value is stored as empty, so the jump parameter is never null.
        jumpValue = value == null ? "" : value;
        loadData();
    }

    public void startTimer(int position) {
        // 精选页显示时悬浮广告回来（网页栏目曾隐藏它；分类弹窗打开时不显示）
        if (!IndexHomeNewFragment.categoryOpened) {
            view.getDragFloatViewAd().setVisibility(View.VISIBLE);
        }
        // The counter shows only after the first loadData and while the view reports no open
        // category pop-up.
        if (floatCounter != null && !view.isCategoryOpened()) {
            floatCounter.show(position);
        }
    }

    /**
     * Does nothing before the first loadData.
     */
    public void stopTimer() {
        if (floatCounter != null) {
            floatCounter.stop();
        }
    }
}
