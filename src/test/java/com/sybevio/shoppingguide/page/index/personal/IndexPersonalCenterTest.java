/*
 * Robolectric tests of the personal-center page inside IndexActivity, run against the
 * StandInServer that the StandIn rule starts for each test. Each test opens the activity, selects
 * the tab at index 5 and finds the page through its fragment's tag. It then polls the main looper
 * with idleUntil until the loaded content is on screen, and only then asserts on views. The
 * logged-out test checks which sections are hidden and where clicks lead. The logged-in test sets
 * the user id before opening, then changes it and revisits the tab to see the page load again.
 */
package com.sybevio.shoppingguide.page.index.personal;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.page.index.aindex.IndexActivity;
import com.sybevio.shoppingguide.page.personal.login.UserLoginActivity;
import com.sybevio.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.sybevio.shoppingguide.testing.StandIn;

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
public class IndexPersonalCenterTest {
    @Rule
    public StandIn standIn = new StandIn();

    private IndexActivity activity;
    private View page;

    /**
     * Tab index 5 is the one whose fragment carries the tag "我的". The page view is captured once
     * here, and the second half of the logged-in test keeps reading this same view after switching
     * tabs.
     */
    private void open() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showTab(5);
        page = activity.getSupportFragmentManager().findFragmentByTag("我的").getView();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started activity from the shadow, so each call consumes one start. Null means
     * nothing was started since the last call, which is how the logged-in test shows that an
     * avatar tap opens nothing.
     */
    private Class<?> next() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    @Test
    public void loggedOutShowsLoginEntryAndTheConfiguredParts() {
        open();
        // The skeleton view is GONE only once loading has finished, so waiting for that keeps the
        // later assertions from racing the load.
        assertTrue(idleUntil(() -> page.findViewById(R.id.skeleton_root).getVisibility() == View.GONE));
        assertEquals("登录/注册", text(R.id.tv_personal_login_register));
        assertEquals(View.GONE, page.findViewById(R.id.relative_sign_base).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.linear_personal_point_info).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_personal_center_config_act_base).getVisibility());
        // The grid counts 2, 3 and 4 are what the StandInServer's configuration yields for the
        // three grids; changing that data changes these numbers.
        assertEquals(2, ((GridView) page.findViewById(R.id.grid_personal_center_tk_tools)).getAdapter().getCount());
        assertEquals(3, ((GridView) page.findViewById(R.id.grid_personal_center_activity)).getAdapter().getCount());
        assertEquals(4, ((GridView) page.findViewById(R.id.grid_personal_center_tools)).getAdapter().getCount());
        page.findViewById(R.id.img_personal_user_logo).performClick();
        assertEquals(UserLoginActivity.class, next());
        page.findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class, next());
    }

    @Test
    public void loggedInShowsTheUsersSignPointsAndEstimates() {
        // Set before open(), so the very first load of the page already sees user 1.
        StandIn.login("1");
        open();
        assertTrue(idleUntil(() -> "小购".equals(text(R.id.tv_personal_login_register))));
        assertEquals(View.VISIBLE, page.findViewById(R.id.relative_sign_base).getVisibility());
        assertEquals("已连续签到5天", text(R.id.tv_sign_remind));
        assertEquals(View.GONE, page.findViewById(R.id.linear_personal_sign_in).getVisibility());
        assertEquals("1280", text(R.id.tv_personal_module_point_info_num));
        assertEquals("¥36.50", text(R.id.tv_personal_module_point_info_estimate_this_month));
        assertEquals("¥128.00", text(R.id.tv_personal_module_point_info_estimate_last_month));
        page.findViewById(R.id.img_personal_user_logo).performClick();
        assertEquals(null, next());

        // Switching to tab 0 and back to 5 makes the page load again for user 2. The same page
        // view is then expected to show the new name and the not-yet-signed state.
        StandIn.login("2");
        activity.showTab(0);
        activity.showTab(5);
        assertTrue(idleUntil(() -> "阿宝".equals(text(R.id.tv_personal_login_register))));
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_personal_sign_in).getVisibility());
        assertEquals("今日还未签到", text(R.id.tv_not_sign_remind));
    }
}
