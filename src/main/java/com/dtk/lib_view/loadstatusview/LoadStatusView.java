/*
 * Frame layout that treats its own children as content and adds the empty and error views only
 * when they are first needed. Every switch walks all children and sets each one's visibility.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app410367.R;

/**
 * Holds a content view and switches between it, an empty state and an error state with a retry
 * button.
 */
public class LoadStatusView extends FrameLayout {
    /**
     * Each is created on its first use and then kept, so it is inflated and added at most once.
     */
    private View empty;
    private View error;
    private OnClickListener retryListener;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        if (empty == null) {
            empty = LayoutInflater.from(getContext()).inflate(R.layout.view_load_status_empty, this, false);
            addView(empty);
        }
        show(empty);
    }

    public void showError() {
        if (error == null) {
            error = LayoutInflater.from(getContext()).inflate(R.layout.layout_net_error, this, false);
            // The button calls whatever listener is set at click time, so setRetryClickListener
            // may come before or after the error view exists; with none set, a click does nothing.
            error.findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            });
            addView(error);
        }
        show(error);
    }

    /** Shows the state view given, or the content when null. */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == empty || child == error;
            // With state null, every child that is not a state view is shown, so several content
            // children all become visible; otherwise only the given state view is shown. For
            // example, showEmpty followed by showContent leaves empty GONE and the content
            // VISIBLE.
            child.setVisibility((state == null ? !isState : child == state) ? VISIBLE : GONE);
        }
    }
}
