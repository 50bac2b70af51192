/*
 * Fetches one category's snap-up ranking as an observable, sending the category id along with the
 * common request parameters.
 */
package com.sybevio.shoppingguide.page.rank.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_net.api.NetApi;
import com.dtk.lib_net.params.ParamsUtil;
import com.sybevio.shoppingguide.page.rank.contract.SnapUpListContract;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SnapUpListModel implements SnapUpListContract.ListModel {
    @Override
    public Observable<BaseResult<SnapUpListItemEntityPhp>> loadSnapUpList(Context context, String cid) {
        Map<String, String> map = new HashMap<>();
        // The category id goes out under the key cid. A null cid is stored in the map as a null
        // value.
        map.put("cid", cid);
        // Work runs on an I/O thread and results come back on the main thread, where the presenter
        // updates the view.
        return NetApi.INSTANCE.getSnapUpList(ParamsUtil.wrapStringParams(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
