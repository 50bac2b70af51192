/*
 * Checks the category tab, the fragment tagged 分类 shown by showTab(1). It first shows a skeleton,
 * then a vertical level-1 tab list kept in step with a vertical pager of level-2 grids. The test
 * also covers layout weights that change with the bound categories, static fields of
 * IndexCategoryPro2Fg cleared on destroy, the search-bar keyword taken from
 * HomePresenter.hotSearchList, and the network error layout with its reload button. Every test
 * calls open() first, because the helpers read page, the fragment view captured right after
 * showTab.
 */
package com.sybevio.shoppingguide.page.index.category;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.google.gson.Gson;
import com.sybevio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.sybevio.shoppingguide.page.index.aindex.IndexActivity;
import com.sybevio.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.sybevio.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.sybevio.shoppingguide.page.index.category.widget.verticaltablayout.CategoryTabItemLayout;
import com.sybevio.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.sybevio.shoppingguide.page.index.home.presenter.HomePresenter;
import com.sybevio.shoppingguide.page.search.SearchActivity;
import com.sybevio.shoppingguide.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import static com.sybevio.shoppingguide.testing.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryTest {
    @Rule
    public StandIn standIn = new StandIn();

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View page;

    /**
     * page is captured once, so later checks stay valid only while the fragment keeps this same
     * view; the search test's tab switches depend on that.
     */
    private void open() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.showTab(1);
        page = activity.getSupportFragmentManager().findFragmentByTag("分类").getView();
    }

    private VerticalTabLayout tabs() {
        return page.findViewById(R.id.tab_layout_category_level1);
    }

    /**
     * Both conditions are needed: linear_category_base replaces the skeleton, but the tab layout
     * may still have no tabs bound at that moment.
     */
    private boolean loaded() {
        return page.findViewById(R.id.linear_category_base) != null && tabs().getTabAt(0) != null;
    }

    private float weight(View view) {
        return ((LinearLayout.LayoutParams) view.getLayoutParams()).weight;
    }

    @Test
    public void opensWithSkeletonThenTabsAndPagesInStep() {
        open();
        // Right after open the real layout is absent, so the category data arrives asynchronously
        // and everything below must wait for it.
        assertNull(page.findViewById(R.id.linear_category_base));
        assertTrue(idleUntil(this::loaded));
        // With the categories from StandIn the tab column has weight 0.3; after the one-entry list
        // bound below it has 0.25.
        assertEquals(0.3f, weight(tabs()), 0.001);
        assertEquals("女装", ((CategoryTabItemLayout) tabs().getTabAt(0)).getTitle().toString());
        DummyViewPager pager = page.findViewById(R.id.vertical_viewpager_category_level1);
        assertEquals(4, pager.getAdapter().getCount());
        // The level-2 grid for the first category is filled later than the tabs, so it needs its
        // own wait before its title and 3 entries are read.
        assertTrue(idleUntil(() -> pager.findViewById(R.id.grid_category_level2) != null));
        TextView title = pager.findViewById(R.id.tv_category_level2_title);
        assertEquals("女装", title.getText().toString());
        assertEquals(3, ((GridView) pager.findViewById(R.id.grid_category_level2)).getAdapter().getCount());

        // Clicking tab 2 moves the pager, and moving the pager to 3 checks tab 3 and unchecks tab
        // 2, so the link holds in both directions.
        tabs().getTabAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertTrue(tabs().getTabAt(3).isChecked());
        assertTrue(!tabs().getTabAt(2).isChecked());

        // Binds a one-entry list through the static bindCategories; the weights must switch to
        // 0.25 for the tabs and 0.75 for the pager.
        CategoryLevel1[] plain = new Gson().fromJson("[{\"id\":\"9\",\"name\":\"数码\",\"image\":\"\"}]", CategoryLevel1[].class);
        IndexCategoryPro2Fg.bindCategories(new ArrayList<>(Arrays.asList(plain)));
        assertEquals(0.25f, weight(tabs()), 0.001);
        assertEquals(0.75f, weight(pager), 0.001);
    }

    @Test
    public void leavingTheScreenReleasesTheStaticViewsAndActivity() {
        open();
        assertTrue(idleUntil(this::loaded));
        // Destroying the activity must null all four static fields; otherwise they would keep the
        // destroyed activity and its views reachable.
        controller.pause().stop().destroy();
        assertNull(IndexCategoryPro2Fg.tabLayout);
        assertNull(IndexCategoryPro2Fg.viewPager);
        assertNull(IndexCategoryPro2Fg.activity);
        assertNull(IndexCategoryPro2Fg.categoryAdapter);
    }

    @Test
    public void searchBarShowsTheAssignedKeywordOrTheDefaultAndOpensSearch() {
        open();
        TextView keyword = page.findViewById(R.id.tv_search_keyword);
        // Waits for three hot-search entries and the loaded page. The tab is then left and shown
        // again because the keyword is read after the page is shown anew.
        assertTrue(idleUntil(() -> HomePresenter.hotSearchList.size() == 3 && loaded()));
        activity.showTab(0);
        activity.showTab(1);
        assertEquals("蓝牙耳机", keyword.getText().toString());
        page.findViewById(R.id.linear_title_search_bac).performClick();
        // The search screen must be SearchActivity and must receive the displayed entry under the
        // "hot_search" extra.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("蓝牙耳机", ((Goods_Search_Hot_New) search.getSerializableExtra("hot_search")).getName());

        // With an empty hot-search list, showing the tab again falls back to the default text 搜索.
        HomePresenter.hotSearchList = new ArrayList<>();
        activity.showTab(0);
        activity.showTab(1);
        assertEquals("搜索", keyword.getText().toString());
    }

    @Test
    public void stoppedServerShowsErrorAndReloadLoads() throws Exception {
        // Calling standIn.stop() before open makes the first load fail and show the error layout;
        // after restart, the reload button must load the page and hide the error.
        standIn.stop();
        open();
        View error = page.findViewById(R.id.linear_net_error_reload);
        assertTrue(idleUntil(() -> error.getVisibility() == View.VISIBLE));
        standIn.restart();
        page.findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(idleUntil(this::loaded));
        assertEquals(View.GONE, error.getVisibility());
    }
}
