/*
 * Tests the home tab, tagged 首页, whose fragment hosts child pages in a view pager: a
 * HomePickNewFragment goods list and HomeWebColumnFragment web columns. It also covers a category
 * pop-up, header buttons whose targets depend on login, pushed intents, a float ad and the error
 * and reload path. The helpers look pages up in the home fragment's child manager and count only
 * those with a view. firstGoods yields the pick page's first goods id, or null while nothing is
 * loaded, and nextScreen takes the class of the next started activity. Several checks read static
 * fields of IndexHomeNewFragment and HomePresenter, so state set in one step stays visible to
 * later steps.
 */
package com.sybevio.shoppingguide.page.index.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.sybevio.shoppingguide.page.index.aindex.IndexActivity;
import com.sybevio.shoppingguide.page.index.home.presenter.HomePresenter;
import com.sybevio.shoppingguide.page.index.home.view.ExtendedWebView;
import com.sybevio.shoppingguide.page.personal.login.UserLoginActivity;
import com.sybevio.shoppingguide.page.personal.msg.MessageActivity;
import com.sybevio.shoppingguide.page.point.SignInActivity;
import com.sybevio.shoppingguide.page.search.SearchActivity;
import com.sybevio.shoppingguide.testing.StandIn;
import com.sybevio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.sybevio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.sybevio.shoppingguide.util.common.LoginUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;

import static com.sybevio.shoppingguide.testing.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {
    @Rule
    public StandIn standIn = new StandIn();

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    private void start() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns the first live child of the given type, so with two pick pages the earlier entry in
     * the fragment list wins; the second-page test relies on that.
     */
    private <T> T page(Class<T> type) {
        for (Fragment page : activity.getSupportFragmentManager().findFragmentByTag("首页")
                .getChildFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getView() != null) {
                return type.cast(page);
            }
        }
        return null;
    }

    private RecyclerView pickList() {
        HomePickNewFragment pick = page(HomePickNewFragment.class);
        return pick == null ? null : pick.getRecyclerNewsArrival();
    }

    private String firstGoods() {
        RecyclerView list = pickList();
        return list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0 ? null
                : ((GoodsListAdapter) list.getAdapter()).getData().get(0).getId();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the screen
     * started since the previous call, and null when there is none.
     */
    private Class<?> nextScreen() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    @Test
    public void startShowsKeywordTabsAndGoods() {
        start();
        TextView keyword = view(R.id.tv_index_home_search_recommend);
        // Waits for both the hot-search keyword and the goods, since either can arrive first.
        assertTrue(idleUntil(() -> "蓝牙耳机".equals(keyword.getText().toString()) && firstGoods() != null));
        CustomTabLayout tabs = view(R.id.index_home_custom_tab);
        assertEquals("精选", tabs.getTabAt(0).getText().toString());
        assertEquals("省钱", tabs.getTabAt(2).getText().toString());
        // The pick page holds 12 goods, the strategy block is shown and the error layout stays
        // gone on a normal start.
        assertEquals(12, pickList().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(R.id.index_home_strategy_base).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_net_error_reload).getVisibility());
    }

    @Test
    public void categoryPopUpOpensClosesAndPicksATab() {
        start();
        assertTrue(idleUntil(() -> firstGoods() != null));
        View pop = view(R.id.index_home_category_pop_base);
        view(R.id.linear_index_home_category_pick_open).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = view(R.id.index_home_grid_pop_category);
        // The pop-up grid lists 3 categories.
        assertEquals(3, grid.getAdapter().getCount());
        // Back first closes the open pop-up instead of finishing. The one-second idle lets the
        // close run to the end before visibility is read.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, pop.getVisibility());
        assertTrue(!activity.isFinishing());

        view(R.id.linear_index_home_category_pick_open).performClick();
        // Picking grid position 1 must select pager page 1 and close the pop-up.
        grid.performItemClick(grid, 1, 1);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, IndexHomeNewFragment.viewPager.getCurrentItem());
        assertEquals(View.GONE, pop.getVisibility());
    }

    @Test
    public void headerClicksOpenLoginWhenLoggedOutAndTheirScreenWhenLoggedIn() {
        start();
        assertTrue(idleUntil(() -> firstGoods() != null));
        // Logged out, the sign-in and message entries both lead to login, while search opens
        // SearchActivity either way.
        view(R.id.relative_index_home_sign_base).performClick();
        assertEquals(UserLoginActivity.class, nextScreen());
        view(R.id.linear_index_home_msg_base).performClick();
        assertEquals(UserLoginActivity.class, nextScreen());
        view(R.id.linear_index_home_search_base).performClick();
        assertEquals(SearchActivity.class, nextScreen());

        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_plain_action).performClick();
        assertTrue(LoginUtil.isLogin(activity));
        // After logging in on another screen, this lifecycle cycle must show the message dot and
        // sign-in block; then the same entries open SignInActivity and MessageActivity.
        controller.pause().stop().restart().resume();
        assertTrue(idleUntil(() -> view(R.id.v_index_home_msg_point).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_sign_base).getVisibility());
        view(R.id.relative_index_home_sign_base).performClick();
        assertEquals(SignInActivity.class, nextScreen());
        view(R.id.linear_index_home_msg_base).performClick();
        assertEquals(MessageActivity.class, nextScreen());
    }

    @Test
    public void pushedIntentsAndPullToRefresh() {
        start();
        assertTrue(idleUntil(() -> "101".equals(firstGoods())));
        IntentDataBean open = new IntentDataBean();
        // A push intent with type 6 and a URL must start an ACTION_VIEW intent whose data is that
        // URL.
        open.setType(6);
        open.setUrl("https://act.shop.example/push");
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", open));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://act.shop.example/push", view.getDataString());

        // Starting from page 2 shows that a type 13 push jumps back to page 0 and loads a goods
        // list whose first id equals the pushed url value "105".
        IndexHomeNewFragment.viewPager.setCurrentItem(2, false);
        IntentDataBean jump = new IntentDataBean();
        jump.setType(13);
        jump.setUrl("105");
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", jump));
        assertEquals(0, IndexHomeNewFragment.viewPager.getCurrentItem());
        assertTrue(idleUntil(() -> "105".equals(firstGoods())));

        // Refreshing the pick page restores the default list, which starts with "101" again.
        page(HomePickNewFragment.class).getSwipeLayout().setRefreshing(true);
        assertTrue(idleUntil(() -> "101".equals(firstGoods())));
    }

    @Test
    public void aSecondPickPageLeavesTheFirstItsOwnRefresh() {
        start();
        assertTrue(idleUntil(() -> firstGoods() != null));
        // Adds a second pick page, then clears and refreshes the first one; the first page must
        // reload its own list, so its refresh stays tied to it.
        activity.getSupportFragmentManager().findFragmentByTag("首页").getChildFragmentManager().beginTransaction()
                .add(HomePickNewFragment.newInstance("推荐", "pick2", 3, "首页"), "second").commitNow();
        ((GoodsListAdapter) pickList().getAdapter()).setData(new ArrayList<>());
        page(HomePickNewFragment.class).getSwipeLayout().setRefreshing(true);
        assertTrue(idleUntil(() -> "101".equals(firstGoods())));
    }

    @Test
    public void webColumnTabLoadsItsPage() {
        start();
        assertTrue(idleUntil(() -> firstGoods() != null));
        ((CustomTabLayout) view(R.id.index_home_custom_tab)).getTabAt(1).performClick();
        // Tab 1 is a web column; the wait ends once its web view has received loadDataWithBaseURL,
        // after which the loading layout is gone and the HTML contains 好物推荐.
        assertTrue(idleUntil(() -> page(HomeWebColumnFragment.class) != null
                && shadowOf(page(HomeWebColumnFragment.class).getWebView()).getLastLoadDataWithBaseURL() != null));
        ExtendedWebView web = page(HomeWebColumnFragment.class).getWebView();
        assertEquals(View.GONE, page(HomeWebColumnFragment.class).getLoadingLayout().getVisibility());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("好物推荐"));
    }

    /** The page last loaded into the web column's web view, or null. */
    private String columnPage(String name) {
        // Matches on the "page_name" argument to pick one column by name; the cast assumes the
        // named page is a HomeWebColumnFragment.
        for (Fragment page : activity.getSupportFragmentManager().findFragmentByTag("首页").getChildFragmentManager().getFragments()) {
            if (name.equals(page.getArguments().getString("page_name")) && page.getView() != null) {
                ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(((HomeWebColumnFragment) page).getWebView()).getLastLoadDataWithBaseURL();
                return loaded == null ? null : loaded.data;
            }
        }
        return null;
    }

    @Test
    public void pagesShownAgainKeepTheirPageAndTheFloatAd() {
        start();
        assertTrue(idleUntil(() -> firstGoods() != null));
        View floatAd = view(R.id.drag_float_view_index_ad);
        // On page 2 the float ad hides; back on page 0 it and linear_float_base show again, and
        // returning to page 2 finds the loaded HTML without another wait.
        IndexHomeNewFragment.viewPager.setCurrentItem(2, false);
        assertTrue(idleUntil(() -> columnPage("省钱") != null && columnPage("省钱").contains("省钱攻略")));
        assertEquals(View.GONE, floatAd.getVisibility());
        IndexHomeNewFragment.viewPager.setCurrentItem(0, false);
        assertEquals(View.VISIBLE, floatAd.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.linear_float_base).getVisibility());
        IndexHomeNewFragment.viewPager.setCurrentItem(2, false);
        assertTrue(columnPage("省钱").contains("省钱攻略"));
    }

    @Test
    public void stoppedServerShowsNetErrorAndReloadRecovers() throws Exception {
        HomePresenter.hotSearchList = new ArrayList<>();   // a fresh start has none
        StandIn.login("1");
        // Logged in, with standIn stopped before start, the error layout shows and the message dot
        // stays hidden. After restart and reload, goods, keyword, message dot and sign-in block
        // all return.
        standIn.stop();
        start();
        View error = view(R.id.linear_net_error_reload);
        assertTrue(idleUntil(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, view(R.id.v_index_home_msg_point).getVisibility());
        standIn.restart();
        view(R.id.btn_net_error_reload).performClick();
        assertTrue(idleUntil(() -> error.getVisibility() == View.GONE && firstGoods() != null));
        assertTrue(idleUntil(() -> "蓝牙耳机".equals(((TextView) view(R.id.tv_index_home_search_recommend)).getText().toString())));
        assertTrue(idleUntil(() -> view(R.id.v_index_home_msg_point).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_sign_base).getVisibility());
    }
}
