/*
 * Loads one home web column's page by its id and shows it in the web view, with loading and error
 * layouts. init points the reload button at loadData; each loadData hides the error, shows loading
 * and requests the HTML. Answers are dropped once the web view is gone.
 */
package com.sybevio.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.sybevio.shoppingguide.network.ApiClient;
import com.sybevio.shoppingguide.page.index.home.WebColumnView;
import com.sybevio.shoppingguide.util.common.LogUtil;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页网页栏目：取栏目页面装入 ExtendedWebView，加载中与失败重载
 */
public class WebColumnPresenterImpl implements WebColumnPresenter {
    private final WebColumnView view;

    public WebColumnPresenterImpl(WebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getReloadButton().setOnClickListener(v -> loadData());
    }

    @Override
    public void loadData() {
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, String> params = ApiClient.params(view.getHostActivity(), "home/web-column");
        params.put("id", view.getPageParam());
        ApiClient.getService(HomePresenter.BASE_URL)
                .getWebColumn(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> view.getWebView() != null)
                .subscribe(result -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    // Status 0 loads the returned HTML against the base URL, so relative links
                    // resolve from it; any other status shows the error layout.
                    if (result.getStatus() == 0) {
                        view.getWebView().loadDataWithBaseURL(HomePresenter.BASE_URL, result.getData(),
                                "text/html", "utf-8", null);
                    } else {
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    LogUtil.e("WebColumnPresenter-loadData-->" + throwable);
                    // The error callback does not pass through the filter, so it checks the web
                    // view itself.
                    if (view.getWebView() == null) {
                        return;
                    }
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    view.getErrorLayout().setVisibility(View.VISIBLE);
                });
    }
}
