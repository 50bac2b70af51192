/*
 * Plain AppCompatImageView with only the inflation constructor; it has no loading logic of its
 * own.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view for network pictures, loaded by {@link ImageLoadHelper}.
 */
public class SuperDraweeView extends AppCompatImageView {

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
