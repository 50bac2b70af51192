/*
 * Favorites page shown as a child fragment. initView inflates the layout and pads its top bar.
 * initWidget marks the fragment prepared, wires pull-to-refresh and starts the first load through
 * the presenter, and the IFavoriteView getters hand the bound views to FavoritePresenter to fill.
 * initPresenter must have set the presenter before initWidget runs, because initWidget calls it
 * straight away. Each later time the fragment becomes visible, it reloads data, asks for login at
 * most once per instance and records a page view. The bound view fields are valid only between
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.sybevio.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.page.favorite.IFavoriteView;
import com.sybevio.shoppingguide.page.favorite.presenter.FavoritePresenter;
import com.sybevio.shoppingguide.page.favorite.presenter.IFavoritePresenter;
import com.sybevio.shoppingguide.page.personal.login.UserLoginActivity;
import com.sybevio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.sybevio.shoppingguide.util.common.DimenUtil;
import com.sybevio.shoppingguide.util.common.LogUtil;
import com.sybevio.shoppingguide.util.common.LoginUtil;
import com.sybevio.shoppingguide.util.stat.PageStatHelper;

/**
 * 首页-收藏夹
 */

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IFavoriteView {

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;

    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;

    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;

    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;

    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;

    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;

    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;

    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;

    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;

    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;

    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;

    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;

    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;

    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;

    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;

    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;

    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;

    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;

    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;

    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;

    /**
     * Starts as "Title", but initWidget replaces it with an empty string before setting it on the
     * header, so the header shows no title.
     */
    private String title = "Title";

    private LinearLayout topBase;

    private IFavoritePresenter presenter;
    protected io.reactivex.disposables.CompositeDisposable compositeDisposable;

    /**
     * Set by the first visible check and never cleared, so the login screen opens at most once per
     * fragment instance, even if the user comes back still logged out.
     */
    private boolean loginChecked = false;

    /**
     * Stores the tag under the key "tag" in the arguments bundle, which Android keeps when it
     * recreates the fragment, unlike constructor parameters.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);

        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

        // topBase is found by hand because it is not among the ButterKnife fields. Only its top
        // padding is set, to the status bar height: with a 72 px status bar, the padding becomes
        // 0, 72, 0, 0, so the content starts below the bar.
        topBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        int statusBarHeight = DimenUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void initWidget() {

        // isPrepared gates onVisible and lazyLoad. Because it is first set here, any visibility
        // change before initWidget triggers no load, login check or stat.
        isPrepared = true;

        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "";
        tvGoodsListTitle.setText(title);
        // The first load passes CODE_FIRST_LOAD, while onVisible and onRefresh pass 70001, so the
        // presenter receives a different code for the initial load than for reloads.
        presenter.init();
        presenter.loadData(FavoritePresenter.CODE_FIRST_LOAD);

        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new FavoritePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * fragment－可见
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Example: once prepared and shown, this calls loadData(70001), then checkLogin, then
        // records a page show with an empty page name.
        if (isPrepared) {
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageStatHelper.onPageShow(getContext(), "");
        }
    }

    /**
     * 登录检查
     */
    private void checkLogin() {
        if (!loginChecked) {
            // When not logged in, starts UserLoginActivity from the host activity. Both branches
            // set loginChecked, so the check runs only once.
            if (!LoginUtil.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * fragment－不可见
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {

        // Acts only once initWidget has set isPrepared and the base class reports the fragment as
        // visible.
        if (isVisibleToUser && isPrepared) {
            try {

                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view that the base onCreateView returns, so every @Bind id must be
        // in that hierarchy or bind throws.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base teardown. Any later presenter call through the
        // getters receives null.
        ButterKnife.unbind(this);
    }

    /**
     * 页面内点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            default:
                break;
        }

    }

    /**
     * Returns null while the fragment is detached from its activity.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * The getters below give the presenter direct access to the bound views and hold no state of
     * their own. Each one returns null outside the bind and unbind window.
     */
    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    /**
     * Called by SwipeToLoadLayout, which initWidget registered. It reloads with the same code as
     * onVisible.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }
}
