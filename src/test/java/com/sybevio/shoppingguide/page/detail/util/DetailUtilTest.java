/*
 * Robolectric tests of three detail-page helpers: StatusMapper between filter labels and status
 * codes, ViewToPngUtil from a laid-out view to a saved PNG, and DetailPagerIndicator's dot widths.
 */
package com.sybevio.shoppingguide.page.detail.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import com.sybevio.shoppingguide.util.common.DimenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DetailUtilTest {

    @Test
    public void statusMapperMapsBothWaysAndEmptyForUnknown() {
        // Known labels map to their codes; any other label, the empty one included, maps to the
        // empty string.
        assertEquals("HAS_ACCOUNT", StatusMapper.toStatusCode("已结算"));
        assertEquals("HAS_LOSE_EFFICACY", StatusMapper.toStatusCode("已失效"));
        assertEquals("ALL", StatusMapper.toStatusCode("全部状态"));
        assertEquals("", StatusMapper.toStatusCode("其他"));
        assertEquals("", StatusMapper.toStatusCode(""));
        // The HAS_LOSE_EFFICACY code shows "--" only when the flag is true; unknown codes and null
        // give the empty string.
        assertEquals("--", StatusMapper.toDisplayText("HAS_LOSE_EFFICACY", true));
        assertEquals("", StatusMapper.toDisplayText("HAS_LOSE_EFFICACY", false));
        assertEquals("", StatusMapper.toDisplayText("UNKNOWN", true));
        assertEquals("", StatusMapper.toDisplayText(null, true));
    }

    @Test
    public void viewToPngRendersLaidOutViewAndSavesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.layout(0, 0, 40, 30);
        Bitmap bitmap = ViewToPngUtil.viewToBitmap(view);
        assertEquals(40, bitmap.getWidth());
        assertEquals(30, bitmap.getHeight());
        // The file lands in the image folder of external storage under the given name; only its
        // being non-empty is checked.
        ViewToPngUtil.saveBitmap(activity, bitmap, 90, "poster.png");
        File file = new File(Environment.getExternalStorageDirectory(), "image/poster.png");
        assertTrue(file.length() > 0);

        assertNull(ViewToPngUtil.viewToBitmap(new View(activity)));
    }

    @Test
    public void pagerIndicatorWidensOnlyTheSelectedDot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        List<View> dots = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View dot = new View(activity);
            container.addView(dot);
            dots.add(dot);
        }
        // Three dots with a count of 3; page 4 lands on dot 1 (4 mod 3), which widens to 15dp
        // while the others stay at 5dp.
        DetailPagerIndicator indicator = new DetailPagerIndicator(dots, 3);
        indicator.onPageSelected(4);
        assertEquals(DimenUtil.dp2px(5.0), dots.get(0).getLayoutParams().width);
        assertEquals(DimenUtil.dp2px(15.0), dots.get(1).getLayoutParams().width);
        assertEquals(DimenUtil.dp2px(5.0), dots.get(2).getLayoutParams().width);
    }
}
