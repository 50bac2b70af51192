/*
 * Loads the rush-buy rounds and builds one page per round in the view pager, with titles and state
 * texts in the indicator. loadData shows the loading layout, points the error reload button back
 * at itself and, on success, hands the rounds to showRounds. A failed status or an error shows the
 * reload layout instead. Answers are dropped once the pager is gone.
 */
package com.sybevio.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sybevio.shoppingguide.ui.adapter.FragmentListPagerAdapter;
import com.sybevio.shoppingguide.model.RushBuyRoundBean;
import com.sybevio.shoppingguide.network.ApiClient;
import com.sybevio.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.sybevio.shoppingguide.page.index.ddq.IndexDdqView;
import com.sybevio.shoppingguide.page.index.home.presenter.HomePresenter;
import com.sybevio.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 咚咚抢：场次标签与每场一页商品，选中当前场次；加载中与失败重载
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getErrorReloadButton().setOnClickListener(v -> loadData());
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        ApiClient.getService(HomePresenter.BASE_URL)
                .getDdqRounds(ApiClient.params(view.getHostActivity(), "ddq/rounds"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> view.getViewPager() != null)
                .subscribe(result -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    // Only status 0 with data builds pages; any other answer offers reload and
                    // leaves the tab bar as it was.
                    if (result.getStatus() == 0 && result.getData() != null) {
                        showRounds(result.getData());
                    } else {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    LogUtil.e("IndexDdqPresenter-loadData-->" + throwable);
                    // The error path repeats the pager check that the filter applies only to
                    // results.
                    if (view.getViewPager() != null) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        final List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> states = new ArrayList<>();
        // The first page shown is the last round flagged as current, or the first round when none
        // is flagged; with five rounds where the third has is_current 1, current is 2.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            // Each page gets its round and its index.
            pages.add(IndexDdqNewListFragment.newInstance(rounds.get(i), i));
            titles.add(rounds.get(i).getRound_show());
            states.add(rounds.get(i).getStatus_text());
            if (rounds.get(i).getIs_current() == 1) {
                current = i;
            }
        }
        // The pager adapter gets no titles; the indicator receives them together with the states.
        view.getViewPager().setAdapter(new FragmentListPagerAdapter(view.getChildManager(), pages, null));
        // false switches to the current round without a scroll animation.
        view.getViewPager().setCurrentItem(current, false);
        view.getIndicatorView().setViewPager(view.getViewPager(), titles, states);
        // The tab bar shows only once the rounds are in, even when the list is empty.
        view.getTabBarLayout().setVisibility(View.VISIBLE);
    }
}
