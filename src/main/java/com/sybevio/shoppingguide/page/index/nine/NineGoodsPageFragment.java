/*
 * Shows one goods page per tag inside the 9.9 tab's pager. It owns a two-column list and its
 * adapter, and it loads the tag's goods as soon as its view is built. It shares the floating
 * counter views and the app bar of IndexNineNewFragment through that class's static members. Each
 * result ends the tab's pull-to-refresh and toggles this page's reload layout.
 */
package com.sybevio.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.network.ApiClient;
import com.sybevio.shoppingguide.page.index.home.presenter.HomePresenter;
import com.sybevio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.sybevio.shoppingguide.util.FloatCounter;
import com.sybevio.shoppingguide.util.common.LogUtil;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 9.9 标签页：一个标签的商品，悬浮计数用 9.9 页的按钮，失败可重载
 */
public class NineGoodsPageFragment extends Fragment {
    private RecyclerView list;
    private View error;
    private FloatCounter floatCounter;
    /**
     * The adapter is created with the fragment, so a rebuilt view reattaches the goods already
     * loaded until reload replaces them.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public static NineGoodsPageFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is kept in the arguments, not in a field, so getTagName still works after the
        // system recreates the fragment.
        args.putString("tag", tag);
        NineGoodsPageFragment fragment = new NineGoodsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nine_goods_page, container, false);
        list = root.findViewById(R.id.recycler_nine_goods);
        error = root.findViewById(R.id.linear_net_error_reload);
        root.findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> reload());
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.setAdapter(adapter);
        View floatLayout = IndexNineNewFragment.getFloatLayout();
        // The last argument expands the shared app bar, with animation, whenever FloatCounter
        // invokes it.
        floatCounter = new FloatCounter(floatLayout, IndexNineNewFragment.getFloatNumLayout(),
                floatLayout.findViewById(R.id.tv_float_btn_num_current),
                floatLayout.findViewById(R.id.tv_float_btn_num_total),
                IndexNineNewFragment.getToTopLayout(), list,
                () -> IndexNineNewFragment.appBarLayout.setExpanded(true, true));
        reload();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && floatCounter != null) {
            // All pages share one set of counter views, so a page that becomes visible re-shows
            // its own last visible position. The counter is still null before the view exists.
            floatCounter.show(floatCounter.lastVisible());
        }
    }

    public String getTagName() {
        return getArguments().getString("tag");
    }

    public GoodsListAdapter getAdapter() {
        return adapter;
    }

    /** Loads the tag's goods again; the pull-to-refresh of the 9.9 tab ends when they arrive. */
    public void reload() {
        Map<String, String> params = ApiClient.params(getActivity(), "nine/goods");
        params.put("tag", getTagName());
        ApiClient.getService(HomePresenter.BASE_URL)
                .getGoodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> getView() != null)
                .subscribe(result -> {
                    // Only results that arrive while the view is alive get here. The refresh ends
                    // for any status; status 0 hides the reload layout and any other status shows
                    // it.
                    IndexNineNewFragment.swipeLayout.setRefreshing(false);
                    error.setVisibility(result.getStatus() == 0 ? View.GONE : View.VISIBLE);
                    // The data is set whatever the status is.
                    adapter.setData(result.getData());
                }, throwable -> {
                    LogUtil.e("NineGoodsPage-reload-->" + throwable);
                    // The filter screens only results, not errors, so the view is checked again
                    // here.
                    if (getView() != null) {
                        IndexNineNewFragment.swipeLayout.setRefreshing(false);
                        error.setVisibility(View.VISIBLE);
                    }
                });
    }
}
