package com.sybevio.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.ApiServer;
import com.sybevio.shoppingguide.page.detail.bean.GoodsShareBean;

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

    public static Service getService(String baseUrl) {
        return ApiServer.create(baseUrl, Service.class);
    }

    public interface Service {
        @FormUrlEncoded
        @POST("/")
        Observable<BaseResult<SaveSharePicResponse>> saveShareImage(@FieldMap Map<String, Object> params);

        @GET("/")
        Observable<BaseResult<GoodsShareBean>> getGoodsShare(@QueryMap Map<String, String> params);

        @GET("/")
        Observable<BaseResult<String>> getShareQrCode(@QueryMap Map<String, String> params);
    }
}
