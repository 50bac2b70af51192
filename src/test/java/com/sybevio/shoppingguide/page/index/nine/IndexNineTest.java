/*
 * Tests the 9.9 tab, shown by showTab(3). It holds a top navigation list, a CustomTabLayout over a
 * ViewPager of NineGoodsPageFragment pages, and one swipe layout and app bar kept in static fields
 * of IndexNineNewFragment. The test also covers push intents, error and reload, and the
 * NineGatherGoodsListActivity opened from a navigation entry. first(page) compares each live child
 * fragment with the pager adapter's getItem(page), so it returns the first goods id of that exact
 * page, or null if the page has no view or no data.
 */
package com.sybevio.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.sybevio.shoppingguide.page.index.aindex.IndexActivity;
import com.sybevio.shoppingguide.testing.StandIn;
import com.sybevio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.sybevio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static com.sybevio.shoppingguide.testing.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexNineTest {
    @Rule
    public StandIn standIn = new StandIn();

    private ActivityController<IndexActivity> controller;
    private Fragment tab;

    private void open() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().showTab(3);
        tab = controller.get().getSupportFragmentManager().findFragmentByTag("9.9");
    }

    private ViewPager pager() {
        return tab.getView().findViewById(R.id.viewpager);
    }

    /**
     * The cast assumes every child fragment is a NineGoodsPageFragment, and the identity check
     * only matches if getItem returns the instance the adapter already holds.
     */
    private String first(int page) {
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            NineGoodsPageFragment goods = (NineGoodsPageFragment) fragment;
            if (goods.getView() != null && goods == ((android.support.v4.app.FragmentPagerAdapter) pager().getAdapter()).getItem(page)) {
                return goods.getAdapter().getData().isEmpty() ? null : goods.getAdapter().getData().get(0).getId();
            }
        }
        return null;
    }

    @Test
    public void entriesTabsAndEachTabsGoods() {
        open();
        assertTrue(idleUntil(() -> "101".equals(first(0))));
        RecyclerView navs = tab.getView().findViewById(R.id.recycler_nine_new_top_navigation);
        // The navigation lists 4 entries. Tab 2 is 美食, and selecting it loads goods starting with
        // "106".
        assertEquals(4, navs.getAdapter().getItemCount());
        CustomTabLayout tabs = tab.getView().findViewById(R.id.custom_smart_text_tab);
        assertEquals("美食", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).performClick();
        assertTrue(idleUntil(() -> "106".equals(first(2))));

        // Clears page 2 and refreshes through the shared static swipe layout; page 2, the page on
        // show, must reload its goods.
        NineGoodsPageFragment shown = (NineGoodsPageFragment) ((android.support.v4.app.FragmentPagerAdapter) pager().getAdapter()).getItem(2);
        shown.getAdapter().setData(new ArrayList<>());
        IndexNineNewFragment.swipeLayout.setRefreshing(true);
        assertTrue(idleUntil(() -> "106".equals(first(2))));

        IntentDataBean jump = new IntentDataBean();
        // A push whose url is "home" must select pager page 1.
        jump.setUrl("home");
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", jump));
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void refreshOnlyWhileTheAppBarIsOpen() {
        open();
        assertTrue(idleUntil(() -> first(0) != null));
        // Refresh is enabled while the app bar is expanded and must turn off once it collapses.
        assertTrue(IndexNineNewFragment.swipeLayout.isRefreshEnabled());
        IndexNineNewFragment.appBarLayout.setExpanded(false, false);
        assertTrue(idleUntil(() -> !IndexNineNewFragment.swipeLayout.isRefreshEnabled()));
    }

    @Test
    public void stoppedServerShowsErrorAndReloadRecovers() throws Exception {
        standIn.stop();
        open();
        View error = tab.getView().findViewById(R.id.linear_net_error_reload);
        assertTrue(idleUntil(() -> error.getVisibility() == View.VISIBLE));
        standIn.restart();
        tab.getView().findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(idleUntil(() -> "101".equals(first(0))));
    }

    @Test
    public void entryOpensTheGoodsListScreenWhichRefreshesAndGoesBack() throws Exception {
        open();
        RecyclerView navs = tab.getView().findViewById(R.id.recycler_nine_new_top_navigation);
        // Waits for entry 1 to have a bound view holder, since clicking needs its item view.
        assertTrue(idleUntil(() -> navs.findViewHolderForAdapterPosition(1) != null));
        navs.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        // Builds the started screen from the captured intent so it gets the entry's extras; its
        // title must match the entry 美食, and it must load 3 goods starting with "106".
        NineGatherGoodsListActivity screen = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        assertEquals("美食", ((TextView) screen.findViewById(R.id.tv_goods_list_title)).getText().toString());
        GoodsListAdapter goods = (GoodsListAdapter) screen.getRecyclerView().getAdapter();
        assertTrue(idleUntil(() -> goods.getItemCount() == 3 && screen.getLoadingLayout().getVisibility() == View.GONE));
        assertEquals("106", goods.getData().get(0).getId());

        // Clearing before the refresh makes the count of 3 prove the screen reloaded.
        goods.setData(new ArrayList<>());
        screen.getSwipeLayout().setRefreshing(true);
        assertTrue(idleUntil(() -> goods.getItemCount() == 3));

        // A refresh after standIn.stop() fails into the error layout; after restart, the error
        // button must hide it and reload the 3 goods.
        standIn.stop();
        screen.getSwipeLayout().setRefreshing(true);
        assertTrue(idleUntil(() -> screen.getErrorLayout().getVisibility() == View.VISIBLE));
        standIn.restart();
        screen.getErrorButton().performClick();
        assertTrue(idleUntil(() -> screen.getErrorLayout().getVisibility() == View.GONE && goods.getItemCount() == 3));

        // The back control finishes the screen.
        screen.findViewById(R.id.linear_left_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
