/*
 * Shows a category screen: a vertical tab list of level-1 categories beside a pager of level-2
 * pages, plus a search bar and a retry panel. initView inflates the layout, stores the tab layout,
 * pager and activity in static fields, then calls lazyLoad. Once the fragment is both visible and
 * prepared, lazyLoad fills the search hint from HomePresenter's hot-search list and runs
 * loadCategories if the pager still has no adapter. loadCategories shows a skeleton, installs an
 * empty pager adapter and fetches categories off the main thread. A result then sets the width
 * split, the tabs and the pager data, while an error shows a retry panel whose button repeats the
 * load.
 */
package com.sybevio.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.sybevio.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.sybevio.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.sybevio.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.sybevio.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.sybevio.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.sybevio.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItemLayout;
import com.sybevio.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.sybevio.shoppingguide.page.index.home.presenter.HomePresenter;
import com.sybevio.shoppingguide.network.ApiClient;
import com.sybevio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.sybevio.shoppingguide.util.common.DimenUtil;
import com.sybevio.shoppingguide.util.common.LogUtil;
import com.sybevio.shoppingguide.util.net.NetSettingUtil;
import com.sybevio.shoppingguide.util.navigation.SearchNavigator;
import com.sybevio.shoppingguide.util.stat.PageStatHelper;
import com.sybevio.shoppingguide.util.stat.track.event.RouteBuilder;
import com.sybevio.shoppingguide.util.stat.track.event.StatEvent;
import com.dtk.lib_net.params.ParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Category page with a vertical tab list beside a pager of level-2 content. The tab layout, pager,
 * activity and adapter are static so the static bindCategories and refreshAdapter can reach them,
 * and each initView overwrites them, so those methods always act on the most recently created
 * view. onDestroyView releases them, so they keep no destroyed activity.
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, com.aspsine.swipetoloadlayout.OnLoadMoreListener {

    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;
    static FragmentActivity activity;
    LinearLayout linearTopBase;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;

    //加载失败相关信息
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    //骨架加载
    private com.ethanhua.skeleton.SkeletonScreen skeletonScreen;

    /**
     * Replaced on every loadCategories call, so refreshAdapter always feeds the pager's current
     * adapter.
     */
    static CategoryLevel2FgAdapter categoryAdapter;

    /**
     * The entry handed to the search screen: null until loadHotSearch runs, after which it is
     * never null.
     */
    Goods_Search_Hot_New hotSearch;

    public static IndexCategoryPro2Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true for every key code except KEYCODE_BACK; the event argument plays no part.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Must run between initView and onDestroyView, because it dereferences tabLayout, viewPager
     * and activity, which onDestroyView nulls.
     */
    public static void bindCategories(List<CategoryLevel1> resultList) {
        //判断集合数据图片是否有图
        boolean hasImg = false;
        for (CategoryLevel1 category : resultList) {

            // The scan stops at the first category with a non-empty image. For example, if only
            // the fifth of ten categories has an image, the layout still gets the wider 0.3 split.
            if (!TextUtils.isEmpty(category.getImage())) {
                hasImg = true;
                break;
            }
        }

        //设置UI
        if (hasImg) {
            // A width of 0 with weights makes the parent LinearLayout divide its width by weight:
            // 30/70 when images exist, 25/75 otherwise.
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));

        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f));
        }

        //设置分类tab
        tabLayout.setTabHeight(DimenUtil.dp2px(45.0d));
        CategoryTabAdapter categoryTabAdapter = new CategoryTabAdapter(activity, resultList);
        tabLayout.setTabAdapter(categoryTabAdapter);
    }

    public static void refreshAdapter(List<CategoryLevel1> resultList) {
        // Does nothing before the first loadCategories or after onDestroyView, when
        // categoryAdapter is null.
        if (null != categoryAdapter) {
            categoryAdapter.setData(resultList);
        }
    }

    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);

        linearTopBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);

        //设置状态栏高度
        int statusBarHeight = DimenUtil.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the top bar from drawing underneath the
        // status bar.
        linearTopBase.setPadding(0, statusBarHeight, 0, 0);

        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // Kept static so the static bindCategories and the click handlers can reach it without
        // this instance.
        activity = getActivity();

        // Set before calling lazyLoad, so the load can start right away when the fragment is
        // already visible.
        isPrepared = true;

        lazyLoad();
    }

    @Override
    protected void initWidget() {

        // Tapping the search bar records a click event, builds a route from the same event name
        // and value, and opens search with the chosen hot keyword.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StatEvent event = new StatEvent();
                event.setEventType("click");
                event.setEventName("超级分类搜索");
                event.setEventValue("超级分类");
                event.setSource("normal");

                RouteBuilder.sendEvent(activity.getApplicationContext(), event.getEventType(), event.getEventName(), event.getEventValue(), event.getSource(), event.getExtra());

                String url = RouteBuilder.buildRoute(false, event.getEventValue(), event.getEventName());

                SearchNavigator.startSearch(activity, "intent_search_from_normal_start", url, hotSearch);
            }
        });

        // bindTabListeners dereferences tabLayout and viewPager, so both must already be set by
        // initView.
        bindTabListeners();


        bindNetSettingClick();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the whole load, which also replaces the pager adapter.
        loadCategories();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    private void loadHotSearch() {
        // Skipped when the views are not bound, so no text is set on a missing view.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HomePresenter.hotSearchList;
            LogUtil.i("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            hotSearch = new Goods_Search_Hot_New();
            // The loop has no break, so the last entry with assign == 1 wins. For entries with
            // assign 0, 1, 1, the third is chosen. With no match, the freshly constructed object
            // stays in place.
            for (Goods_Search_Hot_New gshnTemp : hotSearchList) {
                if (gshnTemp.getAssign() == 1) {
                    hotSearch = gshnTemp;
                }
            }
            String keyword = hotSearch.getName();
            if (!TextUtils.isEmpty(keyword)) {
                tvSearch.setText(keyword);
            } else {
                // Falls back to the fixed label when the chosen entry has an empty name.
                tvSearch.setText("搜索");
            }
        }
    }

    private void bindTabListeners() {
        // The two listeners keep tabs and pages in step: tapping a tab moves the pager, and
        // swiping the pager checks the matching tab.
        tabLayout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabItemLayout tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabItemLayout tab, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadCategories() {
        showSkeleton();

        // INVISIBLE rather than GONE keeps the area's size, so the skeleton bound to it has room
        // to show.
        linearCategoryBase.setVisibility(View.INVISIBLE);

        //初始化集合
        List<CategoryLevel1> resultList = new ArrayList<>();

        // Installing an adapter with an empty list before the request makes getAdapter non-null.
        // lazyLoad's check then starts no second load while this one is pending. It uses the
        // activity's fragment manager, not a child one.
        categoryAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), resultList, viewPager, "超级分类");
        viewPager.setAdapter(categoryAdapter);

        // Sets an 80dp gap between pages and fills it with a white drawable.
        viewPager.setPageMargin(DimenUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // Hides the retry panel left by any earlier failure before the new request starts.
        linearErrorReload.setVisibility(View.GONE);

        //请求网络数据
        Map<String, String> params = new HashMap<String, String>();
        params.put("r", "list/cates");
        ApiClient
                .getService("http://mapi.shopping.example/")
                .getCategories(ParamsUtil.wrapStringParams(params, getActivity()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew responseCategoryPro) {

                        LogUtil.i("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());

                        if (null != responseCategoryPro) {
                            List<CategoryLevel1> resultList = responseCategoryPro.getData();

                            hideSkeleton();
                            linearCategoryBase.setVisibility(View.VISIBLE);

                            // bindCategories sets the width split and tab adapter from the same
                            // list before refreshAdapter hands it to the pager. Tab positions
                            // therefore line up with page positions, which the sync listeners rely
                            // on.
                            bindCategories(resultList);

                            refreshAdapter(resultList);

                        } else {
                            showErrorView();
                        }

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        // Any request or parsing failure ends here, replacing the skeleton with
                        // the retry panel.
                        showErrorView();

                        LogUtil.i("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.e("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    private void showErrorView() {

        // The null check skips the panel once the views are unbound.
        if (linearErrorReload != null) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);

            //加载失败重新加载事件
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    private void showSkeleton() {
        // Hides any existing skeleton first, so repeated loads never stack two placeholders on the
        // same view.
        hideSkeleton();
        // Overlays linearCategoryBase with the tab-category placeholder layout and a shimmer at 30
        // degrees that cycles every 1000 ms. The overlay stays until hideSkeleton is called.
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    protected void lazyLoad() {

        // Both flags are needed: isPrepared means the views exist, and isVisibleToUser means the
        // page is on screen. This defers the network request until the tab is actually shown.
        if (isVisibleToUser && isPrepared) {
            loadHotSearch();

            // Exceptions thrown while starting the load are logged rather than propagated, leaving
            // the page in whatever state it reached.
            try {
                // Revisiting the page does not refetch once an adapter exists. Only onRefresh and
                // the retry button reload.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.e("IndexFragments-error-->" + e.toString());
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the @Bind fields. The statics are nulled afterwards so the static
        // helpers cannot reach this view tree or activity.
        ButterKnife.unbind(this);
        tabLayout = null;
        viewPager = null;
        activity = null;
        categoryAdapter = null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view each time the fragment becomes visible, not just on the first show.
        PageStatHelper.onPageShow(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
