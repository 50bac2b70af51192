/*
 * Shows items in a two-column staggered grid inside a pull-to-refresh layout and acts as the
 * HomePickView for HomePickPresenter. The presenter reaches this fragment's bound views through
 * getters, and reaches views held statically by IndexHomeNewFragment through further getters.
 * Arguments stored by newInstance are read in initData, or in onVisible if pageId is still null,
 * to build the stat route and send page events. lazyLoad does work only when the isVisible and
 * isPrepared flags are both set: it starts the presenter's timer and loads data the first time,
 * and later restarts the timer from the last visible grid position. A refresh clears the
 * presenter's static jump value, reloads, and asks IndexActivity to refresh too.
 */
package com.sybevio.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.page.index.aindex.IndexActivity;
import com.sybevio.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.sybevio.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.sybevio.shoppingguide.ui.fragment.base.BaseFragment;
import com.sybevio.shoppingguide.util.common.LogUtil;
import com.sybevio.shoppingguide.util.net.NetSettingUtil;
import com.sybevio.shoppingguide.util.stat.PageStatHelper;
import com.sybevio.shoppingguide.util.stat.track.event.RouteBuilder;
import com.dtk.lib_base.entity.IntentDataBean;

public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, HomePickView {

    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;//发现
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;//精选
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;


    private HomePickPresenter presenter;//视图层控制
    private StaggeredGridLayoutManager layoutManager;//控制Recyclerview显示为瀑布流多列效果
    /**
     * Set to true in lazyLoad. In this class it is only read by the log lines.
     */
    private boolean hasBuyTimerStarted = false;//是否正在计时
    /**
     * Set to true by onVisible and lazyLoad, and set to false by onInvisible.
     */
    private boolean isShowingTop = false;//当前是否是焦点
    private boolean hasLoaded = false;//是否加载过数据
    private String pageName;
    private String pageId;
    private String fromStat = "";
    private String statKey = "";
    /**
     * Zero-based here. Stat events send pageIndex + 1, so an index of 2 is reported as "3".
     */
    private int pageIndex;


    /**
     * The bundle keys must match the ones read in initData and onVisible. A missing page_index
     * reads back as 1, and a missing page_from_stat reads back as "".
     */
    public static HomePickNewFragment newInstance(String page_name, String page_id, int page_index, String page_from_stat) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", page_name);//页面名称
        bundle.putString("page_id", page_id);//页面id
        bundle.putInt("page_index", page_index);//页面层级
        bundle.putString("page_from_stat", page_from_stat);//埋点来源
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置无网络时候设置网络的监听事件
     */
    public void setNetSettingListener() {
        // Must run after binding, because tvNetErrorGoNetSetting is null before ButterKnife.bind
        // fills it.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the root view is
        // not added to it here.
        mRootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenter(this);
    }

    /**
     * A push jump is handled only when the intent carries both INTENT_FROM_TYPE and an
     * IntentDataBean. Otherwise the intent is only logged.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");//从什么入口跳转
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (null != intent_from_type && null != intentBean) {
            int type = intentBean.getType();
            String url = intentBean.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + type);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + url);
            // The URL goes into a static field shared through HomePickPresenter before handleJump
            // runs. It stays set until onRefresh clears it.
            HomePickPresenter.jumpValue = url;
            presenter.handleJump(url);
        }
    }

    @Override
    protected void initData() {
        // getArguments is expected to be non-null because newInstance always sets a bundle. With
        // page_index 0, statKey is built from "1".
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index", 1);
        fromStat = getArguments().getString("page_from_stat", "");
        statKey = RouteBuilder.buildRoute(false, fromStat, (pageIndex + 1) + "");

        /**埋点统计**/
        try {
            // Any exception from the stat call is swallowed, so the grid setup below still runs.
            RouteBuilder.sendEvent(getHostActivity().getApplicationContext(), "click",
                    (pageIndex + 1) + "", fromStat, "normal", null);
        } catch (Exception e) {
        }

        //设置RecycleView
        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical spans. lazyLoad sizes its last-visible-position array to match this span
        // count.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        HomePickSpaceItemDecoration space = new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8);
        recyclerNewsArrival.addItemDecoration(space);
        // isPrepared must be set before lazyLoad, because lazyLoad checks it and would otherwise
        // do nothing on this first call.
        isPrepared = true;//标记页面初始化完成
        lazyLoad();
        //设置监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        //设置无网络下的监听设置
        setNetSettingListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowingTop + "_" + hasBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowingTop + "_" + hasBuyTimerStarted);
    }

    @Override
    public void onDestroy() {
        // Stops the presenter's timer before the base class tears down the fragment.
        presenter.stopTimer();
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowingTop + "_" + hasBuyTimerStarted);
        if (mActivity != null) {
            isShowingTop = true;
            // A null pageId means initData has not read the arguments yet, so they are read here
            // and statKey is built before the events below use it.
            if (null == pageId) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                fromStat = getArguments().getString("page_from_stat", "");
                statKey = RouteBuilder.buildRoute(false, fromStat, (pageIndex + 1) + "");
            }

            /**埋点统计**/
            RouteBuilder.sendEvent(getHostActivity().getApplicationContext(), "click",
                    (pageIndex + 1) + "", fromStat, "normal", null);
            PageStatHelper.onPageShow(getContext(), pageName);
            // recordPageView gets the raw zero-based pageIndex, while the route event above gets
            // pageIndex + 1.
            PageStatHelper.recordPageView(getContext(), pageIndex + "", "", pageName, pageId);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowingTop + "_" + hasBuyTimerStarted);
        super.onInvisible();
        isShowingTop = false;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set. initData sets isPrepared and then calls this method, and the
        // base class sets isVisible.
        if (isVisible && isPrepared) {
            presenter.startTimer(1);
            hasBuyTimerStarted = true;
            hasLoaded = true;
            isShowingTop = true;
            //避免重复加载数据
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                // findLastVisibleItemPositions fills one slot per span. last[1] is the second
                // column, so for positions {9, 10} the timer is restarted with 10, after the
                // earlier startTimer(1) call.
                int[] last = new int[2];
                last = layoutManager.findLastVisibleItemPositions(last);
                presenter.startTimer(last[1]);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    /**
     * These getters return views held statically by IndexHomeNewFragment, so the presenter sees
     * whatever that fragment holds at the moment of the call.
     */
    @Override
    public View getAllBacBanner() {
        return IndexHomeNewFragment.getAllBacBanner();
    }

    @Override
    public View getAllBacNor() {
        return IndexHomeNewFragment.getAllBacNor();
    }


    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBacView() {
        return vHomePickBac;
    }

    @Override
    public View getRecyclerView() {
        // Returns the same RecyclerView as getRecyclerNewsArrival, typed as a plain View.
        return recyclerNewsArrival;
    }

    @Override
    public View getLineSnapTop() {
        return IndexHomeNewFragment.getLineSnapTop();
    }

    @Override
    public View getLineSnapBottom() {
        return IndexHomeNewFragment.getLineSnapBottom();
    }

    @Override
    public RecyclerView getRecyclerNewsArrival() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryOpened() {
        // Reads a static flag on IndexHomeNewFragment rather than state kept in this fragment.
        return IndexHomeNewFragment.categoryOpened;
    }

    @Override
    public LinearLayout getDragFloatViewAd() {
        return IndexHomeNewFragment.getDragFloatViewAd();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public RelativeLayout getRelativeTitleFind() {
        return relative_home_title_find;
    }

    @Override
    public TextView getTitleFindText() {
        return tv_home_title_find;
    }

    @Override
    public View getTitleFindView() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getRelativeTitlePicked() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getTitlePickedText() {
        return tv_home_title_picked;
    }

    @Override
    public View getTitlePickedView() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onRefresh() {
        // IndexHomeNewFragment refreshes first. jumpValue is then cleared before loadData, so the
        // reload starts without the earlier push URL.
        IndexHomeNewFragment.refreshData();
        //刷新，需要将页面重置加载最新数据
        HomePickPresenter.jumpValue = "";
        presenter.loadData();
        // The cast requires the host activity to be an IndexActivity, otherwise a
        // ClassCastException is thrown here.
        IndexActivity indexActivity = (IndexActivity) getActivity();
        indexActivity.refreshHomeData();
        indexActivity.refreshHomeState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view returned by super, which fills every @Bind field before this
        // method returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field after the base class has destroyed the view.
        ButterKnife.unbind(this);
    }

}
