/*
 * Talks to a single-entry server: every request goes to the root path, and the route parameter
 * plus the common parameters form its query or form body. params builds that map, and getService
 * builds the Retrofit service through ApiServer, so ApiServer's shared client and redirect apply.
 */
package com.sybevio.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import android.content.Context;

import com.dtk.lib_net.ApiServer;
import com.dtk.lib_net.params.ParamsUtil;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.sybevio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.sybevio.shoppingguide.page.detail.bean.GoodsShareBean;
import com.sybevio.shoppingguide.page.favorite.bean.FavoriteBean;
import com.sybevio.shoppingguide.model.RushBuyRoundBean;
import com.sybevio.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.sybevio.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.sybevio.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.sybevio.shoppingguide.page.index.personal.bean.PersonalConfigBean;
import com.sybevio.shoppingguide.page.index.personal.bean.UserInfoBean;
import com.sybevio.shoppingguide.page.index.home.bean.HomeIndexBean;
import com.sybevio.shoppingguide.page.index.home.bean.HomeTabBean;
import com.sybevio.shoppingguide.page.index.home.bean.UserStateBean;

import java.util.HashMap;
import java.util.List;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The app's API service; the "r" parameter of each request picks the server route.
 */
public class ApiClient {

    /**
     * Creates a new service object on every call; the OkHttp client underneath is always
     * ApiServer's shared one.
     */
    public static Service getService(String baseUrl) {
        return ApiServer.create(baseUrl, Service.class);
    }

    /** The parameters of a request to the route given, with the common ones. */
    public static Map<String, String> params(Context context, String route) {
        // The returned map is a mutable HashMap, because ParamsUtil copies into one, so callers
        // may add their own keys, as GoodsDetailActivity does with id.
        Map<String, String> params = new HashMap<>();
        params.put("r", route);
        // user_id is added only when someone is logged in; a request made while logged out simply
        // lacks it.
        return ParamsUtil.wrapStringParams(params, context);
    }

    public interface Service {
        /**
         * A form-encoded POST: the map becomes the body, and Retrofit writes each Object value as
         * its String form.
         */
        @FormUrlEncoded
        @POST("/")
        Observable<BaseResult<SaveSharePicResponse>> saveShareImage(@FieldMap Map<String, Object> params);

        /**
         * Every GET shares the path "/", so the r value in the map is what tells them apart on the
         * server; the Java return type only decides how Gson parses the reply.
         */
        @GET("/")
        Observable<BaseResult<GoodsShareBean>> getGoodsShare(@QueryMap Map<String, String> params);

        @GET("/")
        Observable<BaseResult<String>> getShareQrCode(@QueryMap Map<String, String> params);

        @GET("/")
        Observable<BaseResult<HomeIndexBean>> getHomeIndex(@QueryMap Map<String, String> params);

        @GET("/")
        Observable<BaseResult<List<Goods_Search_Hot_New>>> getHotSearch(@QueryMap Map<String, String> params);

        @GET("/")
        Observable<BaseResult<UserStateBean>> getUserState(@QueryMap Map<String, String> params);

        @GET("/")
        Observable<BaseResult<List<HomeTabBean>>> getHomeTabs(@QueryMap Map<String, String> params);

        @GET("/")
        Observable<BaseResult<String>> getWebColumn(@QueryMap Map<String, String> params);

        /**
         * Parsed directly into ResponseCategoryProNew, with no BaseResult envelope around it.
         */
        @GET("/")
        Observable<ResponseCategoryProNew> getCategories(@QueryMap Map<String, String> params);

        @GET("/")
        Observable<BaseResult<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

        @GET("/")
        Observable<BaseResult<DdqNewDataBean>> getDdqRoundGoods(@QueryMap Map<String, String> params);

        @GET("/")
        Observable<BaseResult<NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

        @GET("/")
        Observable<BaseResult<UserInfoBean>> getUserInfo(@QueryMap Map<String, String> params);

        @GET("/")
        Observable<BaseResult<PersonalConfigBean>> getPersonalConfig(@QueryMap Map<String, String> params);

        @GET("/")
        Observable<BaseResult<List<FavoriteBean>>> getFavorites(@QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/")
        Observable<BaseResult<Integer>> deleteFavorites(@FieldMap Map<String, String> params);

        /** A goods list; the "r" parameter names which one. */
        @GET("/")
        Observable<BaseResult<List<NormGoodsBean>>> getGoodsList(@QueryMap Map<String, String> params);
    }
}
