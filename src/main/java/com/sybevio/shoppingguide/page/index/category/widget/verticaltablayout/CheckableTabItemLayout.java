/*
 * Declares an abstract FrameLayout that also implements Checkable, so each subclass must supply
 * the checked-state methods itself.
 */
package com.sybevio.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableTabItemLayout extends FrameLayout implements Checkable {
    public CheckableTabItemLayout(Context context) {
        super(context);
    }
}
