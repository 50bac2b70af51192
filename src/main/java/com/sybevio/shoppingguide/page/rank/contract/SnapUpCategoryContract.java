/*
 * Declares the category screen's contract: a view that receives the list of snap-up categories,
 * and a model that returns that list as an RxJava Observable of a BaseResult.
 */
package com.sybevio.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface SnapUpCategoryContract {
    interface CategoryView extends BaseView {
        void showCategories(List<SnapUpCategoryEntityPhp> categories);
    }

    interface CategoryModel {
        Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> loadCategories(Context context);
    }
}
