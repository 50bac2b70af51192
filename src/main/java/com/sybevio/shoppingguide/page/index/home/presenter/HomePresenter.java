/*
 * Runs the home page: the header configuration, the rotating hot search keyword, the user's sign
 * state and message dot, the top tabs with their pages, the category grid and the float ad. Each
 * part loads on its own call: loadData for the configuration, initHeader with resumeUpdate and
 * pauseUpdate for the keyword, refreshState, and initTabs. The reload button on the network error
 * view repeats them. Answers arrive on the main thread and are dropped once the network error view
 * is gone. Tabs are built once, and loadCategoryGrid and getTabFragment read what showTabs filled.
 */
package com.sybevio.shoppingguide.page.index.home.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.sybevio.shoppingguide.ui.adapter.FragmentListPagerAdapter;
import com.sybevio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.sybevio.shoppingguide.network.ApiClient;
import com.sybevio.shoppingguide.page.index.home.HomePickNewFragment;
import com.sybevio.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.sybevio.shoppingguide.page.index.home.IndexHomeView;
import com.sybevio.shoppingguide.page.index.home.bean.HomeIndexBean;
import com.sybevio.shoppingguide.page.index.home.bean.HomeTabBean;
import com.sybevio.shoppingguide.ui.fragment.base.BaseFragment;
import com.sybevio.shoppingguide.util.common.LogUtil;
import com.sybevio.shoppingguide.util.common.LoginUtil;
import com.sybevio.shoppingguide.util.navigation.SearchNavigator;
import com.sybevio.shoppingguide.util.stat.track.event.RouteBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页：头部（搜索热词轮播、签到、消息红点、攻略入口）、顶部标签页与分类弹窗、悬浮广告
 */
public class HomePresenter {
    /**
     * Base address for every request here; the rush-buy and web column presenters use it too, and
     * it is the web column's base URL.
     */
    public static final String BASE_URL = "http://mapi.shopping.example/";
    /** 热搜词，首页与分类页共用，不为 null */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    private final List<HomeTabBean> tabs = new ArrayList<>();
    private final List<BaseFragment> tabFragments = new ArrayList<>();
    /**
     * Passed on to search; it is an empty bean while no hot keywords are loaded.
     */
    private Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
    /**
     * Grows by one on each timer tick and is reduced modulo the list size only when shown.
     */
    private int keywordIndex;
    /**
     * The running rotation timer, disposed by pauseUpdate.
     */
    private Disposable keywordTimer;

    public HomePresenter(IndexHomeView view) {
        this.view = view;
    }

    private Context context() {
        return view.getHostActivity();
    }

    /** Loads the hot search keywords into {@link #hotSearchList}. */
    public static Observable<List<Goods_Search_Hot_New>> loadHotSearch(Context context) {
        // Failed or empty answers are filtered out, so hotSearchList keeps its previous list and
        // subscribers get no item. The list is stored before subscribers see it, which lets
        // showKeyword read the new list.
        return ApiClient.getService(BASE_URL)
                .getHotSearch(ApiClient.params(context, "home/hot-search"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> result.getStatus() == 0 && result.getData() != null)
                .map(BaseResult::getData)
                .doOnNext(list -> hotSearchList = list);
    }

    /** The header's configured parts; when it fails the net-error view shows, and reload loads again. */
    public void loadData() {
        // Reload reruns every header request; tabs are requested again only when none were built,
        // because showTabs appends.
        view.getNetErrorView().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> {
            loadData();
            initHeader();
            refreshState();
            if (tabs.isEmpty()) {
                initTabs();
            }
        });
        ApiClient.getService(BASE_URL)
                .getHomeIndex(ApiClient.params(context(), "home/index"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> view.getNetErrorView() != null)
                .subscribe(result -> {
                    // Status 0 with data hides the error view and applies the configuration; any
                    // other answer shows the error view.
                    if (result.getStatus() == 0 && result.getData() != null) {
                        view.getNetErrorView().setVisibility(View.GONE);
                        showConfig(result.getData());
                    } else {
                        view.getNetErrorView().setVisibility(View.VISIBLE);
                    }
                }, this::showNetError);
    }

    /**
     * Also the error callback of initTabs, so a failed tab load shows the error view too.
     */
    private void showNetError(Throwable throwable) {
        LogUtil.e("HomePresenter-net-error-->" + throwable);
        // Error callbacks do not pass through the filters, so the view check is repeated here.
        if (view.getNetErrorView() != null) {
            view.getNetErrorView().setVisibility(View.VISIBLE);
        }
    }

    private void showConfig(final HomeIndexBean config) {
        // The strategy entry shows only when there is a URL; its click reads the URL from this
        // same configuration.
        boolean hasStrategy = !TextUtils.isEmpty(config.getStrategy_url());
        view.getStrategyLayout().setVisibility(hasStrategy ? View.VISIBLE : View.GONE);
        view.getStrategyButton().setOnClickListener(v -> openUrl(config.getStrategy_url()));
        // The float ad shows only when there is an image; the image loads with radius 0 and opens
        // float_url, which openUrl ignores when empty.
        if (!TextUtils.isEmpty(config.getFloat_image())) {
            view.getFloatBase().setVisibility(View.VISIBLE);
            ImageLoadHelper.loadImageWithRadius(config.getFloat_image(), view.getFloatImage(), 0F);
            view.getFloatImage().setOnClickListener(v -> openUrl(config.getFloat_url()));
        } else {
            view.getFloatBase().setVisibility(View.GONE);
        }
    }

    /** The search keyword: the assigned hot keyword first, the others in turn while shown. */
    public void initHeader() {
        loadHotSearch(context()).subscribe(list -> {
            // Starts at the last keyword flagged with assign 1, or at 0 when none is; flags
            // 0,1,0,1 start it at 3.
            keywordIndex = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAssign() == 1) {
                    keywordIndex = i;
                }
            }
            showKeyword();
        }, throwable -> LogUtil.e("HomePresenter-hot-search-->" + throwable));
    }

    private void showKeyword() {
        // With no hot keywords, the search box shows the default title and the keyword becomes an
        // empty bean.
        if (hotSearchList.isEmpty()) {
            keyword = new Goods_Search_Hot_New();
            view.getSearchRecommendView().setText(R.string.title_search);
        } else {
            // The modulo wraps the index: with 3 keywords, index 7 shows keyword 1.
            keyword = hotSearchList.get(keywordIndex % hotSearchList.size());
            view.getSearchRecommendView().setText(keyword.getName());
        }
    }

    public void resumeUpdate() {
        // Disposing first keeps at most one timer running when resume is called twice.
        pauseUpdate();
        // Ticks come every 3 seconds, the first one after 3 seconds, and move to the main thread
        // before they touch views.
        keywordTimer = Observable.interval(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> view.getNetErrorView() != null)
                .subscribe(tick -> {
                    keywordIndex++;
                    showKeyword();
                });
    }

    public void pauseUpdate() {
        if (keywordTimer != null) {
            keywordTimer.dispose();
        }
    }

    /** Sign state and the unread-message dot of the logged-in user; logged out: not signed, no dot. */
    public void refreshState() {
        // Logged out: no request is made, the not-signed layout shows and the dot hides.
        if (!LoginUtil.isLogin(context())) {
            showSigned(false);
            view.getMsgPoint().setVisibility(View.GONE);
            return;
        }
        ApiClient.getService(BASE_URL)
                .getUserState(ApiClient.params(context(), "user/state"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> view.getNetErrorView() != null)
                .subscribe(result -> {
                    // A failed answer leaves the sign layouts and the dot as they were.
                    if (result.getStatus() == 0 && result.getData() != null) {
                        showSigned(result.getData().getSigned() == 1);
                        view.getMsgPoint().setVisibility(result.getData().getUnread() > 0 ? View.VISIBLE : View.GONE);
                    }
                }, throwable -> LogUtil.e("HomePresenter-user-state-->" + throwable));
    }

    private void showSigned(boolean signed) {
        view.getSignedBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    /** The tabs: the pick page and the web columns, in the pager and the tab row. */
    public void initTabs() {
        ApiClient.getService(BASE_URL)
                .getHomeTabs(ApiClient.params(context(), "home/tabs"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> view.getNetErrorView() != null)
                .subscribe(result -> {
                    // The emptiness check stops a second answer, such as one from reload, from
                    // adding the tabs twice.
                    if (result.getStatus() == 0 && result.getData() != null && tabs.isEmpty()) {
                        showTabs(result.getData());
                    }
                }, this::showNetError);
    }

    private void showTabs(List<HomeTabBean> data) {
        tabs.addAll(data);
        for (int i = 0; i < tabs.size(); i++) {
            HomeTabBean tab = tabs.get(i);
            // Type "web" makes a web column page; any other type, null included, makes a pick
            // page. Each page gets its name, its id and its position.
            tabFragments.add("web".equals(tab.getType())
                    ? HomeWebColumnFragment.newInstance(tab.getName(), tab.getId(), i)
                    : HomePickNewFragment.newInstance(tab.getName(), tab.getId(), i, "首页"));
        }
        // 各页的视图一直保留：网页栏目只加载一次
        view.getViewPager().setOffscreenPageLimit(tabs.size());
        List<String> titles = new ArrayList<>();
        for (HomeTabBean tab : tabs) {
            titles.add(tab.getName());
        }
        // Pages live in the fragment's child fragment manager, and titles follow the tabs' order.
        view.getViewPager().setAdapter(new FragmentListPagerAdapter(view.getFragment().getChildFragmentManager(),
                tabFragments, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /**
     * Valid from 0 to the tab count minus 1, and only after showTabs has run; before that the list
     * is empty.
     */
    public BaseFragment getTabFragment(int position) {
        return tabFragments.get(position);
    }

    /** The category pop-up: the same tabs, in a grid. */
    public void loadCategoryGrid() {
        // Built from the tabs loaded so far, so the grid is empty until initTabs succeeds.
        List<String> names = new ArrayList<>();
        for (HomeTabBean tab : tabs) {
            names.add(tab.getName());
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(context(), R.layout.item_home_category_grid, names));
    }

    public void initFloatView() {
        // Closing only hides the float ad; the next configuration with an image shows it again.
        view.getFloatClose().setOnClickListener(v -> view.getFloatBase().setVisibility(View.GONE));
    }

    public void toSearch() {
        // The current keyword goes with the search, or an empty bean when there is none.
        SearchNavigator.startSearch(view.getHostActivity(), "intent_search_from_normal_start",
                RouteBuilder.buildRoute(false, "首页", "搜索"), keyword);
    }

    public void openUrl(String url) {
        // Empty or null URLs are ignored; any other URL opens through an ACTION_VIEW intent.
        if (!TextUtils.isEmpty(url)) {
            view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
