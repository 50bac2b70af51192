/*
 * Supplies the snap-up categories as an observable. An empty parameter map is wrapped with the
 * common request parameters and sent through the shared network API.
 */
package com.sybevio.shoppingguide.page.rank.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_net.api.NetApi;
import com.dtk.lib_net.params.ParamsUtil;
import com.sybevio.shoppingguide.page.rank.contract.SnapUpCategoryContract;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SnapUpCategoryModel implements SnapUpCategoryContract.CategoryModel {
    @Override
    public Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> loadCategories(Context context) {
        // The application context is used rather than the caller's. The request runs on an I/O
        // thread and results arrive on the main thread, so subscribers may touch views directly.
        return NetApi.INSTANCE.getSnapUpCategories(ParamsUtil.wrapStringParams(new HashMap<>(), context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
