/*
 * Declares the network call that saves a share poster, returning an RxJava Observable of the
 * wrapped response. Every argument, even a flag, is passed as a string.
 */
package com.sybevio.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;

import io.reactivex.Observable;

public interface SharePosterContract {

    interface SharePosterApi {
        Observable<BaseResult<SaveSharePicResponse>> savePoster(Context context, String id, String goodsId, String imgs, String hasCoupon, String type);
    }
}
