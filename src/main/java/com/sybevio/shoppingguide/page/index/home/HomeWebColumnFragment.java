/*
 * Shows a web page column in an ExtendedWebView inside a pull-to-refresh layout and serves as the
 * WebColumnView for WebColumnPresenterImpl. initData reads the page parameter, sets the refresh
 * listener, initialises the presenter, hides the back button, and then calls lazyLoad. Whenever
 * lazyLoad runs while the page is visible and prepared, it hides IndexHomeNewFragment's floating
 * ad and button. It loads data once, guarded by hasLoaded, and later loads come from
 * pull-to-refresh. The presenter reads views and the page parameter back through this fragment's
 * getters.
 */
package com.sybevio.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.page.index.home.presenter.WebColumnPresenter;
import com.sybevio.shoppingguide.page.index.home.presenter.WebColumnPresenterImpl;
import com.sybevio.shoppingguide.page.index.home.view.ExtendedWebView;
import com.sybevio.shoppingguide.ui.fragment.base.BaseFragment;
import com.sybevio.shoppingguide.util.net.NetSettingUtil;

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, WebColumnView {

    private WebColumnPresenter presenter;
    String pageParam;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private boolean hasLoaded = false;//是否加载过数据

    /**
     * Concatenating with "" turns a null argument into the text "null", so a null PAGE_STR_PARAM1
     * reaches the presenter as "null" rather than null.
     */
    public static HomeWebColumnFragment newInstance(String page_name, String PAGE_STR_PARAM1, int page_index) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "" + page_name);//页面名称
        bundle.putString("PAGE_STR_PARAM1", "" + PAGE_STR_PARAM1);//页面PAGE_STR_PARAM1
        bundle.putInt("page_index", page_index);//页面层级
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置无网络时候设置网络的监听事件
     */
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            try {
                // If IndexHomeNewFragment's static views are not available, the exception is
                // swallowed and loading below still proceeds.
                IndexHomeNewFragment.getDragFloatViewAd().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtn().setVisibility(View.GONE);
            } catch (Exception e) {
            }
            //避免重复加载
            if (!hasLoaded) {
                presenter.loadData();
                hasLoaded = true;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initData() {
        try {
            // If the arguments bundle is missing, the exception is swallowed and pageParam stays
            // null.
            pageParam = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        // 设置监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The presenter must already be created by initPresenter, otherwise this call fails with a
        // NullPointerException.
        presenter.init();
        // INVISIBLE hides the back button but keeps its space in the layout.
        linear_left_back.setVisibility(View.INVISIBLE);//隐藏左侧返回
        // isPrepared is set before lazyLoad, so this first call can load when the page is already
        // visible.
        isPrepared = true;
        lazyLoad();
        //设置无网络情况下的监听设置
        setNetSettingListener();
    }

    @Override
    public void initPresenter() {
        presenter = new WebColumnPresenterImpl(this);
    }

    /**
     * New intents cause no action on this page.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getPageParam() {
        return pageParam;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * A refresh reloads without checking hasLoaded, so every pull triggers loadData.
     */
    @Override
    public void onRefresh() {
        presenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
