/*
 * Requests the share status string from NetApi with an empty parameter map, wrapped by ParamsUtil
 * with the application context. It subscribes on the IO scheduler and delivers the result on the
 * Android main thread.
 */
package com.sybevio.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.NetApi;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShareStatusRepo {
    public Observable<BaseResult<String>> getStatus(Context context) {
        Map<String, String> map = new HashMap<>();
        return NetApi.INSTANCE.getShareStatus(ParamsUtil.wrapStringParams(map, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
