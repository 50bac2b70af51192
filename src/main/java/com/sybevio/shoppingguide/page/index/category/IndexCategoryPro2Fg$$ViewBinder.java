/*
 * Attaches six views from the fragment's layout to its fields by resource id and later detaches
 * them. bind looks up each id under source through the finder, casts the view to the field's
 * declared type and assigns it. unbind sets the same six fields back to null. The fragment may use
 * these fields only between the two calls.
 */
package com.sybevio.shoppingguide.page.index.category;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app410367.R;

public class IndexCategoryPro2Fg$$ViewBinder<T extends IndexCategoryPro2Fg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string goes to both findRequiredView and castView, so a view missing
        // from the layout or of the wrong type produces an error that names the failing field.
        target.linearSearchKeywordBac = (LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.linear_title_search_bac,
                        "field 'linearSearchKeywordBac'"), R.id.linear_title_search_bac,
                "field 'linearSearchKeywordBac'");

        target.tvSearch = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_search_keyword,
                        "field 'tvSearch'"), R.id.tv_search_keyword,
                "field 'tvSearch'");

        target.linearCategoryBase = (LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.linear_category_base,
                        "field 'linearCategoryBase'"), R.id.linear_category_base,
                "field 'linearCategoryBase'");

        target.linearErrorReload = (LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.linear_net_error_reload,
                        "field 'linearErrorReload'"), R.id.linear_net_error_reload,
                "field 'linearErrorReload'");

        target.tvNetErrorGoNetSetting = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_net_error_go_net_setting,
                        "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting,
                "field 'tvNetErrorGoNetSetting'");

        // The Button cast must match the type of the view that btn_net_error_reload has in the
        // layout, or castView fails during bind.
        target.btnErrorReload = (Button) finder.castView((View) finder
                .findRequiredView(source, R.id.btn_net_error_reload,
                        "field 'btnErrorReload'"), R.id.btn_net_error_reload,
                "field 'btnErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's onDestroyView calls ButterKnife.unbind, which ends here, so none of these
        // fields keeps a view from a destroyed layout.
        target.linearSearchKeywordBac = null;
        target.tvSearch = null;
        target.linearCategoryBase = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
