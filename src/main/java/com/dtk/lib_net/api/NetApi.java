/*
 * Retrofit endpoints for share records and snap-up rankings. Each takes its query from a map and
 * returns the BaseResult envelope as an Observable that sends the request only on subscribe.
 */
package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_net.ApiServer;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The library's API service.
 */
public interface NetApi {
    /**
     * Built once, when the interface is first used; the relative paths below resolve against this
     * base, and ApiServer's property can still redirect them.
     */
    NetApi INSTANCE = ApiServer.create("http://api.shop.example/", NetApi.class);

    /**
     * Every map entry becomes a query parameter; Retrofit rejects a null key or value in a
     * QueryMap.
     */
    @GET("share/statistics")
    Observable<BaseResult<ShareGoodsStatitasRespionse>> getShareGoodsStatistics(@QueryMap Map<String, String> params);

    @GET("share/history")
    Observable<BaseResult<ShareHistoryListResponse>> getShareHistoryList(@QueryMap Map<String, String> params);

    @GET("share/status")
    Observable<BaseResult<String>> getShareStatus(@QueryMap Map<String, String> params);

    @GET("rank/categories")
    Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> getSnapUpCategories(@QueryMap Map<String, String> params);

    @GET("rank/list")
    Observable<BaseResult<SnapUpListItemEntityPhp>> getSnapUpList(@QueryMap Map<String, String> params);
}
