/*
 * Shows the snap-up ranking. It asks SnapUpCategoryModel for the categories, then builds one
 * SnapUpListFragment per category in a pager, with the category names as tabs. Loading, error and
 * retry are handled by toggling this activity's loading and reload layouts. Nothing in this class
 * fills or reads the five exposure collections.
 */
package com.sybevio.shoppingguide.page.rank;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.sybevio.shoppingguide.ui.adapter.FragmentListPagerAdapter;
import com.sybevio.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.sybevio.shoppingguide.page.rank.model.SnapUpCategoryModel;
import com.sybevio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.sybevio.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 疯抢榜：分类做标签，每个分类一页排行；保存各页的曝光记录
 */
public class SnapUpActivity extends AppCompatActivity implements SnapUpCategoryContract.CategoryView {
    private final SnapUpCategoryContract.CategoryModel model = new SnapUpCategoryModel();
    /**
     * The getters below return these five collections by reference, so callers share and change
     * the same objects for the activity's lifetime.
     */
    private final List<String> exposureIdList = new ArrayList<>();
    private final List<String> exposureNameList = new ArrayList<>();
    private final List<String> exposureTimeList = new ArrayList<>();
    private final List<String> exposureData = new ArrayList<>();
    private final Map<String, String> exposureMap = new HashMap<>();
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_up);
        viewPager = findViewById(R.id.viewpager_snap_up);
        findViewById(R.id.linear_left_back).setOnClickListener(v -> finish());
        // A retry runs the whole load again and, on success, replaces the pager's pages.
        findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadCategories());
        loadCategories();
    }

    private void loadCategories() {
        // showLoading ignores its message argument.
        showLoading("");
        model.loadCategories(this).subscribe(result -> {
            hideLoading();
            // A non-zero status or null data becomes an IllegalStateException carrying the server
            // message, so it ends in the same reload layout as a request error.
            if (result.getStatus() == 0 && result.getData() != null) {
                showCategories(result.getData());
            } else {
                onError(new IllegalStateException(result.getMsg()));
            }
        }, this::onError);
    }

    @Override
    public void showCategories(List<SnapUpCategoryEntityPhp> categories) {
        // Hides any earlier error before the pages are built.
        findViewById(R.id.linear_net_error_reload).setVisibility(View.GONE);
        List<SnapUpListFragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            SnapUpCategoryEntityPhp category = categories.get(i);
            // Each page gets the category id and name, its position i and the same "疯抢榜" label.
            // Pages and titles share index order, so tab i shows page i.
            pages.add(SnapUpListFragment.newInstance(category.getId(), category.getName(), i, "疯抢榜"));
            titles.add(category.getName());
        }
        // A new adapter is built with the support fragment manager each time, and the tab strip is
        // then bound to it.
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), pages, titles));
        ((CustomTabLayout) findViewById(R.id.tab_snap_up)).setViewPager(viewPager);
    }

    @Override
    public void showLoading(String msg) {
        findViewById(R.id.linear_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.linear_loading).setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable error) {
        LogUtil.e("SnapUpActivity-onError-->" + error);
        // Errors also end the loading layout, because a failed request never reaches the
        // hideLoading call in the success path.
        hideLoading();
        findViewById(R.id.linear_net_error_reload).setVisibility(View.VISIBLE);
    }

    public List<String> getExposureIdList() {
        return exposureIdList;
    }

    public List<String> getExposureNameList() {
        return exposureNameList;
    }

    public List<String> getExposureTimeList() {
        return exposureTimeList;
    }

    public List<String> getExposureData() {
        return exposureData;
    }

    public Map<String, String> getExposureMap() {
        return exposureMap;
    }
}
