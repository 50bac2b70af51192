/*
 * Converts dp to device pixels using the screen's display density.
 */
package com.dtk.lib_base.density;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values, so
        // 10dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
