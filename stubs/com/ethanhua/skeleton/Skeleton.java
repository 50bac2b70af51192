package com.ethanhua.skeleton;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * STAND-IN for the Skeleton library (not the library itself): show() puts the skeleton layout in
 * the place of the bound view, in its parent and with its layout params; hiding the screen puts the
 * view back. With shimmer on, the skeleton, tinted with the shimmer colour, fades in and out over
 * the duration given; the angle is taken and not drawn.
 */
public class Skeleton {
    private final View view;
    private int layout;
    private boolean shimmer = true;
    private int duration = 1000;
    private int color;

    private Skeleton(View view) {
        this.view = view;
    }

    public static Skeleton bind(View view) {
        return new Skeleton(view);
    }

    public Skeleton load(int layoutRes) {
        layout = layoutRes;
        return this;
    }

    public Skeleton shimmer(boolean shimmer) {
        this.shimmer = shimmer;
        return this;
    }

    public Skeleton duration(int durationMs) {
        duration = durationMs;
        return this;
    }

    public Skeleton color(int colorRes) {
        color = colorRes;
        return this;
    }

    public Skeleton angle(int angle) {
        return this;
    }

    public SkeletonScreen show() {
        final ViewGroup parent = (ViewGroup) view.getParent();
        final View skeleton = LayoutInflater.from(view.getContext()).inflate(layout, parent, false);
        if (parent == null) {
            return () -> { };
        }
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(skeleton, index, view.getLayoutParams());
        if (shimmer) {
            // Without color() nothing is tinted, whereas the library falls back to its own default
            // shimmer colour.
            if (color != 0) {
                skeleton.setBackgroundColor(ContextCompat.getColor(view.getContext(), color));
            }
            AlphaAnimation fade = new AlphaAnimation(1f, 0.4f);
            fade.setDuration(duration);
            fade.setRepeatMode(Animation.REVERSE);
            fade.setRepeatCount(Animation.INFINITE);
            skeleton.startAnimation(fade);
        }
        return () -> {
            int at = parent.indexOfChild(skeleton);
            if (at >= 0) {
                skeleton.clearAnimation();
                parent.removeView(skeleton);
                parent.addView(view, at, skeleton.getLayoutParams());
            }
        };
    }
}
