/*
 * Declares the snap-up list screen's contract: a view that receives one ranking entity, and a
 * model that loads that entity for a category id string as an RxJava Observable of a BaseResult.
 */
package com.sybevio.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

public interface SnapUpListContract {
    interface ListView extends BaseView {
        void showSnapUpList(SnapUpListItemEntityPhp itemEntity);
    }

    interface ListModel {
        Observable<BaseResult<SnapUpListItemEntityPhp>> loadSnapUpList(Context context, String
                cid);
    }
}
