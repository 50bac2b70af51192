/*
 * Application class whose onCreate runs before any activity and sets up app-wide helpers.
 */
package com.sybevio.shoppingguide;

import android.app.Application;

import com.sybevio.shoppingguide.ui.widget.toast.CustomToast;

public class ShoppingGuideApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // ToastUtil 可在任意处调用，须先以应用 Context 初始化
        CustomToast.getInstance().init(this);
    }
}
