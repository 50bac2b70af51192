/*
 * Runs the 9.9 tab from one request that returns both the navigation entries and the goods tabs.
 * The entries refill a four-column grid, and a click on an entry opens the gather screen with that
 * entry's title and tag. The tabs become NineGoodsPageFragment pages only the first time, so later
 * refreshes keep the same pages. A tag to jump to waits in pendingJump until the pages exist.
 */
package com.sybevio.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.sybevio.shoppingguide.ui.adapter.FragmentListPagerAdapter;
import com.sybevio.shoppingguide.network.ApiClient;
import com.sybevio.shoppingguide.page.index.home.presenter.HomePresenter;
import com.sybevio.shoppingguide.page.index.nine.IndexNineView;
import com.sybevio.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.sybevio.shoppingguide.page.index.nine.NineGoodsPageFragment;
import com.sybevio.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.sybevio.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 9.9 页：顶部导航入口（打开商品集合页）、标签与每个标签一页商品、下拉刷新、推送跳到某个标签
 */
public class IndexNinePresenterImpl {
    /**
     * Any other code, such as the 0 that refresh uses, skips the loading layout.
     */
    public static final int CODE_FIRST_LOAD = 70002;
    private final IndexNineView view;
    /**
     * The grid adapter reads this list by reference, so the list is cleared and refilled rather
     * than replaced, and the adapter always sees the current entries.
     */
    private final List<NineIndexBean.Entry> navs = new ArrayList<>();
    /**
     * showTabs fills this list once and nothing here clears it; its index order matches the
     * pager's items.
     */
    private final List<NineGoodsPageFragment> pages = new ArrayList<>();
    /**
     * Holds a tag that was asked for before its page existed, and is null once that page is shown.
     */
    private String pendingJump;

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    public void load(int code) {
        // The retry listener is rebound on each call, and a retry counts as a first load.
        view.getErrorReloadButton().setOnClickListener(v -> load(CODE_FIRST_LOAD));
        view.getErrorReloadLayout().setVisibility(View.GONE);
        if (code == CODE_FIRST_LOAD) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        ApiClient.getService(HomePresenter.BASE_URL)
                .getNineIndex(ApiClient.params(view.getHostActivity(), "nine/index"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> view.getViewPager() != null)
                .subscribe(result -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    // A non-zero status or a missing body counts as failure, and the current navs
                    // and pages stay as they are.
                    if (result.getStatus() != 0 || result.getData() == null) {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        return;
                    }
                    showNavs(result.getData().getNavs());
                    // Tabs are built only once; on later loads only the entries change, and any
                    // tabs those loads send are ignored.
                    if (pages.isEmpty()) {
                        showTabs(result.getData().getTabs());
                    }
                }, throwable -> {
                    LogUtil.e("IndexNinePresenter-load-->" + throwable);
                    // Errors skip the filter, so the pager check is repeated here.
                    if (view.getViewPager() != null) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    /** Pull to refresh: the entries and the shown tab's goods again. */
    public void refresh() {
        load(0);
        // Before the tabs arrive there is no page to reload. Afterwards the pager's current item
        // can index pages because both lists share the same order.
        if (!pages.isEmpty()) {
            pages.get(view.getViewPager().getCurrentItem()).reload();
        }
    }

    /** Shows the tab of the tag given, now or when the tabs arrive. */
    public void jumpToPage(String tag) {
        // The tag is stored first, so a tag with no page yet stays pending. Example: called before
        // the tabs arrive, the loop runs zero times, and showTabs later calls back with the same
        // tag. Once a page matches, the jump happens at once without animation and the pending tag
        // is cleared.
        pendingJump = tag;
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getTagName().equals(tag)) {
                view.getViewPager().setCurrentItem(i, false);
                pendingJump = null;
            }
        }
    }

    private void showNavs(List<NineIndexBean.Entry> data) {
        navs.clear();
        navs.addAll(data);
        RecyclerView recycler = view.getNavigationRecycler();
        // Later loads only notify the adapter; the layout manager and adapter are set just once.
        if (recycler.getAdapter() != null) {
            recycler.getAdapter().notifyDataSetChanged();
            return;
        }
        recycler.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_nine_navigation, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The entry is captured so the click opens the entry bound here, even if navs is
                // refilled later.
                final NineIndexBean.Entry entry = navs.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_nine_navigation_title)).setText(entry.getTitle());
                ImageLoadHelper.loadImageWithRadius(entry.getImage(),
                        (ImageView) holder.itemView.findViewById(R.id.img_nine_navigation_pic), 0F);
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
                    // GatherGoodsPresenterImpl reads "intent_tag" from this intent to pick the
                    // goods it loads.
                    intent.putExtra("intent_title", entry.getTitle());
                    intent.putExtra("intent_tag", entry.getTag());
                    view.getHostActivity().startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return navs.size();
            }
        });
    }

    private void showTabs(List<NineIndexBean.Entry> tabs) {
        for (NineIndexBean.Entry tab : tabs) {
            pages.add(NineGoodsPageFragment.newInstance(tab.getTag()));
        }
        List<String> titles = new ArrayList<>();
        for (NineIndexBean.Entry tab : tabs) {
            titles.add(tab.getTitle());
        }
        // Titles and pages share index order, so tab i shows page i.
        view.getViewPager().setAdapter(new FragmentListPagerAdapter(view.getPagerFragmentManager(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
        // Honours a jump that was asked for before the tabs existed.
        if (pendingJump != null) {
            jumpToPage(pendingJump);
        }
    }
}
