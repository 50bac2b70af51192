/*
 * Exercises the 咚咚抢 tab, shown by showTab(2). It holds a pager of round pages, each an
 * IndexDdqNewListFragment keyed by its "page_index" argument, with a RecyclerIndicatorView
 * tracking the selected round. The test also covers per-round goods, an empty state, error and
 * reload, and how a collapsible app bar interacts with pull-to-refresh. The helpers chain: round
 * finds the live page, goods returns its adapter only once loading is hidden, and first gives the
 * first goods id or null, so waiting on first covers both loading and data.
 */
package com.sybevio.shoppingguide.page.index.ddq;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.page.index.aindex.IndexActivity;
import com.sybevio.shoppingguide.page.index.ddq.adapter.IndexDdqGoodsAdapter;
import com.sybevio.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.sybevio.shoppingguide.testing.StandIn;
import com.sybevio.shoppingguide.ui.widget.HackyViewPager;
import com.sybevio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.sybevio.shoppingguide.testing.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqTest {
    @Rule
    public StandIn standIn = new StandIn();

    private IndexActivity activity;
    private Fragment tab;

    private void open() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showTab(2);
        tab = activity.getSupportFragmentManager().findFragmentByTag("咚咚抢");
    }

    private HackyViewPager pager() {
        return tab.getView().findViewById(R.id.viewpager);
    }

    /**
     * Only fragments with a view count, because the child manager can hold pages whose views are
     * gone; returns null until the page for index is created.
     */
    private IndexDdqNewListFragment round(int index) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("page_index") == index && page.getView() != null) {
                return (IndexDdqNewListFragment) page;
            }
        }
        return null;
    }

    private IndexDdqGoodsAdapter goods(int index) {
        IndexDdqNewListFragment round = round(index);
        RecyclerView.Adapter adapter = round == null ? null : round.getRecyclerView().getAdapter();
        // Returns null while the loading layout is visible, so an adapter is never read in the
        // middle of a load.
        return adapter == null || round.getLoadingLayout().getVisibility() == View.VISIBLE ? null : (IndexDdqGoodsAdapter) adapter;
    }

    /**
     * Null means either not ready or no goods, so callers waiting on a specific id cannot be
     * satisfied by an empty round.
     */
    private String first(int index) {
        return goods(index) == null || goods(index).getData().isEmpty() ? null : goods(index).getData().get(0).getId();
    }

    @Test
    public void roundsAsTabsWithTheCurrentOneAndEachRoundItsGoods() {
        open();
        // Round 2 opens selected, as the indicator confirms, with "108" first among its 5 goods;
        // the indicator lists 4 rounds.
        assertTrue(idleUntil(() -> "108".equals(first(2))));
        RecyclerIndicatorView indicator = tab.getView().findViewById(R.id.recycler_indicator);
        assertEquals(4, indicator.getAdapter().getItemCount());
        assertEquals(2, indicator.getSelected());
        assertEquals(5, goods(2).getItemCount());

        // Moving the pager to round 0 must also move the indicator selection to 0, and round 0
        // loads 3 goods starting with "101".
        pager().setCurrentItem(0);
        assertTrue(idleUntil(() -> "101".equals(first(0))));
        assertEquals(3, goods(0).getItemCount());
        assertEquals(0, indicator.getSelected());

        // Clearing the data before refreshing means the size of 3 afterwards proves a reload, not
        // the old list left in place.
        goods(0).setData(new ArrayList<>());
        round(0).getSwipeLayout().setRefreshing(true);
        assertTrue(idleUntil(() -> goods(0).getData().size() == 3));
    }

    @Test
    public void roundWithoutGoodsShowsTheEmptyState() {
        open();
        assertTrue(idleUntil(() -> first(2) != null));
        pager().setCurrentItem(3);
        // Round 3 has no goods: its adapter holds one row, a ModulesEmptyVH, and the empty layout
        // shows the ddq_empty string.
        assertTrue(idleUntil(() -> goods(3) != null && round(3).getEmptyBaseLayout().getVisibility() == View.VISIBLE));
        assertEquals(1, goods(3).getItemCount());
        RecyclerView list = round(3).getRecyclerView();
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof ModulesEmptyVH);
        TextView hint = round(3).getEmptyBaseLayout().findViewById(R.id.tv_empty_hint);
        assertEquals(activity.getString(R.string.ddq_empty), hint.getText().toString());
    }

    @Test
    public void stoppedServerShowsErrorAndReloadRecovers() throws Exception {
        standIn.stop();
        open();
        View error = tab.getView().findViewById(R.id.linear_net_error_reload);
        // Calling standIn.stop() before open makes the first load fail into the error layout;
        // after restart, reload must bring round 2 back with "108" first and hide the error.
        assertTrue(idleUntil(() -> error.getVisibility() == View.VISIBLE));
        standIn.restart();
        tab.getView().findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(idleUntil(() -> "108".equals(first(2))));
        assertEquals(View.GONE, error.getVisibility());
    }

    /**
     * Sends a down, two moves and an up at x 100, 10 ms apart, all sharing one down time, so the
     * layout sees a single gesture from fromY to toY.
     */
    private void drag(SwipeToLoadLayout swipe, int fromY, int toY) {
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void draggingDownWithTheAppBarCollapsedExpandsItThenTheNextPullRefreshes() {
        open();
        assertTrue(idleUntil(() -> first(2) != null));
        // The app bar is static on IndexDdqNewFragment; collapsing it must drive the static
        // scrollOffset negative before the drag starts.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        assertTrue(idleUntil(() -> IndexDdqNewFragment.scrollOffset < 0));
        SwipeToLoadLayout swipe = round(2).getSwipeLayout();
        // A 60-pixel drag with the bar collapsed must expand the bar, bringing the offset back to
        // 0, and must leave refresh disabled rather than refresh.
        drag(swipe, 100, 160);
        assertTrue(!swipe.isRefreshEnabled());
        assertTrue(idleUntil(() -> IndexDdqNewFragment.scrollOffset == 0));
        goods(2).setData(new ArrayList<>());
        // A 200-pixel drag with the bar open re-enables refresh and reloads round 2's 5 goods,
        // which the cleared data proves.
        drag(swipe, 100, 300);
        assertTrue(swipe.isRefreshEnabled());
        assertTrue(idleUntil(() -> goods(2) != null && goods(2).getData().size() == 5));
    }
}
