/*
 * Covers the favorites tab, the fragment tagged 收藏 shown by showTab(4). Logged out, it shows a
 * login prompt and starts UserLoginActivity once. Logged in, it lists favorites with manage mode,
 * select-all and select-invalid rows, delete, refresh and network error reload. The controller is
 * kept so a test can run pause, stop, restart and resume, which makes the page pick up a login
 * done on another screen.
 */
package com.sybevio.shoppingguide.page.index.favorite;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.network.ApiClient;
import com.sybevio.shoppingguide.page.index.aindex.IndexActivity;
import com.sybevio.shoppingguide.page.index.home.presenter.HomePresenter;
import com.sybevio.shoppingguide.page.personal.login.UserLoginActivity;
import com.sybevio.shoppingguide.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.sybevio.shoppingguide.testing.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectTest {
    @Rule
    public StandIn standIn = new StandIn();

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View page;

    private void open() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.showTab(4);
        page = activity.getSupportFragmentManager().findFragmentByTag("收藏").getView();
    }

    /**
     * Finds the list again on each call so that idleUntil polls the current item count.
     */
    private int count() {
        RecyclerView list = page.findViewById(R.id.swipe_target);
        return list.getAdapter().getItemCount();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        page.findViewById(id).performClick();
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndOpensLoginOnce() {
        open();
        // Showing the tab while logged out must start the login screen by itself.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class, shadowOf(login).getIntentClass());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_not_login).getVisibility());
        // Leaving and showing the tab again must not start login a second time; only the
        // btn_to_login button does.
        activity.showTab(0);
        activity.showTab(4);
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(R.id.btn_to_login);
        assertEquals(UserLoginActivity.class, shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass());

        // Clicking btn_plain_action on a freshly built UserLoginActivity logs in; the lifecycle
        // cycle then loads 6 favorites, hides the prompt and starts no further screen.
        Robolectric.buildActivity(UserLoginActivity.class).setup().get().findViewById(R.id.btn_plain_action).performClick();
        controller.pause().stop().restart().resume();
        assertTrue(idleUntil(() -> count() == 6));
        assertEquals(View.GONE, page.findViewById(R.id.linear_not_login).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void manageSelectAndDeleteUpdateTheListAndCounts() {
        // Logging in before open lets the list load directly, without the prompt.
        StandIn.login("1");
        open();
        assertTrue(idleUntil(() -> count() == 6));
        assertEquals(View.GONE, page.findViewById(R.id.linear_not_login).getVisibility());
        click(R.id.linear_collect_manage);
        assertEquals("完成", text(R.id.tv_collect_manage));
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_collect_delete).getVisibility());
        // In manage mode the counters read 2 invalid of 6; deleting the invalid selection removes
        // those 2, leaving 4 in all and 0 invalid.
        assertEquals("2", text(R.id.tv_collect_invalid_num));
        assertEquals("6", text(R.id.tv_collect_all_num));

        click(R.id.linear_all_cbx);
        assertTrue(((CheckBox) page.findViewById(R.id.checkbox_collect_all)).isChecked());
        // The second click unchecks select-all, so the following invalid selection is the only one
        // active when delete is pressed.
        click(R.id.linear_all_cbx);
        assertTrue(!((CheckBox) page.findViewById(R.id.checkbox_collect_all)).isChecked());
        click(R.id.linear_invalid_cbx);
        assertTrue(((CheckBox) page.findViewById(R.id.checkbox_collect_invalid)).isChecked());

        click(R.id.linear_collect_delete);
        assertTrue(idleUntil(() -> count() == 4));
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        assertEquals("4", text(R.id.tv_collect_all_num));
    }

    @Test
    public void refreshReloadsAndStoppedServerShowsErrorUntilReload() throws Exception {
        StandIn.login("1");
        open();
        assertTrue(idleUntil(() -> count() == 6));
        // After a successful load, calling standIn.stop() and showing the tab again starts a
        // reload that fails into the error layout.
        standIn.stop();
        activity.showTab(0);
        activity.showTab(4);
        View error = page.findViewById(R.id.linear_net_error_reload);
        assertTrue(idleUntil(() -> error.getVisibility() == View.VISIBLE));
        standIn.restart();
        click(R.id.btn_net_error_reload);
        assertTrue(idleUntil(() -> error.getVisibility() == View.GONE && count() == 6));
        // Deleting "101" through ApiClient outside the page means only the pull refresh can bring
        // the shown count from 6 to 5.
        java.util.Map<String, String> params = ApiClient.params(activity, "favorite/delete");
        params.put("ids", "101");
        StandIn.await(ApiClient.getService(HomePresenter.BASE_URL).deleteFavorites(params));
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        assertTrue(idleUntil(() -> count() == 5));
    }
}
