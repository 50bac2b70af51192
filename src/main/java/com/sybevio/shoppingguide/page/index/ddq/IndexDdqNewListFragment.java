/*
 * Shows one round's list page inside the outer paged fragment. It reads a RushBuyRoundBean and a
 * page index from its arguments and sets up a vertical recycler inside a SwipeToLoadLayout. It
 * then passes itself as an IndexDdqListView to IndexDdqListPresenterImpl, which fills the list.
 * Data loads lazily once the page is both visible and prepared by initData, and a pull-to-refresh
 * asks the presenter to reload. The floating buttons, coordinator and app bar come from
 * IndexDdqNewFragment's static fields. A touch listener coordinates downward drags with that app
 * bar through IndexDdqNewFragment.scrollOffset.
 */
package com.sybevio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.model.RushBuyRoundBean;
import com.sybevio.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.sybevio.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.sybevio.shoppingguide.ui.fragment.base.BaseFragment;
import com.sybevio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.sybevio.shoppingguide.util.common.LogUtil;
import com.sybevio.shoppingguide.util.stat.PageStatHelper;
import com.sybevio.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexDdqListView {
    /**
     * Static and shared by every instance: it becomes 0 after any instance resumes and 1 after any
     * instance pauses, so it reflects the last such event among them.
     */
    public static int resumedFlag = 0;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * Raw screen Y of the previous touch event, used to work out the drag direction between moves.
     */
    int lastTouchY = 0;
    private IndexDdqListPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Replaced in createContentView by the bean from the arguments.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pageCounter = 0;
    private int pageIndex;
    private String roundShow;

    public IndexDdqNewListFragment() {
    }

    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean bean, int pageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", bean);
        // The index is boxed and stored as a Serializable Integer, which Bundle.getInt still reads
        // back as an int.
        args.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the returned view; they stay valid until onDestroyView unbinds
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumedFlag = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumedFlag = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Reads what newInstance stored; getInt yields 0 if page_index is absent.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initData() {
        // The recycler and layout manager are set up before isPrepared and lazyLoad. lazyLoad
        // checks the recycler's adapter and may read the layout manager.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_LIST, 15));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // On a downward drag, expand the collapsed app bar first and only then allow pull-to-refresh
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int offsetY = 0;
                // Raw coordinates are relative to the screen, so the difference stays correct even
                // while this layout moves with the app bar.
                int currentY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchY = currentY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A positive offsetY means the finger moved down; for example, lastTouchY
                        // 400 and currentY 430 give 30. If the bar is partly collapsed
                        // (scrollOffset below 0), it is expanded with animation and refresh is
                        // blocked for this move. Once scrollOffset reaches 0, refresh is enabled
                        // again. Upward moves leave the refresh setting unchanged.
                        offsetY = currentY - lastTouchY;
                        lastTouchY = currentY;
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still does its
                // own drag and refresh handling.
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // If roundBean is null, it and the fields taken from it are rebuilt from the arguments
        // before the stats calls use roundShow.
        if (isVisible) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            PageStatHelper.onPageShow(getContext(), "" + roundShow);
            // The event number is one-based: pageIndex 0 is recorded as "1".
            PageStatHelper.recordPageEvent(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isVisible) {
            if (roundBean.getRound_show() != null) {
            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            // The position is set to 1 first. When the list already has an adapter, it is replaced
            // with the layout manager's first visible position, which is -1
            // (RecyclerView.NO_POSITION) when no item is laid out.
            presenter.setCurrentPosition(1);
            // With no adapter on the recycler, both loadData and a first-page loadList run, and
            // only while mActivity is non-null.
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.loadData();
                    presenter.loadList(IndexDdqListPresenterImpl.CODE_FIRST_LOAD);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getEmptyHint() {
        return null;
    }

    @Override
    public String getErrorHint() {
        return null;
    }

    @Override
    public String getLoadHint() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These delegates return whatever the most recent IndexDdqNewFragment found in initView,
        // or null if none has run yet.
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the list with code 70001 instead of CODE_FIRST_LOAD. It does not
        // reset the current position the way lazyLoad does.
        presenter.loadList(70001);
    }
}
