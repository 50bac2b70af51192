/*
 * Extends a title bar under a translucent status bar and, for light bars, switches the status bar
 * icons to dark.
 */
package com.sybevio.shoppingguide.util.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.sybevio.shoppingguide.util.common.DimenUtil;

public class StatusBarUtil {

    /**
     * Lets the title bar reach under the status bar: the bar is padded by the status bar's height,
     * and with darkText the status bar's icons turn dark for a light title bar.
     */
    public static void applyTitleBar(Activity activity, View titleBar, boolean darkText) {
        // The status bar height is added to the padding already there, so call this once per title
        // bar; a second call adds the height again.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + DimenUtil.getStatusBarHeight(),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        // The light-status-bar flag exists from API 23; below that the icons keep their colour.
        // setSystemUiVisibility sets the whole flag set, so only this flag remains set.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
