/*
 * Robolectric tests of SnapUpActivity, whose category tabs sit over a ViewPager with one fragment
 * per category. Each fragment holds a RecyclerView with id swipe_target, fed by a
 * SnapUpListMultiAdapter. The helpers find a category's fragment by its page_index argument, then
 * its list and adapter, and they return null until that fragment has a view, so idleUntil
 * conditions can test them before the page exists. The assertions depend on the StandInServer's
 * data per category: a full ranking for 0, a single top item for 1, nothing for 2 and three items
 * for 3. The tests also stop and restart that server to drive the error and retry paths.
 */
package com.sybevio.shoppingguide.page.rank;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_base.BaseConstants;
import com.sybevio.shoppingguide.model.IntentGoodsDetailBean;
import com.sybevio.shoppingguide.model.SnapUpListMultiItemPhp;
import com.sybevio.shoppingguide.page.detail.GoodsDetailActivity;
import com.sybevio.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.sybevio.shoppingguide.testing.StandIn;
import com.sybevio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.sybevio.shoppingguide.testing.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SnapUpActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    private SnapUpActivity activity;

    /**
     * list(0) is checked first because adapter(0) would throw on a missing list. Every test
     * therefore begins with the first category loaded.
     */
    private void start() {
        activity = Robolectric.buildActivity(SnapUpActivity.class).setup().get();
        assertTrue(idleUntil(() -> list(0) != null && adapter(0).getData().size() > 0));
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.viewpager_snap_up);
    }

    /**
     * Every fragment in the manager must have arguments, or getArguments() throws. A matching
     * fragment without a view is skipped, so null means "not ready yet" as much as "not there".
     */
    private View page(int index) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("page_index") == index && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    private RecyclerView list(int index) {
        return page(index) == null ? null : page(index).findViewById(R.id.swipe_target);
    }

    private SnapUpListMultiAdapter adapter(int index) {
        return (SnapUpListMultiAdapter) list(index).getAdapter();
    }

    /**
     * A click that starts nothing makes this fail inside shadowOf(intent). Otherwise it returns
     * the goods id carried by the IntentGoodsDetailBean extra.
     */
    private String opened(View view) {
        view.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class, shadowOf(intent).getIntentClass());
        return ((IntentGoodsDetailBean) intent.getSerializableExtra(BaseConstants.EXTRA_BEAN)).getId();
    }

    @Test
    public void categoriesAsTabsAndTheFirstRankingWhoseGoodsOpenTheirDetail() {
        start();
        CustomTabLayout tabs = activity.findViewById(R.id.tab_snap_up);
        assertEquals("母婴", tabs.getTabAt(3).getText().toString());
        // There are 10 data items but the count is 11, one row past the data. The first item is
        // the TYPE_TOP row.
        assertEquals(10, adapter(0).getData().size());
        assertEquals(SnapUpListMultiItemPhp.TYPE_TOP, adapter(0).getData().get(0).getItemType());
        assertEquals(11, adapter(0).getItemCount());
        RecyclerView list = list(0);
        // Row 0 is the TYPE_TOP row, holding the first three ranks as separate click areas, each
        // expected to open a different goods id. Row 1 is the first ordinary item.
        View top = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("108", opened(top.findViewById(R.id.relative_rank_1_base)));
        assertEquals("103", opened(top.findViewById(R.id.relative_rank_2_base)));
        assertEquals("112", opened(top.findViewById(R.id.relative_rank_3_base)));
        assertEquals("101", opened(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear_snap_up_item_base)));
    }

    @Test
    public void otherCategoriesLoadOnceTopOnlyAndEmpty() throws Exception {
        start();
        pager().setCurrentItem(1);
        assertTrue(idleUntil(() -> list(1) != null && adapter(1).getData().size() == 1));
        assertEquals(SnapUpListMultiItemPhp.TYPE_TOP, adapter(1).getData().get(0).getItemType());

        pager().setCurrentItem(2);
        // The empty-status view may not exist until the page puts it up, so it is null-checked
        // before isShown().
        assertTrue(idleUntil(() -> page(2) != null && page(2).findViewById(R.id.tv_load_status_empty) != null
                && page(2).findViewById(R.id.tv_load_status_empty).isShown()));

        pager().setCurrentItem(3);
        assertTrue(idleUntil(() -> list(3) != null && adapter(3).getData().size() == 3));
        // With the server stopped, a new request on returning to category 3 would fail and bring
        // up linear_net_error_reload. The final assertions rule that out and require the three
        // items to remain.
        standIn.stop();
        pager().setCurrentItem(1);
        pager().setCurrentItem(3);
        // idleUntil is used here only as a fixed run of about 100 looper turns, since there is no
        // condition to wait for. Its result is ignored.
        int[] turns = {0};
        StandIn.idleUntil(() -> ++turns[0] > 100);
        assertEquals(3, adapter(3).getData().size());
        assertTrue(page(3).findViewById(R.id.linear_net_error_reload) == null);
    }

    @Test
    public void stoppedServerShowsErrorAndRetryLoads() throws Exception {
        start();
        // Stopping before category 3 is ever shown makes that page's first load fail.
        standIn.stop();
        pager().setCurrentItem(3);
        assertTrue(idleUntil(() -> page(3) != null && page(3).findViewById(R.id.linear_net_error_reload) != null
                && page(3).findViewById(R.id.linear_net_error_reload).isShown()));
        // restart() reuses the old port, so the URL already in the system property reaches the
        // server again when reload is tapped.
        standIn.restart();
        page(3).findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(idleUntil(() -> list(3) != null && adapter(3).getData().size() == 3 && list(3).isShown()));
    }
}
