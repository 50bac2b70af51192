/*
 * Fetches share statistics and a paged share history from NetApi, and supplies the labels for the
 * history status filter. Both requests wrap a string map with the application context, not the
 * given one, through ParamsUtil. Both run on the IO scheduler and deliver their results on the
 * Android main thread.
 */
package com.sybevio.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_net.api.NetApi;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShareStatisticsRepo {
    public Observable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(Context context) {
        Map<String, String> map = new HashMap<>();
        // Sends an empty parameter map; this request takes no filters.
        return NetApi.INSTANCE.getShareGoodsStatistics(ParamsUtil.wrapStringParams(map, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<ShareHistoryListResponse>> getShareHistory(Context context, String shareType, String shareTime, int currentPage) {
        Map<String, String> map = new HashMap<>();
        map.put("date", shareTime);
        map.put("status", shareType);
        // The page number and a fixed page size of 10 are sent as decimal strings, so page 3
        // becomes "3"; shareTime and shareType are passed unchanged.
        map.put("pageNo", String.format(Locale.CHINESE, "%d", currentPage));
        map.put("pageSize", String.format(Locale.CHINESE, "%d", 10));
        return NetApi.INSTANCE.getShareHistoryList(ParamsUtil.wrapStringParams(map, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a new list on each call with five labels: all statuses first, then settled, expired,
     * paid and credited.
     */
    public List<String> getStatusFilters() {
        List<String> filters = new ArrayList<>();
        filters.add("全部状态");
        filters.add("已结算");
        filters.add("已失效");
        filters.add("已付款");
        filters.add("已到账");
        return filters;
    }
}
