/*
 * Shows a home tab built from a top navigation list, a tab strip and a view pager inside a
 * collapsing app bar with pull-to-refresh, and leaves all data work to IndexNinePresenterImpl
 * through the IndexNineView getters. initView inflates the layout and stores the swipe,
 * coordinator and app bar views in static fields. initWidget reads those same fields and rootView,
 * so it has to run after initView; it builds the tab strip, wires refresh and the app bar offset
 * listener, marks the fragment prepared and calls lazyLoad. lazyLoad starts the first load only
 * while the pager has no adapter. Jumps requested through onNewIntent go to the presenter, which
 * must already exist by then.
 */
package com.sybevio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.page.index.nine.presenter.IndexNinePresenterImpl;
import com.sybevio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.sybevio.shoppingguide.ui.widget.HackyViewPager;
import com.sybevio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.sybevio.shoppingguide.util.common.DimenUtil;
import com.sybevio.shoppingguide.util.common.LogUtil;
import com.sybevio.shoppingguide.util.net.NetSettingUtil;
import com.sybevio.shoppingguide.util.stat.PageStatHelper;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment implements OnRefreshListener, View.OnClickListener, IndexNineView {

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Gets padded by the status bar height in initView so the top content starts below the status
     * bar.
     */
    private LinearLayout topBaseLayout;
    private String jumpUrl = "";
    /**
     * Set and cleared inside the same onNewIntent call, so it is never true outside that method.
     */
    private boolean pendingJump = false;

    private IndexNinePresenterImpl presenter;
    /**
     * These views are static so other classes can reach them without a fragment reference. Each
     * initView or initWidget overwrites them, so with two instances the last one inflated is the
     * one exposed.
     */
    public static SwipeToLoadLayout swipeLayout;
    private CustomTabLayout tabLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last vertical offset reported by the app bar listener: 0 when fully expanded, and negative
     * while collapsed, for example -120.
     */
    public static int scrollOffset = 0;
    /**
     * Assigned in initWidget from rootView and exposed through the static getters below. They stay
     * null until initWidget has run once.
     */
    private static RelativeLayout floatLayout;
    private static LinearLayout floatNumLayout;
    private static LinearLayout toTopLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;

    /**
     * Stores the tag under the argument key "tag", so the fragment can be recreated with its
     * arguments intact.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false only for the back key. For example, KEYCODE_BACK gives false and KEYCODE_MENU
     * gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return true;
        }
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static RelativeLayout getFloatLayout() {
        return floatLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    /*打开网络设置*/
    public void bindNetSettingClick() {
        // initWidget calls this last, once tvNetErrorGoNetSetting has been bound. Calling it
        // earlier would dereference a null field.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the seven @Bind fields through the view binder. The static references keep
        // their views until a later initView or initWidget replaces them.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports a page show with an empty page name each time onVisible runs.
        PageStatHelper.onPageShow(getContext(), "");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the base class field. initWidget later reads the float button views from it.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        // Top padding equal to the status bar height, with no padding on the other sides.
        int finalPadding = DimenUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, finalPadding, 0, 0);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initWidget() {
        // The tab layout is inflated against indicatorBase so that its layout params apply, but it
        // is not attached to it. It is then added explicitly, so findViewById on indicatorBase can
        // find the tab view.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new,
                indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        // The same size is passed for both text size arguments.
        tabLayout.setTextSizes(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        swipeLayout.setOnRefreshListener(this);
        // Refresh starts disabled and is only switched on by the offset listener below once the
        // app bar reports an offset of 0 or more.
        swipeLayout.setRefreshEnabled(false);

        floatLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Worked case: when the bar is fully expanded the offset is 0, so refresh is
                // enabled. After scrolling up by 120 the offset is -120, so refresh is disabled.
                // This way a pull gesture while the bar is collapsed scrolls instead of
                // refreshing.
                scrollOffset = verticalOffset;
                // offset<0上滑，AppBarLayout在滑动
                // offset=0完全展开
                if (scrollOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });

        // isPrepared has to be set before lazyLoad, because lazyLoad returns without loading
        // unless both isPrepared and isVisibleToUser are true.
        isPrepared = true;
        lazyLoad();
        bindNetSettingClick();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view and reaches the widgets through the
        // getters below. onNewIntent, lazyLoad and onRefresh all call it, so it must exist before
        // they run.
        presenter = new IndexNinePresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // The jump happens only if both the INTENT_FROM_TYPE string and the serializable
        // intentBean extra are present. If either one is missing, nothing changes.
        if (null != intent_from_type && null != intentBean) {
            jumpUrl = intentBean.getUrl();
            pendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            // pendingJump was set just above, so this branch always runs here and the flag ends up
            // false again.
            if (pendingJump) {
                presenter.jumpToPage(jumpUrl);
                pendingJump = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                // The first load only starts while the pager has no adapter, so later visibility
                // changes do not reload data that is already shown.
                if (viewpager.getAdapter() == null) {
                    presenter.load(IndexNinePresenterImpl.CODE_FIRST_LOAD);
                }
            } catch (Exception e) {
                //不处理
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        // Returns the base class's activity field, not getActivity().
        return activity;
    }

    @Override
    public android.support.v4.app.FragmentManager getPagerFragmentManager() {
        // Uses the child fragment manager so that the pager's pages are nested in this fragment
        // and follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        // Can only fire while refresh is enabled, which the offset listener allows only when the
        // app bar is fully expanded.
        presenter.refresh();
    }

}
