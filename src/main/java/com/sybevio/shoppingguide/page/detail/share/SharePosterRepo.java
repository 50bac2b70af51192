/*
 * Saves a generated share poster through the API and returns the result as an Observable.
 * savePoster puts the route and its five arguments into one map and wraps it with the context
 * through ParamsUtil. The request runs on the IO scheduler, and the result is delivered on the
 * Android main thread.
 */
package com.sybevio.shoppingguide.page.detail.share;

import android.content.Context;

import com.sybevio.shoppingguide.network.ApiClient;
import com.sybevio.shoppingguide.page.detail.contract.SharePosterContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SharePosterRepo implements SharePosterContract.SharePosterApi {
    @Override
    public Observable<BaseResult<SaveSharePicResponse>> savePoster(Context context, String id, String goodsId, String imgs, String hasCoupon, String type) {
        Map<String, Object> map = new HashMap<>();
        // The "r" entry names the server action; hasCoupon is sent under "has_quan", and all
        // values are passed as given.
        map.put("r", "details/save-goods-share-img");
        map.put("goodsid", goodsId);
        map.put("id", id);
        map.put("imgs", imgs);
        map.put("type", type);
        map.put("has_quan", hasCoupon);
        return ApiClient.getService("http://mapi.shop.example/")
                .saveShareImage(ParamsUtil.wrapObjectParams(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
