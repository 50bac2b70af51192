/*
 * Declares what the personal center fragment offers its presenter: the host activity, the fragment
 * itself, and one getter per widget of the screen, covering the header, sign-in, points, goods
 * status, configured activity, skeleton and three grid sections. Code behind this interface can
 * fill the screen without knowing layout ids; in the fragment, the widget getters return null
 * while no view is bound.
 */
package com.sybevio.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybevio.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

public interface IndexPersonalCenterView {

    Activity getHostActivity();
    Fragment getFragment();

    /**
     * Each widget getter returns the concrete widget type, so callers can set text, images or grid
     * adapters without casting.
     */
    ImageView getUserLogoView();//用户头像
    TextView getLoginRegisterView();//登录/注册
    RelativeLayout getSignBaseView();//签到栏
    TextView getSignRemindText();//签到后提示
    LinearLayout getSignInLayout();//签到
    LinearLayout getNotSignRemindLayout();//未签到的提示
    TextView getNotSignRemindText();//未签到提示的文本
    LinearLayout getPointInfoLayout();//积分信息栏
    LinearLayout getPointRulesLayout();//积分规则
    TextView getPointNumText();//积分数
    LinearLayout getPointWithdrawLayout();//去提现
    LinearLayout getPointStoreLayout();//去积分商城
    TextView getEstimateThisMonthText();//本月预估
    TextView getEstimateLastMonthText();//上月预估
    LinearLayout getGoodsStatusLayout();//商品状态栏
    LinearLayout getMyOrderLayout();//我的订单
    LinearLayout getCollectLayout();//我的收藏
    LinearLayout getFootprintLayout();//我的足迹
    LinearLayout getConfigActLayout();//配置活动
    SuperDraweeView getConfigActImage();//配置活动图
    LinearLayout getSkeletonRoot();//骨架
    LinearLayout getTkToolsLayout();//淘客工具模块
    MyGridView getTkToolsGrid();//淘客工具内容
    LinearLayout getActivityLayout();//活动模块
    MyGridView getActivityGrid();//活动内容
    LinearLayout getToolsLayout();//工具模块
    MyGridView getToolsGrid();//工具内容

}
