/*
 * Shows a titled goods list with pull-to-refresh, float buttons for position and scrolling to the
 * top, and loading and error views, and gives all data work to GatherGoodsPresenterImpl through
 * the GatherGoodsView getters. The intent supplies the tag and the title through the extras
 * intent_tag and intent_title. initViews wires the refresh listener, the back button, the title
 * text and the network settings link. loadIfEmpty prepares the presenter and runs the first load
 * only while the list has no adapter. A pull-to-refresh reloads through the presenter with a
 * separate code.
 */
package com.sybevio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.page.index.nine.presenter.GatherGoodsPresenter;
import com.sybevio.shoppingguide.page.index.nine.presenter.GatherGoodsPresenterImpl;
import com.sybevio.shoppingguide.ui.activity.base.BaseActivity;
import com.sybevio.shoppingguide.util.net.NetSettingUtil;
import com.sybevio.shoppingguide.util.statusbar.StatusBarUtil;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, GatherGoodsView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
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
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    /**
     * Created in initPresenter with this activity as its view. loadIfEmpty and onRefresh both rely
     * on it being set.
     */
    private GatherGoodsPresenter presenter;
    /**
     * Starts as "Title" but is always replaced in initViews by the intent extra, even when that
     * extra is missing and the value is null.
     */
    private String title = "Title";

    /*打开网络设置*/
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new GatherGoodsPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTag() {
        // String concatenation turns a missing extra into "_null". For example, the extra "abc"
        // gives the tag "_abc".
        tag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadIfEmpty() {
        // The adapter check keeps a second call from reloading a list that is already filled.
        // prepare has to run before the first load.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.prepare();
            presenter.load(GatherGoodsPresenterImpl.CODE_FIRST_LOAD);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Clicks on the back layout arrive in onClick below, which finishes the activity.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        bindNetSettingClick();
        // Applies the status bar treatment to the bound title bar after the other views are set
        // up.
        StatusBarUtil.applyTitleBar(this,ll_title_bar,true);
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is handled. Clicks on any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads with code 70001, which differs from the CODE_FIRST_LOAD used in loadIfEmpty.
        presenter.load(70001);
    }

    @Override
    public Activity getActivity() {
        // The activity returns itself, because the view interface asks for an Activity.
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getCurrentNumText() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTotalNumText() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }
}
