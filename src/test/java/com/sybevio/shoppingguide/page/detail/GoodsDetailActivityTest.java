/*
 * Robolectric tests of the goods detail share screen, with StandIn behind the app's calls: each
 * test opens the screen for one goods id and waits with idleUntil until the poster pager's
 * fragments and QR images exist before checking them. The helpers reach into a poster fragment by
 * index and read its texts, drawables and geometry. As the assertions show, ids 101, 104, 106 and
 * 999 lead to different cases: a goods with a coupon, one without, a failed QR call and an unknown
 * goods. Saving is checked as a PNG under external storage and as a new share-history record.
 */
package com.sybevio.shoppingguide.page.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.sybevio.shoppingguide.model.IntentGoodsDetailBean;
import com.sybevio.shoppingguide.page.detail.share.ShareStatisticsRepo;
import com.sybevio.shoppingguide.testing.StandIn;
import com.sybevio.shoppingguide.util.common.DimenUtil;
import com.sybevio.shoppingguide.util.navigation.GoodsDetailRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Calendar;

import static com.sybevio.shoppingguide.testing.StandIn.await;
import static com.sybevio.shoppingguide.testing.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    private ActivityController<GoodsDetailActivity> controller;
    private GoodsDetailActivity activity;
    private ViewPager pager;

    /**
     * Opens the screen the way the app does: a plain host activity calls GoodsDetailRouter, and
     * the intent it started is taken from the host's shadow and built into the real activity, so
     * the test runs on the exact extras the router writes.
     */
    private void open(String id) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        GoodsDetailRouter.start(host, bean);
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.pager_share_posters);
    }

    /**
     * Null until the pager has an adapter and until the fragment's view exists, which lets the
     * idleUntil conditions poll it.
     */
    private View poster(int index) {
        return pager.getAdapter() == null ? null
                : ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private String text(int poster, int id) {
        return ((TextView) poster(poster).findViewById(id)).getText().toString();
    }

    /**
     * The resource id the shadow recorded when the drawable was loaded, so drawables can be
     * compared by resource.
     */
    private int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private Drawable qr(int poster) {
        return ((ImageView) poster(poster).findViewById(R.id.img_qr_share)).getDrawable();
    }

    /** The poster's lowest part, the QR tip, shows uncut inside the pager. */
    private boolean shownWhole(int index) {
        Rect shown = new Rect();
        Rect tip = new Rect();
        pager.getGlobalVisibleRect(shown);
        View view = poster(index).findViewById(R.id.tv_tip1);
        float scale = poster(index).findViewById(R.id.linear_poster).getScaleY();
        return view.getGlobalVisibleRect(tip) && shown.contains(tip) && Math.abs(tip.height() - view.getHeight() * scale) < 2;
    }

    @Test
    public void showsFivePostersWithQrAndSavesTheShownOne() {
        StandIn.login("1");
        open("101");
        // Waits for the last poster and its QR before the loop reads all five.
        assertTrue(idleUntil(() -> poster(4) != null && qr(4) != null));
        for (int i = 0; i < 5; i++) {
            assertEquals("19.9", text(i, R.id.tv_price));
            assertEquals(View.VISIBLE, poster(i).findViewById(R.id.layout_coupon).getVisibility());
            assertEquals("纯棉短袖T恤男夏季宽松", text(i, R.id.tv_goods_name));
            assertEquals(R.drawable.view_ic_taobao_tag_long,
                    resourceOf(((ImageView) poster(i).findViewById(R.id.img_goods_channel)).getDrawable()));
            // Each QR is a decoded 160 px wide bitmap; the error image is a resource drawable
            // instead.
            assertEquals(160, ((BitmapDrawable) qr(i)).getBitmap().getWidth());
        }
        assertEquals("10元券", text(0, R.id.tv_coupon));
        assertEquals("¥29.9", text(0, R.id.tv_price_origin));
        Calendar end = Calendar.getInstance();
        // The end time is held in seconds, so it is multiplied by 1000 for milliseconds; month and
        // day come from the default time zone, so the expected text follows the zone the test runs
        // in.
        end.setTimeInMillis(1798732800L * 1000);
        assertEquals((end.get(Calendar.MONTH) + 1) + "月" + end.get(Calendar.DAY_OF_MONTH) + "日前有效",
                text(0, R.id.tv_limit_date));

        LinearLayout dots = activity.findViewById(R.id.linear_pager_indicator);
        // One dot per poster; the selected dot is 15dp wide and the others 5dp, so selecting page
        // 2 narrows dot 0 and widens dot 2.
        assertEquals(5, dots.getChildCount());
        assertEquals(DimenUtil.dp2px(15.0), dots.getChildAt(0).getLayoutParams().width);
        pager.setCurrentItem(2);
        assertEquals(DimenUtil.dp2px(5.0), dots.getChildAt(0).getLayoutParams().width);
        assertEquals(DimenUtil.dp2px(15.0), dots.getChildAt(2).getLayoutParams().width);
        // Poster 2 is shown last, so the save below works on the third poster, and its file name
        // carries the one-based number 3.
        for (int i : new int[] {0, 1, 3, 4, 2}) {
            pager.setCurrentItem(i, false);
            assertTrue(shownWhole(i));
            // the channel tag fits in the title's first-line indent of 23dp
            assertTrue(poster(i).findViewById(R.id.img_goods_channel).getWidth() < DimenUtil.dp2px(23.0));
        }

        activity.findViewById(R.id.tv_save_poster).performClick();
        File file = new File(Environment.getExternalStorageDirectory(), "image/share_101_3.png");
        View whole = poster(2).findViewById(R.id.linear_poster);
        // The saved PNG is as tall as the whole poster, which is taller than the pager, so saving
        // renders the full poster rather than the part in view; shownWhole then checks the poster
        // still fits the pager afterwards.
        assertTrue(whole.getHeight() > pager.getHeight());
        assertEquals(whole.getHeight(), BitmapFactory.decodeFile(file.getPath()).getHeight());
        assertTrue(shownWhole(2));
        ShareStatisticsRepo repo = new ShareStatisticsRepo();
        // Polled rather than read once, so a record that lands after the click still counts; 13 is
        // one more than the 12 records the history holds before any save.
        assertTrue(idleUntil(() -> await(repo.getShareHistory(activity, "ALL", "", 1)).getData().getTotal() == 13));
        // The newest record is first on page 1.
        ShareHistoryListResponse.ShareRecord saved = await(repo.getShareHistory(activity, "ALL", "", 1)).getData().getList().get(0);
        assertEquals("600707", saved.getGoodsid());
    }

    @Test
    public void turningThePhoneKeepsTheShownPosterWithItsQrAndSavesIt() {
        open("101");
        assertTrue(idleUntil(() -> poster(4) != null && qr(4) != null));
        pager.setCurrentItem(2);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(activity, controller.get());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(qr(2) instanceof BitmapDrawable);
        activity.findViewById(R.id.tv_save_poster).performClick();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "image/share_101_3.png").exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titleLongerThanTwoLinesEndsWithAnEllipsis() {
        open("101");
        assertTrue(idleUntil(() -> poster(0) != null));
        TextView name = poster(0).findViewById(R.id.tv_goods_name);
        // Native graphics lay the text out with real font metrics; measuring at the view's own
        // width with unbounded height still leaves two lines, the second, index 1, ending in an
        // ellipsis.
        name.setText("加厚珊瑚绒四件套冬季保暖双人床单被套1.8米床品套装");
        name.measure(View.MeasureSpec.makeMeasureSpec(name.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(2, name.getLayout().getLineCount());
        assertTrue(name.getLayout().getEllipsisCount(1) > 0);
    }

    @Test
    public void goodsWithoutCouponShowsPlainPriceAndTmallTag() {
        open("104");
        assertTrue(idleUntil(() -> poster(0) != null));
        // Without a coupon the coupon block is INVISIBLE, so it keeps its space, and the price
        // carries the 到手价 prefix.
        assertEquals(View.INVISIBLE, poster(0).findViewById(R.id.layout_coupon).getVisibility());
        assertEquals("到手价¥", text(0, R.id.tv_price_pre));
        assertEquals("59.9", text(0, R.id.tv_price));
        assertEquals(R.drawable.view_ic_tmall_tag_long,
                resourceOf(((ImageView) poster(0).findViewById(R.id.img_goods_channel)).getDrawable()));
    }

    @Test
    public void failedQrCallShowsTheErrorImage() {
        open("106");
        assertTrue(idleUntil(() -> poster(4) != null && qr(4) != null));
        for (int i = 0; i < 5; i++) {
            // With a failed QR call every poster shows the error drawable instead of a decoded
            // bitmap.
            assertEquals(R.drawable.view_error_qr, resourceOf(qr(i)));
        }
    }

    @Test
    public void unknownGoodsShowsTheErrorState() {
        open("999");
        View error = activity.findViewById(R.id.tv_share_error);
        // An unknown id ends with the error text shown and the content block gone.
        assertTrue(idleUntil(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.linear_share_content).getVisibility());
    }
}
