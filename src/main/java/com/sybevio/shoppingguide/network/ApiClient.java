package com.sybevio.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.ApiServer;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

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
    }
}
