/*
 * Hosts the paged lists of one page. It inflates a layout with a tab bar, an indicator, a view
 * pager and floating buttons, and passes itself as an IndexDdqView to IndexDdqPresenterImpl, which
 * loads the data. The floating buttons, coordinator and app bar are kept in static fields so list
 * pages can reach them without a reference to this fragment. The app bar's latest offset is kept
 * in scrollOffset for the same reason. Loading waits until initWidget marks the view prepared and
 * the fragment is visible, and it runs only while the view pager has no adapter.
 */
package com.sybevio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.sybevio.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.sybevio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.sybevio.shoppingguide.ui.widget.HackyViewPager;
import com.sybevio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.sybevio.shoppingguide.util.common.LogUtil;
import com.sybevio.shoppingguide.util.stat.PageStatHelper;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {
    /**
     * These fields are static, so each initView overwrites them and every list page sees the views
     * of the most recently created instance. They are null until the first initView runs.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Holds the latest AppBarLayout vertical offset. It is 0 when the bar is fully expanded and
     * negative as it collapses, for example -120 after 120 pixels of collapse.
     * IndexDdqNewListFragment reads it to decide whether a downward drag should expand the bar.
     */
    public static int scrollOffset = 0;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatToTop;

    private static TextView currentNumText;
    private static TextView totalNumText;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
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
    private IndexDdqPresenter presenter;

    public IndexDdqNewFragment() {
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatToTopLayout() {
        return linearFloatToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }


    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static IndexDdqNewFragment newInstance(String message) {
        Bundle args = new Bundle();
        args.putString("tag", message);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true for every key code except KEYCODE_BACK; the event argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return KeyEvent.KEYCODE_BACK != keyCode;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared static views are found with findViewById. The @Bind fields are filled
        // separately and are cleared by ButterKnife.unbind in onDestroyView.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);

    }

    @Override
    protected void initWidget() {
        // appBarLayout is the static set by initView, so initView has to run before this method or
        // this call throws a NullPointerException.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Remembered so the list pages can tell whether the app bar is collapsed
                scrollOffset = verticalOffset;
            }
        });
        // Setting isPrepared and then calling lazyLoad covers the case where the fragment became
        // visible before its widgets existed.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports the page as shown with an empty page name.
        PageStatHelper.onPageShow(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    protected void lazyLoad() {
        // Both conditions are needed because visibility can arrive before the views exist. Data is
        // requested only while the pager still has no adapter, so a later call after an adapter is
        // set does nothing. A null viewpager also skips loading.
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the @Bind fields are cleared here; the static views are left as they are and still
        // point at this view hierarchy.
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBarLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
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
}
