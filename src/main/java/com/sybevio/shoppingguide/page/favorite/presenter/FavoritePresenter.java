/*
 * Drives the favourites page. init wires the list adapter, the floating counter and every click
 * listener once; loadData then fetches the list from the server and fills favorites. The list and
 * the selection both live here, and every change to either ends in showManage, which redraws the
 * manage bar, counts and check boxes and notifies the adapter. The selection holds goods ids, not
 * positions, and is cleared whenever manage mode toggles or a fetched list replaces the old one.
 * Deleting posts the selected ids and then reloads quietly. init must run before loadData, because
 * showManage uses the adapter that init creates.
 */
package com.sybevio.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.sybevio.shoppingguide.network.ApiClient;
import com.sybevio.shoppingguide.page.favorite.IFavoriteView;
import com.sybevio.shoppingguide.page.favorite.bean.FavoriteBean;
import com.sybevio.shoppingguide.page.index.home.presenter.HomePresenter;
import com.sybevio.shoppingguide.page.personal.login.UserLoginActivity;
import com.sybevio.shoppingguide.util.FloatCounter;
import com.sybevio.shoppingguide.util.common.LogUtil;
import com.sybevio.shoppingguide.util.common.LoginUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 收藏夹：登录用户的收藏（未登录显示登录提示）；管理模式下可选失效的、全选、删除所选；
 * 首次加载（70002）显示加载中，其余静默刷新；失败重载；悬浮计数
 */
public class FavoritePresenter implements IFavoritePresenter {
    /**
     * Passed to loadData to show the loading panel. Any other code refreshes without it, as the
     * delete path does with 0.
     */
    public static final int CODE_FIRST_LOAD = 70002;
    private final IFavoriteView view;
    private final List<FavoriteBean> favorites = new ArrayList<>();
    /**
     * Ids of the checked goods. A set means a toggle adds or removes an id exactly once, and a
     * linked set keeps the joined delete ids in the order they were chosen.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    /**
     * True while the manage bar and the per-item check boxes show; item clicks change the
     * selection only then.
     */
    private boolean managing;
    /**
     * Set in init. showManage notifies it, so init has to run before any load or click.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public FavoritePresenter(IFavoriteView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecyclerView list = view.getRecyclerGoodsList();
        list.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        // The adapter reads favorites directly, so a change to that list appears only after
        // showManage calls notifyDataSetChanged.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An anonymous subclass is used because ViewHolder is abstract. Each row's content
                // is set afresh in bindItem.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_favorite_goods, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItem(holder.itemView, favorites.get(position));
            }

            @Override
            public int getItemCount() {
                return favorites.size();
            }
        };
        list.setAdapter(adapter);
        View page = (View) view.getSwipeToLoadLayout().getParent();
        new FloatCounter(page.findViewById(R.id.relative_float_btn), page.findViewById(R.id.linear_float_btn_num),
                page.findViewById(R.id.tv_float_btn_num_current), page.findViewById(R.id.tv_float_btn_num_total),
                page.findViewById(R.id.linear_float_btn_to_top), list, null).show(1);
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(v ->
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class)));
        // A reload after an error shows the loading panel again, as a first load does.
        view.getBtnErrorReload().setOnClickListener(v -> loadData(CODE_FIRST_LOAD));
        view.getLinearCollectManage().setOnClickListener(v -> {
            // Entering or leaving manage mode drops the selection, so checks from an earlier
            // session do not carry over.
            managing = !managing;
            selected.clear();
            showManage();
        });
        view.getLinearInvalidCbx().setOnClickListener(v -> {
            // The box's state before the click decides the action. An unchecked box selects
            // exactly the invalid goods; a checked one clears the selection, and other selected
            // goods are dropped either way. For example, with 5 goods, 2 of them invalid, and 1
            // valid one selected, a click leaves just the 2 invalid ids.
            boolean select = !view.getCheckboxCollectInvalid().isChecked();
            selected.clear();
            for (FavoriteBean favorite : favorites) {
                if (select && favorite.isInvalid()) {
                    selected.add(favorite.getId());
                }
            }
            showManage();
        });
        view.getLinearAllCbx().setOnClickListener(v -> {
            // Works like the invalid box but over the whole list: an unchecked box selects every
            // id, a checked one empties the set.
            boolean select = !view.getCheckboxCollectAll().isChecked();
            selected.clear();
            for (FavoriteBean favorite : favorites) {
                if (select) {
                    selected.add(favorite.getId());
                }
            }
            showManage();
        });
        view.getLinearCollectDelete().setOnClickListener(v -> deleteSelected());
        // Draws the initial state: manage bar hidden and zero counts.
        showManage();
    }

    /**
     * Binds one row. It runs again for every visible row on each notifyDataSetChanged, so the
     * check box visibility and state follow managing and selected.
     */
    private void bindItem(View item, final FavoriteBean favorite) {
        ((TextView) item.findViewById(R.id.tv_goods_title)).setText(favorite.getTitle());
        ((TextView) item.findViewById(R.id.tv_goods_price)).setText("¥" + favorite.getPrice());
        item.findViewById(R.id.tv_favorite_invalid).setVisibility(favorite.isInvalid() ? View.VISIBLE : View.GONE);
        ImageView image = item.findViewById(R.id.img_goods_pic);
        // Clears the recycled image first, so an old picture does not show while the new one
        // loads.
        image.setImageDrawable(null);
        ImageLoadHelper.loadImageWithRadius(favorite.getImage(), image, 5.0F);
        CheckBox check = item.findViewById(R.id.checkbox_favorite_select);
        check.setVisibility(managing ? View.VISIBLE : View.GONE);
        check.setChecked(selected.contains(favorite.getId()));
        // A row click toggles selection only in manage mode; outside it the click does nothing
        // here.
        item.setOnClickListener(v -> {
            if (managing) {
                // remove returns false when the id was absent, so one call both removes the id and
                // detects the add case.
                if (!selected.remove(favorite.getId())) {
                    selected.add(favorite.getId());
                }
                showManage();
            }
        });
    }

    /** The manage bar, the counts in brackets and the check boxes, from the list and the selection. */
    private void showManage() {
        int manageBar = managing ? View.VISIBLE : View.GONE;
        view.getTvCollectManage().setText(managing ? R.string.favorite_done : R.string.favorite_manage);
        view.getLinearInvalidBase().setVisibility(manageBar);
        view.getLinearAllBase().setVisibility(manageBar);
        view.getLinearCollectDelete().setVisibility(manageBar);
        int invalid = 0;
        // Starts true, so it stays true when there are no invalid goods; the invalid > 0 test
        // below then keeps the box unchecked.
        boolean invalidSelected = true;
        for (FavoriteBean favorite : favorites) {
            if (favorite.isInvalid()) {
                invalid++;
                invalidSelected &= selected.contains(favorite.getId());
            }
        }
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
        view.getTvCollectAllNum().setText(String.valueOf(favorites.size()));
        // The box is checked only when every invalid id is selected and nothing else is. For
        // example, 2 invalid goods both selected plus 1 valid one gives a size of 3, not 2, so the
        // box stays unchecked.
        view.getCheckboxCollectInvalid().setChecked(invalid > 0 && invalidSelected && selected.size() == invalid);
        // Compares counts only: with 4 goods and 4 selected ids the box is checked. An empty list
        // never checks it.
        view.getCheckboxCollectAll().setChecked(!favorites.isEmpty() && selected.size() == favorites.size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(int code) {
        // Login is checked on every load, so a logged-out user gets the login prompt and an
        // emptied list without any request being sent.
        boolean loggedIn = LoginUtil.isLogin(view.getHostActivity());
        view.getLinearNotLogin().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getLinearCollectManage().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (!loggedIn) {
            favorites.clear();
            // Manage mode is left here because the manage entry is hidden as well.
            managing = false;
            showManage();
            return;
        }
        // Hides any earlier error panel before the request.
        view.getLinearErrorReload().setVisibility(View.GONE);
        if (code == CODE_FIRST_LOAD) {
            view.getTvLoadingMessage().setText(R.string.loading);
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        ApiClient.getService(HomePresenter.BASE_URL)
                .getFavorites(ApiClient.params(view.getHostActivity(), "favorite/list"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> view.getRecyclerGoodsList() != null)
                .subscribe(result -> {
                    // Both the loading panel and the pull-to-refresh spinner are stopped,
                    // whichever of them started this load.
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // A nonzero status or missing data shows the reload panel but leaves the old
                    // list on screen.
                    if (result.getStatus() != 0 || result.getData() == null) {
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        return;
                    }
                    favorites.clear();
                    favorites.addAll(result.getData());
                    // The selection is cleared because old ids may not be in the new list.
                    selected.clear();
                    showManage();
                }, throwable -> {
                    LogUtil.e("FavoritePresenter-loadData-->" + throwable);
                    // The error path bypasses the filter, so it checks the list itself before
                    // touching widgets.
                    if (view.getRecyclerGoodsList() != null) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void deleteSelected() {
        // With nothing selected, no request is sent.
        if (selected.isEmpty()) {
            return;
        }
        Map<String, String> params = ApiClient.params(view.getHostActivity(), "favorite/delete");
        // The ids go as one comma-joined string in selection order, for example 12,7,30.
        params.put("ids", TextUtils.join(",", selected));
        ApiClient.getService(HomePresenter.BASE_URL)
                .deleteFavorites(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> view.getRecyclerGoodsList() != null)
                .subscribe(result -> loadData(0),
                        throwable -> {
                            LogUtil.e("FavoritePresenter-delete-->" + throwable);
                            view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        });
    }
}
