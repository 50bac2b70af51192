/*
 * TextView subclass that only forwards to AppCompatTextView, so it behaves the same and can be
 * used in layouts under its own name.
 */
package com.dtk.lib_view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class NewTextView extends AppCompatTextView {

    public NewTextView(Context context) {
        super(context);
    }

    public NewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
