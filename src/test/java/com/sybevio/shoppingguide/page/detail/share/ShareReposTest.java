/*
 * Tests the share repositories, each call turned into its result by StandIn.await. The counts
 * follow one starting set of records for user 1: 12 in the history, 10 per page, 3 paid, 4 in the
 * month filtered, 10 orders, and each saved poster adds a record on top.
 */
package com.sybevio.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.sybevio.shoppingguide.page.detail.util.StatusMapper;
import com.sybevio.shoppingguide.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.sybevio.shoppingguide.testing.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareReposTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShareStatisticsRepo statisticsRepo = new ShareStatisticsRepo();

    /**
     * Fails the test on any non-zero status, so callers only get data from a successful call.
     */
    private ShareHistoryListResponse history(String status, String date, int page) {
        BaseResult<ShareHistoryListResponse> result = await(statisticsRepo.getShareHistory(context, status, date, page));
        assertEquals(0, result.getStatus());
        return result.getData();
    }

    @Test
    public void savedPostersAreListedAndCounted() {
        StandIn.login("1");
        SharePosterRepo posterRepo = new SharePosterRepo();
        // Two saves for the logged-in user with the same image text, different goods ids and
        // different last two arguments; their ids are kept to find them in the history.
        String first = await(posterRepo.savePoster(context, "9", "201", "aW1n", "1", "1")).getData().getId();
        String second = await(posterRepo.savePoster(context, "9", "202", "aW1n", "0", "2")).getData().getId();

        // 14 is the 12 starting records plus the two saves, listed newest first, so the second
        // save sits at index 0 and the first at 1.
        ShareHistoryListResponse page = history("ALL", "", 1);
        assertEquals(14, page.getTotal());
        assertEquals(second, page.getList().get(0).getId());
        assertEquals("202", page.getList().get(0).getGoodsid());
        assertEquals(first, page.getList().get(1).getId());

        ShareGoodsStatitasRespionse statistics = await(statisticsRepo.getShareStatistics(context)).getData();
        // The share count follows the history total, while the order count stays at 10.
        assertEquals(14, statistics.getShare_num());
        assertEquals(10, statistics.getOrder_num());
    }

    @Test
    public void historyIsPagedAndFilteredByStatusAndDate() {
        StandIn.login("1");
        // Pages of 10: 12 records fill page 1 and leave 2 for page 2.
        assertEquals(10, history("ALL", "", 1).getList().size());
        assertEquals(2, history("ALL", "", 2).getList().size());
        // The label is turned into a code by StatusMapper, and every record returned must carry
        // that code.
        ShareHistoryListResponse paid = history(StatusMapper.toStatusCode("已付款"), "", 1);
        assertEquals(3, paid.getTotal());
        for (ShareHistoryListResponse.ShareRecord record : paid.getList()) {
            assertEquals("HAS_PAID", record.getStatus());
        }
        // An empty status with a month keeps only the date filter and gives 4 records, the first
        // in that month; adding the paid status narrows it to 1.
        ShareHistoryListResponse november = history("", "2026-11", 1);
        assertEquals(4, november.getTotal());
        assertTrue(november.getList().get(0).getDate().startsWith("2026-11"));
        assertEquals(1, history("HAS_PAID", "2026-11", 1).getTotal());
    }

    @Test
    public void statusAnswersFromTheUserAndRefusesWithoutLogin() {
        // The answer depends on the user: user 2 gets "0", user 1 gets "1", and an empty id, which
        // LoginUtil treats as logged out, gets status 401.
        StandIn.login("2");
        assertEquals("0", await(new ShareStatusRepo().getStatus(context)).getData());
        StandIn.login("1");
        assertEquals("1", await(new ShareStatusRepo().getStatus(context)).getData());
        StandIn.login("");
        assertEquals(401, await(new ShareStatusRepo().getStatus(context)).getStatus());
    }

    @Test
    public void everyStatusFilterHasACode() {
        // The label is the assertion message, so a failure names the filter that has no code.
        for (String label : statisticsRepo.getStatusFilters()) {
            assertFalse(label, StatusMapper.toStatusCode(label).isEmpty());
        }
    }
}
