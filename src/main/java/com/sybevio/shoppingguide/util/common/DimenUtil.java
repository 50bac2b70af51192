/*
 * Pixel sizes computed from the system's display metrics, so no Context is needed.
 */
package com.sybevio.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * 尺寸工具类，按系统屏幕密度换算
 */
public class DimenUtil {

    public static int dp2px(double dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, and the height is then 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The status bar with a 44dp title bar under it. */
    public static int getTopBarHeight() {
        return getStatusBarHeight() + dp2px(44.0);
    }
}
