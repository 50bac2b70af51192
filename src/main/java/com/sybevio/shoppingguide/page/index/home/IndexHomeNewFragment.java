/*
 * Drives the home screen: a tab strip over a paging view, a search, sign-in and message header, a
 * category pop-up grid, floating buttons and a network-error panel. Views come from two places.
 * ButterKnife fills the annotated instance fields in onCreateView, while initView stores many
 * other views in static fields that other classes read through static getters and that static
 * helpers such as setCategoryVisible and handleBackKey act on. Loading and tab setup go to a
 * HomePresenter created in initPresenter, which reaches back through the IndexHomeView getters.
 * The category pop-up is a two-state toggle, and each header action closes it before acting.
 */
package com.sybevio.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.config.state.MainPageState;
import com.sybevio.shoppingguide.page.index.home.presenter.HomePresenter;
import com.sybevio.shoppingguide.page.personal.login.UserLoginActivity;
import com.sybevio.shoppingguide.page.personal.msg.MessageActivity;
import com.sybevio.shoppingguide.page.point.SignInActivity;
import com.sybevio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.sybevio.shoppingguide.ui.widget.HackyViewPager;
import com.sybevio.shoppingguide.ui.widget.MyGridView;
import com.sybevio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.sybevio.shoppingguide.util.common.DimenUtil;
import com.sybevio.shoppingguide.util.common.LogUtil;
import com.sybevio.shoppingguide.util.common.LoginUtil;
import com.sybevio.shoppingguide.util.net.NetSettingUtil;
import com.sybevio.shoppingguide.util.stat.PageStatHelper;
import com.sybevio.shoppingguide.util.stat.track.event.RouteBuilder;
import com.sybevio.shoppingguide.util.stat.track.event.StatEvent;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Implements OnClickListener for the three header views registered in initWidget. Implements
 * IndexHomeView so the presenter can fetch views and the host.
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {
    /**
     * Annotated fields are null until onCreateView binds them, and null again after onDestroyView
     * unbinds them.
     */
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;

    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;

    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    /**
     * initView pads the top of this container by the status bar height, so the header content
     * starts below the status bar.
     */
    private LinearLayout topBase;     //首页整个头部
    private CustomTabLayout tabLayout;

    /**
     * allBacNor1 and allBacNor2 change only through setNor1Alpha and setNor2Alpha, each together
     * with pickFixationBase3 or pickFixationBase4.
     */
    public static View allBacBanner, allBacNor, allBacNor1, allBacNor2;

    //固定菜单的基础父布局
    public static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;

    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;    //分类选择打开按钮
    /**
     * Every static view below is overwritten by each initView call and is not cleared in
     * onDestroyView, so it refers to the most recently inflated layout.
     */
    private static LinearLayout categoryPopBase;     //分类弹窗跟布局
    private static MyGridView categoryGrid;      //分类展示的九宫格
    private static View categoryPopClose;       //关闭分类弹窗的叉叉
    public static HackyViewPager viewPager;
    private static LinearLayout categoryPickRemind;       //大择品分类提示文字
    private static ImageView categoryPickImage;    //大择品分类图
    /**
     * Set by initWidget and setCategoryVisible. The open button reacts only to the values 0 and 1.
     */
    private static int categoryState;     //分类弹窗的状态，0关闭，1打开
    /**
     * Static so refreshData and the static helpers can reach it. It stays null until initPresenter
     * runs.
     */
    private static HomePresenter presenter;

    public static View getAllBacBanner() {
        return allBacBanner;
    }

    public static View getAllBacNor() {
        return allBacNor;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }
    /**
     * Cleared in onDestroyView.
     */
    public static boolean loaded = false;
    /**
     * Receives true from onVisible and false from onInvisible. It is called only when
     * visibilityListener is non-null.
     */
    public interface VisibilityListener {
        public void onVisibilityChanged(boolean visibility);
    }


    /**
     * Mirrors the last argument given to setCategoryVisible, even when that call closes a pop-up
     * that was already hidden.
     */
    public static boolean categoryOpened = false;
    private IndexHomeNewFragment.VisibilityListener visibilityListener;

    //带参数创建实例
    public static IndexHomeNewFragment newInstance(String param) {
        // The argument is stored in the fragment arguments under the key tag.
        Bundle bundle=new Bundle();
        bundle.putString("tag",param);
        IndexHomeNewFragment fragment=new IndexHomeNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Replaced on each open or close, so the dismiss listener is attached only to the latest
     * animation.
     */
    private static Animation animation;   //弹出与消失分类弹窗的动画
    private static View lineSnapTop;        //首页tablayout上方的线
    public static View getLineSnapTop() {
        return lineSnapTop;
    }
    private static View lineSnapBottom;
    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }
    /**
     * Found by the same id as the bound index_home_strategy_base field. getStrategyLayout returns
     * this static copy.
     */
    private static LinearLayout strategyBase;   //攻略入口总基础父布局

    public static View getStrategyBase() {
        return strategyBase;
    }

    //广告图的悬浮按钮
    static LinearLayout dragFloatViewAd;    //最新广告悬浮跟布局

    public static LinearLayout getDragFloatViewAd() {
        return dragFloatViewAd;
    }

    //悬浮按钮
    private static RelativeLayout floatBtn;   //悬浮按钮父布局

    /**
     * Opening the pop-up or picking a grid item hides this button, and setCategoryVisible(false)
     * does not show it again.
     */
    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    private static LinearLayout floatBtnNum, floatBtnToTop;       //悬浮按钮的数字与回到顶部父布局
    private static TextView floatNumCurrent, floatNumTotal;     //悬浮按钮上的当前数字与总数

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }


    /**
     * Static entry point for other classes to reload home data. It needs initPresenter to have run
     * first, because presenter starts out null.
     */
    public static void refreshData() {
        //刷新数据
        presenter.loadData();
    }

    /**
     * 主容器处理返回键的方法
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Every key other than back returns true, so the caller treats it as consumed. For back,
        // true means the visible pop-up was closed here. false lets the caller handle back itself
        // when the pop-up or one of its ancestors is not showing, since isShown also checks the
        // parents.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryVisible(false);
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

//------------分类弹窗调用的方法-----------------//

    /**
     * 显示或隐藏分类选择弹窗
     */
    private static void setCategoryVisible(boolean visible){
        // Being static, this method reads the base class's activity field, which must therefore be
        // static and must be set before the pop-up is toggled, because loadAnimation needs it.
        categoryOpened = visible;
        // Opening shows the nor2 overlay pair at full alpha, switches the button to the close
        // icon, shows the pop-up and its hint, and animates the grid in. It then hides both
        // floating views so they do not cover the pop-up.
        if (visible){
            setNor2Alpha(1);
            categoryPickImage.setBackgroundResource(R.drawable.icon_index_home_category_close);  //x
            categoryPopBase.setVisibility(View.VISIBLE);      //整个弹窗父布局
            animation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(animation);
            categoryPickRemind.setVisibility(View.VISIBLE);     //小提示文字
            categoryState = 1;
            //隐藏固定悬浮菜单
            floatBtn.setVisibility(View.INVISIBLE);
            dragFloatViewAd.setVisibility(View.GONE);
        }else {
            // The icon resets on every close call. The rest runs only while the pop-up is on
            // screen, so repeated closes neither replay the dismiss animation nor change
            // categoryState.
            categoryPickImage.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()){
                setNor2Alpha(0);
                dragFloatViewAd.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(animation);
                // The pop-up root stays visible until the dismiss animation ends and only then
                // goes GONE. The hint is hidden as soon as the animation starts.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        //消失时 隐藏小操作引导文字
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);   //可点击
                        categoryPopBase.setVisibility(View.GONE);     //最后整个弹窗父布局消失
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                categoryState = 0;
            }
        }
    }

    /**
     * 设置大择品和固定分类跟随显示或者消失
     */
    private static void setNor1Alpha(float alpha){
        // Alpha 1 makes allBacNor1 and pickFixationBase3 VISIBLE, and 0 makes them GONE. Any other
        // value, for example 0.5, keeps their visibility and only sets both alphas to 0.5. If the
        // views are still null, the first call throws, the catch ends the method and nothing
        // changes.
        try{
            if (alpha==1){
                allBacNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            }else if (alpha==0){
                allBacNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            allBacNor1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        }catch (Exception e){

        }
    }

    /**
     * Follows the same rule as setNor1Alpha for the allBacNor2 and pickFixationBase4 pair.
     * setCategoryVisible sets this pair to 1 on open and to 0 on close.
     */
    private static void setNor2Alpha(float alpha){
        try{
            if (alpha==1){
                allBacNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            }else if (alpha==0){
                allBacNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            allBacNor2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        }catch (Exception e){

        }
    }


    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns the base class's rootView. Every lookup in this method searches that tree.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = (LinearLayout)rootView.findViewById(R.id.index_home_new_top_base);
        int statusBarHeight = DimenUtil.getStatusBarHeight();

        /**
         * tablayout整个头部父布局,给个statusBarHeight高度padding填充状态栏
         */
        topBase.setPadding(0, statusBarHeight, 0, 0);

        allBacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        allBacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        allBacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        allBacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);

        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // These calls come after the four pickFixationBase assignments because both helpers read
        // those fields, and they start both overlay pairs hidden.
        setNor1Alpha(0);
        setNor2Alpha(0);

        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);

        strategyBase = (LinearLayout)rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        //大择品分类弹窗提示文字
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);

        //悬浮按钮上的图片
        categoryPickImage = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        /**
         * 悬浮按钮
         */
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        dragFloatViewAd= (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    /**
     * Reads bound fields such as frame_index_home_tab_base, so binding must already have happened
     * when this runs.
     */
    @Override
    protected void initWidget() {
        //可变tab部分
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab,frame_index_home_tab_base,false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        //tabLayout的字体大小
        tabLayout.setTextSizes(14f, 14f);
        //切换后的位置偏移
        int mTabPxOffset = -DimenUtil.dp2px(28.0);
        tabLayout.setScrollOffset(mTabPxOffset);
        presenter.loadData();
        presenter.initHeader();
        presenter.initTabs();
        presenter.initFloatView();


        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        categoryPickImage.setBackgroundResource(R.drawable.icon_index_home_category_btn);  //分类按钮
        // Starts a fresh view in the closed state, which matches the button icon set just above.
        categoryState = 0;

        //点击关闭分类菜单的x或者空白消失菜单
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryVisible(false);
            }
        });

        // Tapping the pop-up background also closes it, not only the close view.
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryVisible(false);
            }
        });
        //点击打开或关闭分类菜单
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 0 reloads the grid and opens the pop-up. State 1 closes it and makes the
                // pager non-focusable. Any other value does nothing.
                if (categoryState==0){
                    setupCategoryGrid();
                    setCategoryVisible(true);
                }else if (categoryState==1){
                    setCategoryVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        //viewpager页面监听事件
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 turns the fixed label white and hides the nor1 overlay pair. Any other
                // page, for example 3, dims the label to color_white_70 and shows the pair at full
                // alpha.
                if (position == 0){
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNor1Alpha(0);
                }else{
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNor1Alpha(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //点击首页显示首页
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the tab strip's scroll before selecting page 0. selectPage also closes
                // the pop-up.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });

        //设置gif图片
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        bindNetErrorListener();
    }


    /**
     * 刷新按钮
     */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Only the network-settings link gets a listener here. The error container itself is handed
     * out through getNetErrorView.
     */
    public void bindNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports the page show with an empty page name. Presenter errors are caught, so they
        // cannot stop the listener notification that follows.
        PageStatHelper.onPageShow(getContext(), "");
        try {
            presenter.refreshState();
            presenter.resumeUpdate();
        }catch (Exception e){

        }
        if (visibilityListener!=null){
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        // The listener is told first, then updates are paused. The log line runs only while the
        // base class's isVisibleToUser is true.
        super.onInvisible();
        if (visibilityListener!=null){
            visibilityListener.onVisibilityChanged(false);
        }
        try{
            presenter.pauseUpdate();
        }catch (Exception e){

        }
        if (isVisibleToUser) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields against the view returned by super.onCreateView. The code
        // below and the getters for bound fields depend on this step.
        ButterKnife.bind(this, view);
        //悬浮按钮快捷部分
        floatBase= (LinearLayout) view.findViewById(R.id.linear_float_base);
        // Gives the floating base a 10 dp right margin. Existing margin params are edited in place
        // and keep their other margins. Otherwise new margin params copy the width and height and
        // set only the right margin. Missing params default to wrap content in both directions.
        ViewGroup.LayoutParams lp = floatBase.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams marginLp;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            marginLp = (ViewGroup.MarginLayoutParams) lp;
            marginLp.rightMargin = DimenUtil.dp2px(10.0);
        } else {
            marginLp = new ViewGroup.MarginLayoutParams(lp);
            marginLp.setMargins(0,0,DimenUtil.dp2px(10.0),0);
        }
        floatBase.setLayoutParams(marginLp);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the annotated fields. The static fields set in initView and onCreateView
        // keep their old views until the next inflation. The page state is then set to -1.
        ButterKnife.unbind(this);
        MainPageState.setState("-1");
        loaded = false;
    }

    @Override
    public void initPresenter() {
        // Replaces the static presenter that the static helpers share, so the most recent fragment
        // instance's presenter is the one they use.
        presenter = new HomePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->"+intent);
        //接收intent中的值
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->"+intentFromType);
        if (intentFromType!=null){
            if (intentBean!=null){
                switch (intentBean.getType()){
                    //直接跳转URL
                    case 6:
                        String urlHtml = intentBean.getUrl();
                        setCategoryVisible(false);
                        presenter.openUrl(urlHtml);
                        break;
                    case 13:
                        viewPager.setCurrentItem(0, false);
                        presenter.getTabFragment(0).onNewIntent(intent);
                        break;
                }
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    //-----------以下为操作分类弹窗方法------------------//
    private void selectPage(int pageIndex) {
        // Closing first keeps the pop-up from staying over the newly selected page. The jump
        // itself is animated.
        setCategoryVisible(false);     //菜单自动收回
        viewPager.setCurrentItem(pageIndex, true);

    }

    /**
     * 设置分类选择GridView
     */
    private void setupCategoryGrid() {
        // Reloads the grid each time the pop-up opens and replaces the previous item listener. A
        // tapped position is used directly as the page index, so item 2 selects page 2, and
        // floatBtn is hidden.
        presenter.loadCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 所有的控件点击事件都在此收集
     */
    @Override
    public void onClick(View v) {
        // Only the three header views registered in initWidget send clicks here. Any other id
        // falls through with no effect.
        switch (v.getId()){
            //点击搜索
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            //点击签到
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            //点击消息
            case R.id.linear_index_home_msg_base:
                onMessageClick();
                break;
        }
    }

    private void onSearchClick() {
        setCategoryVisible(false);
        presenter.toSearch();
    }

    private void onMessageClick() {
        setCategoryVisible(false);   //关闭分类菜单
        //统计代码
        StatEvent statEvent = new StatEvent();
        //统计代码 设置路由数据
        statEvent.setEventType("click");
        statEvent.setEventName("");
        statEvent.setEventValue("");
        statEvent.setSource("normal");
        RouteBuilder.sendEvent(getActivity().getApplicationContext(),
                statEvent.getEventType(),
                statEvent.getEventName(),
                statEvent.getEventValue(),
                statEvent.getSource(),
                statEvent.getExtra());
        String route = RouteBuilder.buildRoute(false, statEvent.getEventValue(), statEvent.getEventName());
        // A logged-in user gets MessageActivity with the route inside an IntentDataBean stored
        // under intentBean, the same key onNewIntent reads. A logged-out user goes to the login
        // screen and no route is passed.
        if (LoginUtil.isLogin(getContext())){
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean dataBean = new IntentDataBean();
            dataBean.setEventRoute(route);   //统计代码需要传参数
            Bundle bundlePickFragment = new Bundle();
            bundlePickFragment.putSerializable("intentBean",dataBean);
            intent.putExtras(bundlePickFragment);

            activity.startActivity(intent);
        }else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }

    }

    /**
     * Sends the same click event as onMessageClick but builds no route. The login state decides
     * between the sign-in screen and the login screen.
     */
    private void onSignClick() {
        setCategoryVisible(false);
        //统计代码
        StatEvent statEvent = new StatEvent();
        //统计代码 设置路由数据
        statEvent.setEventType("click");
        statEvent.setEventName("");
        statEvent.setEventValue("");
        statEvent.setSource("normal");
        RouteBuilder.sendEvent(getActivity().getApplicationContext(),
                statEvent.getEventType(),
                statEvent.getEventName(),
                statEvent.getEventValue(),
                statEvent.getSource(),
                statEvent.getExtra());
        if (LoginUtil.isLogin(getContext())){
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        }else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }


    //------------以下为控件获取方法-----------------//

    @Override
    public TextView getSearchRecommendView() {
        // These getters are how the presenter reaches views through IndexHomeView. Getters for
        // bound fields return null outside the bind and unbind window.
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignedBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPoint() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyLayout() {
        // Returns the static strategyBase found in initView rather than the bound
        // index_home_strategy_base field, although both come from the same id.
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        // Hands back the base class's activity field, the same one the static pop-up helpers use.
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getNetErrorView() {
        return linearErrorReload;
    }


    /**
     * Static and assigned in onCreateView, so getFloatBase returns the view of the most recently
     * created instance.
     */
    public static LinearLayout floatBase;     //悬浮图的布局
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    @Override
    public LinearLayout getFloatBase() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatClose() {
        // Bound by ButterKnife, so null after onDestroyView, unlike the static floatBase returned
        // above.
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatImage() {
        return imageFloatContent;
    }

}
