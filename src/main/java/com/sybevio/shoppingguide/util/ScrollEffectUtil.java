/*
 * Fades a view's background in with a scroll offset, over the height that DimenUtil gives for the
 * top bar.
 */
package com.sybevio.shoppingguide.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.sybevio.shoppingguide.util.common.DimenUtil;

public class ScrollEffectUtil {

    /**
     * The view's background fades in over the first top-bar height of scrolling: clear at the
     * top, solid from there on.
     */
    public static void updateOnScroll(Context context, int t, int oldt, View view) {
        Drawable background = view.getBackground();
        // An unchanged offset is skipped, so nothing is redrawn when no scrolling happened.
        if (background != null && t != oldt) {
            // The ratio is clamped to 0..1: with a 200 px top bar, t = 50 gives 0.25 and alpha 63,
            // and t = 300 gives full alpha 255.
            float shown = Math.min(1f, Math.max(0f, (float) t / DimenUtil.getTopBarHeight()));
            // mutate gives this view its own drawable state, so other views that load the same
            // background keep their alpha.
            background.mutate().setAlpha((int) (255 * shown));
        }
    }
}
