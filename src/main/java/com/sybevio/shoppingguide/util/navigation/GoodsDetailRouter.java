/*
 * Opens the goods detail screen with the goods passed as one bean extra under
 * BaseConstants.EXTRA_BEAN, the key the detail screen has to read it from.
 */
package com.sybevio.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;

import com.dtk.lib_base.BaseConstants;
import com.sybevio.shoppingguide.model.IntentGoodsDetailBean;
import com.sybevio.shoppingguide.page.detail.GoodsDetailActivity;

public class GoodsDetailRouter {

    public static void start(Activity activity, IntentGoodsDetailBean bean) {
        // Taking an Activity rather than any Context lets startActivity run without a new-task
        // flag.
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(BaseConstants.EXTRA_BEAN, bean);
        activity.startActivity(intent);
    }
}
