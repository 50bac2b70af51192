/*
 * Drives the personal center screen: it inflates the layout, sizes two title-bar placeholders,
 * feeds scroll offsets to the title bar effect, and opens the settings screen when the settings
 * row is tapped. Data loading and widget filling are left to a PersonalCenterPresenterImpl that
 * receives this fragment as its IndexPersonalCenterView and reaches the widgets only through the
 * getters at the end. Widgets are bound by ButterKnife after the base onCreateView and released in
 * onDestroyView. initWidget marks the fragment prepared, and from then on each onVisible refreshes
 * the presenter and reports a page show.
 */
package com.sybevio.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.sybevio.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.sybevio.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.sybevio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.sybevio.shoppingguide.ui.widget.MyGridView;
import com.sybevio.shoppingguide.ui.widget.NotifyingScrollView;
import com.sybevio.shoppingguide.util.common.DimenUtil;
import com.sybevio.shoppingguide.util.ScrollEffectUtil;
import com.sybevio.shoppingguide.util.stat.PageStatHelper;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 个人中心模块
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener,IndexPersonalCenterView{

    /**
     * Its scroll changes drive the title bar effect registered in setScrollListener.
     */
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;//设置
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;//标题栏
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;//用户头像
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;//登录/注册
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;//签到栏
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;//签到
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;//签到后提示
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;//未签到的提示
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;//未签到提示的文本
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;//积分信息栏
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;//积分规则
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;//积分数
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;//去提现
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;//去积分商城
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;//本月预估
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;//上月预估
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;//商品状态栏
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;//我的订单
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;//我的收藏
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;//我的足迹
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;//配置活动
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;//配置活动图
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;//骨架
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;//淘客工具模块
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;//淘客工具内容
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;//活动模块
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;//活动内容
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;//工具模块
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;//工具内容

    /**
     * Created in initPresenter; initWidget calls init on it without a null check, so initPresenter
     * must have run first, whereas onVisible does check for null.
     */
    private PersonalCenterPresenter presenter;

    /**
     * True for every key code except KEYCODE_BACK; for example KEYCODE_MENU gives true and
     * KEYCODE_BACK gives false.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event){
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    /**
     * 通过tag 获得实例
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        // The tag is put in the arguments under the key "tag", so it is kept when the system
        // recreates the fragment from its arguments.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params; the result is kept
        // in the inherited rootView field.
        rootView= inflater.inflate(R.layout.fragment_index_personal_center, container, false);

        int topBarHeight = DimenUtil.getTopBarHeight();

        //标题栏占位
        topBaseView = rootView.findViewById(R.id.index_personal_top_base);
        secondTopBaseView = rootView.findViewById(R.id.index_personal_top_base1);
        // Both placeholders take the height from DimenUtil.getTopBarHeight and must have been
        // found above, or setLayoutParams throws on null.
        setTopBaseHeight(topBarHeight);
    }

    //设置占位的高度
    private void setTopBaseHeight(int height){
        // One params object is shared by both placeholders, and the constructor's MATCH_PARENT
        // height is overwritten, so a height of 120 leaves each placeholder full width and 120
        // units tall.
        RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        topBaseView.setLayoutParams(params);
        secondTopBaseView.setLayoutParams(params);
    }

    /**
     * Set in initView and read by setTopBaseHeight and by the scroll listener, which passes it to
     * ScrollEffectUtil together with the title bar.
     */
    View topBaseView;
    View secondTopBaseView;

    @Override
    protected void initWidget() {
        //设置监听
        linear_personal_to_setting.setOnClickListener(this);
        // Needs both the presenter from initPresenter and the views bound by ButterKnife; if
        // either is missing this line throws a NullPointerException.
        presenter.init();

        setScrollListener();

        // isPrepared gates both lazyLoad and onVisible, so visibility changes before this point
        // refresh nothing.
        isPrepared=true;

        lazyLoad();

    }

    //设置滑动监听
    private void setScrollListener(){
        // On every scroll step the new and old vertical offsets t and oldt go to ScrollEffectUtil
        // for the placeholder and then for the title bar, so both update from the same numbers;
        // the horizontal offsets l and oldl are not passed on.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                ScrollEffectUtil.updateOnScroll(getContext(),t, oldt,topBaseView);
                ScrollEffectUtil.updateOnScroll(getContext(),t, oldt,linear_personal_title_base);
            }
        });
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter works on the widgets only through the
        // IndexPersonalCenterView getters.
        presenter=new PersonalCenterPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Skipped until initWidget has run; once prepared, every time the fragment becomes visible
        // both refresh and refreshExtra run and a page show is reported through PageStatHelper.
        if(isPrepared) {
            if (presenter != null) {
                presenter.refresh();
                presenter.refreshExtra();
            }

            PageStatHelper.onPageShow(getContext(), "");
        }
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
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void lazyLoad() {
        // The body only runs once the fragment is both visible and prepared, and any exception
        // thrown inside it is swallowed.
        if (isVisibleToUser && isPrepared) {
            try {

                isVisibleToUser=true;

            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come after super.onCreateView because the views only exist once the base
        // class has built and returned the root view.
        View view= super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field through the generated binder after the base class tears down
        // the view, so the getters below return null from here on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Only the settings row is given this listener in initWidget, so any other id falls
        // through the switch without action.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:
            //前往设置
                openSettings();
                break;
        }
    }

    //前往设置
    private void openSettings(){
        // Relies on getActivity, so it only works while the fragment is attached; the settings
        // screen opens as a new activity.
        Intent intent_settings = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent_settings);
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field inherited from BaseChildFragment rather than calling
        // getActivity.
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * This getter and the ones after it hand the presenter the views bound by ButterKnife,
     * returning null before binding and after onDestroyView.
     */
    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseView() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonthText() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }
}
