/*
 * Shows one category tab of a snap-up ranking. It requests the list for its page id through the
 * presenter, then turns the answer into one top card holding the first three goods, followed by
 * one row per remaining good. Tapping a card or row opens the goods detail page. The host activity
 * is cached on attach and cleared on detach; each request path checks it, and scroll-time exposure
 * tracking reads its lists. Loading shows a skeleton over the status view, an error shows the
 * retry state, and an answer without goods shows the empty state.
 */
package com.sybevio.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.model.IntentGoodsDetailBean;
import com.sybevio.shoppingguide.model.SnapUpListMultiItemPhp;
import com.sybevio.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.sybevio.shoppingguide.page.rank.contract.SnapUpListContract;
import com.sybevio.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.sybevio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.sybevio.shoppingguide.util.ExposureTracker;
import com.sybevio.shoppingguide.util.navigation.GoodsDetailRouter;
import com.sybevio.shoppingguide.util.stat.track.event.RouteBuilder;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

public class SnapUpListFragment extends BaseMvpLazyFragment<SnapUpListPresenter> implements SnapUpListContract.ListView {

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    /**
     * pageId falls back to -1 and pageIndex to 1 when the arguments lack them; the category title
     * shows pageIndex plus one.
     */
    private int pageId, pageIndex;
    private String pageName,categoryTitle;
    /**
     * showSnapUpList replaces this list wholesale, and lazyLoad treats an empty list as not yet
     * loaded.
     */
    private List<SnapUpListMultiItemPhp> items = new ArrayList<>();
    private SnapUpListMultiAdapter adapter;
    private SnapUpActivity activity;//宿主Activity

    private SkeletonScreen skeletonScreen;//骨架屏

    private String pageRoute;
    private String eventRoute;
    /**
     * Counts the adapter entries from the last answer, with the top card counting as one; exposure
     * is tracked only while this count exceeds the threshold.
     */
    private int itemCount = 0;

    @Override
    protected SnapUpListPresenter createPresenter() {
        return new SnapUpListPresenter();
    }

    /**
     * Packs the tab's id, name, index and the caller's stat route into arguments that initView
     * reads back. page_from_stat is put as a Serializable, but because the value is a String,
     * getString can read it.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex, String pageFromStat) {
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", pageFromStat);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SnapUpActivity, or the cast throws ClassCastException. Both overloads
        // set the field because older Android releases call only the Activity form.
        this.activity = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SnapUpActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the host cleared, the retry, reload and lazy-load paths skip their requests.
        this.activity = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initView(View view) {
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);

        // With no page_from_stat, the route builds on an empty string. Tabs are numbered from 1 in
        // the title, so pageIndex 0 gives 疯抢榜分类1, and eventRoute nests that title under pageRoute.
        pageRoute = RouteBuilder.buildRoute(false, getArguments().getString("page_from_stat", ""), "疯抢榜栏目页");
        categoryTitle = "疯抢榜分类" +(pageIndex+1);
        eventRoute = RouteBuilder.buildRoute(false, pageRoute, categoryTitle);
        // Pull-to-refresh is off, so reloading goes through the retry button or the adapter's
        // reload callback.
        swipeToLoadLayout.setRefreshEnabled(false);
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    // pageId is sent as text, which is "-1" when the argument was missing.
                    getPresenter().requestSnapUpList(activity.getApplicationContext(), pageId + "");
                }
            }
        });
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(),
                LinearLayoutManager.VERTICAL, false));
        adapter = new SnapUpListMultiAdapter(items,pageId);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the top card, so the row at adapter position 1 holds goods index
                // 3, ranked 4; that is why rows pass position+3. The three top slots read indexes
                // 0, 1 and 2 of the top card's own data.
                switch (view.getId()) {
                    case R.id.linear_snap_up_item_base:
                        openGoodsDetail(position+3,SnapUpListFragment.this.adapter.getData().get(position).getRankListSnap());
                        break;
                    case R.id.relative_rank_1_base:
                        openGoodsDetail(1,SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(0));
                        break;
                    case R.id.relative_rank_2_base:
                        openGoodsDetail(2,SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(1));
                        break;
                    case R.id.relative_rank_3_base:
                        openGoodsDetail(3,SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(2));
                        break;
                }
            }
        });
        // The adapter's reload view re-requests the same page id, again only while a host is
        // attached.
        adapter.setOnReloadListener(() -> {
            if (activity != null) {
                getPresenter().requestSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerGoodsList);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because the list was given a LinearLayoutManager above. Each
                // scroll event reports the first visible position with a threshold of 10.
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                trackVisibleItems(firstVisibleItem, 10);
            }
        });
        // isPrepared is set before lazyLoad runs so that its gate can pass on this first call.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Records exposure only when more than threshold items are listed. Any exception, including
     * one from a null host, is dropped so scrolling carries on.
     */
    private void trackVisibleItems(int firstVisibleItem, int threshold) {
        try {
            // Recording runs before flushing, and both use the host's shared exposure map.
            if (itemCount > threshold) {
                ExposureTracker.recordExposure(firstVisibleItem, itemCount + "", threshold, activity.getExposureIdList(),
                        activity.getExposureNameList(), activity.getExposureTimeList(), activity.getExposureMap(), recyclerGoodsList);
                ExposureTracker.flushExposure(0, activity.getExposureData(), activity.getExposureMap());
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void lazyLoad() {
        // A request goes out only when the tab is visible, laid out and still empty, so returning
        // to a tab that already holds goods sends no new request.
        if (isVisibleToUser && isPrepared) {
            if (items == null || items.size() == 0) {
                if (activity != null) {
                    getPresenter().requestSnapUpList(activity.getApplicationContext(), pageId + "");
                }
            }
        }
    }

    /**
     * The detail page receives the goods id, image and title plus this tab's event route.
     */
    private void openGoodsDetail(int rank, NormGoodsBean normGoodsBean) {
        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
        intentGoodsDetailBean.setId(normGoodsBean.getId());
        intentGoodsDetailBean.setImage(normGoodsBean.getImage());
        intentGoodsDetailBean.setGoodsName(normGoodsBean.getTitle());
        intentGoodsDetailBean.setEventRoute(eventRoute);
        GoodsDetailRouter.start(getActivity(), intentGoodsDetailBean);
    }

    @Override
    public void showSnapUpList(SnapUpListItemEntityPhp list) {
        // The list and counter are reset first, so an answer with no goods leaves itemCount at 0
        // and exposure tracking stops.
        items = new ArrayList<>();
        itemCount = 0;
        if (list != null) {
            // The banner, deadline and server time from the answer are copied onto the entity that
            // the top card carries.
            SnapUpListItemEntityPhp rankTopSnap = new SnapUpListItemEntityPhp();
            rankTopSnap.setBanner(list.getBanner());
            rankTopSnap.setDeadline(list.getDeadline());
            rankTopSnap.setServer_time(list.getServer_time());
            List<NormGoodsBean> goodsBeans = list.getData();
            if (goodsBeans != null && goodsBeans.size() > 0) {
                List<NormGoodsBean> tops = new ArrayList<>();
                int size = goodsBeans.size();
                // With five goods, one TYPE_TOP entry holds goods 0 to 2 and two TYPE_ROW entries
                // hold goods 3 and 4, giving itemCount 3. With three goods or fewer, all of them
                // go into a single top entry and itemCount is 1.
                if (size > 3) {
                    SnapUpListMultiItemPhp itemTops = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_TOP);
                    for (int i = 0; i < 3; i++) {
                        tops.add(goodsBeans.get(i));
                    }
                    rankTopSnap.setData(tops);
                    itemTops.setRankTopSnap(rankTopSnap);
                    items.add(itemTops);
                    for (int i = 3; i < size; i++) {
                        SnapUpListMultiItemPhp item = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_ROW);
                        item.setRankListSnap(goodsBeans.get(i));
                        items.add(item);
                    }
                    adapter.setNewData(items);
                    // Paging ends at once, since the whole ranking comes in this one answer.
                    adapter.loadMoreEnd("没有更多宝贝了");
                    itemCount = items.size();
                } else {
                    SnapUpListMultiItemPhp itemTops = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_TOP);
                    for (NormGoodsBean goodsBean : goodsBeans) {
                        tops.add(goodsBean);
                    }
                    rankTopSnap.setData(tops);
                    itemTops.setRankTopSnap(rankTopSnap);
                    items.add(itemTops);
                    adapter.setNewData(items);
                    adapter.loadMoreEnd("没有更多宝贝了");
                    itemCount = items.size();
                }
            } else {
                // A missing data list or an empty one shows the empty state, just as a null answer
                // does below.
                loadStatusView.showEmpty();
            }
        } else {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showLoading(String msg) {
        // The status view switches to content first, so the skeleton bound over it replaces the
        // content state rather than an error or empty screen.
        loadStatusView.showContent();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        // Nothing happens if showLoading never ran; otherwise content is restored and the skeleton
        // removed.
        if (skeletonScreen != null) {
            loadStatusView.showContent();
            skeletonScreen.hide();
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        // The skeleton is hidden before the error state is shown, so it does not cover the retry
        // view.
        hideLoading();
        loadStatusView.showError();
    }
}
