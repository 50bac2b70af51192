/*
 * Drives IndexActivity in Robolectric through its six-tab bottom bar. Clicking bar child i must
 * show fragment i, and the back key returns to tab 0 from any other tab. From tab 0 the back key
 * finishes the activity, and a landscape configuration change keeps both the six fragments and the
 * selected tab. assertShown is the shared check: exactly one fragment is visible and holds the
 * user-visible hint, and MainPageState stores that index as a string.
 */
package com.sybevio.shoppingguide.page.index.aindex;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.config.state.MainPageState;
import com.sybevio.shoppingguide.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Relies on getFragments() listing the tabs in bar order, so fragment i must belong to bar
     * child i; an extra or reordered fragment breaks the index comparison.
     */
    private void assertShown(IndexActivity activity, int index) {
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        for (int i = 0; i < tabs.size(); i++) {
            assertEquals("tab " + i, i == index, tabs.get(i).isVisible());
            assertEquals("hint " + i, i == index, tabs.get(i).getUserVisibleHint());
        }
        // For index 3 the state must be the string "3", so the activity has to update
        // MainPageState on every switch, not only on clicks.
        assertEquals(String.valueOf(index), MainPageState.getState());
    }

    @Test
    public void bottomBarSwitchesTheSixTabsAndBackReturnsHomeThenLeaves() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.linear_index_bottom_bar);
        assertEquals(6, bar.getChildCount());
        assertEquals(6, activity.getSupportFragmentManager().getFragments().size());
        assertShown(activity, 0);
        // Walking from 5 down to 0 makes every click a change from another tab, including the
        // return to the tab that was shown at start.
        for (int i = 5; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            assertShown(activity, i);
        }
        for (int i = 1; i < 6; i++) {
            bar.getChildAt(i).performClick();
            // onKeyDown must consume the back key by returning true while a non-home tab is shown,
            // switching to tab 0 instead of finishing.
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertShown(activity, 0);
        }
        // From tab 0 a full down and up back press sent through dispatchKeyEvent must finish the
        // activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningThePhoneKeepsTheSixTabsAndTheShownTab() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.linear_index_bottom_bar)).getChildAt(3).performClick();
        // The "+land" qualifier makes configurationChange recreate the activity; the count of 6
        // shows restored fragments were not added a second time.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(6, controller.get().getSupportFragmentManager().getFragments().size());
        assertShown(controller.get(), 3);
    }
}
