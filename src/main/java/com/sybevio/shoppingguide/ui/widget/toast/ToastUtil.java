/*
 * Shows short toasts through the shared CustomToast, which must have been initialised first.
 */
package com.sybevio.shoppingguide.ui.widget.toast;

import android.widget.Toast;

/**
 * 自定义 Toast
 */


public class ToastUtil {

    public static void show(String message) {
        CustomToast.getInstance().show(message, Toast.LENGTH_SHORT);
    }

}
