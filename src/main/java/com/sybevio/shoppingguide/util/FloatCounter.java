/*
 * Drives a list's floating counter: every scroll of the RecyclerView calls show with the last
 * visible position, which fills the current and total texts, shows the number layout and starts a
 * two-second RxJava timer that then swaps it for the back-to-top view. The timer is the only
 * mutable state, and show disposes the previous one first, so at most one swap is pending per
 * counter. Since show also re-binds the back-to-top tap, the counter that showed last decides
 * which list a tap scrolls. Call stop when the list goes away so a pending swap does not fire.
 */
package com.sybevio.shoppingguide.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The float button of a goods list: while the list moves it shows the position of the last
 * visible goods and the total; two seconds after it stops it turns into back-to-top, which scrolls
 * the list up. It hides near the top of the list. Lists that share one set of buttons each make
 * their own counter.
 */
public class FloatCounter {
    private final View base;
    private final View numLayout;
    private final TextView current;
    private final TextView total;
    private final View toTop;
    private final RecyclerView list;
    private final Runnable onTop;
    /**
     * The pending swap to back-to-top; replaced on every show and disposed by stop.
     */
    private Disposable timer;

    /** onTop, when not null, runs after a tap on back-to-top. */
    public FloatCounter(View base, View numLayout, TextView current, TextView total, View toTop, RecyclerView list,
                        Runnable onTop) {
        this.base = base;
        this.numLayout = numLayout;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
        this.list = list;
        this.onTop = onTop;
        // Every scroll callback, however small, re-shows the count and pushes the swap back by two
        // seconds, so back-to-top only appears once the list has rested.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                show(lastVisible());
            }
        });
    }

    /** The position (from one) of the last goods in view. */
    public int lastVisible() {
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            // Each span reports its own last position and the largest one counts: spans at [7, 9]
            // give 10. Starting from -1 makes an empty result give 0.
            int max = -1;
            for (int position : last) {
                max = Math.max(max, position);
            }
            return max + 1;
        }
        // Any other manager is cast to LinearLayoutManager; with nothing visible it reports -1, so
        // the result is 0.
        return ((LinearLayoutManager) manager).findLastVisibleItemPosition() + 1;
    }

    /** Shows the position given; the list shown last owns the buttons. */
    public void show(int position) {
        stop();
        // Re-bound on every call: with buttons shared between lists, a tap scrolls whichever list
        // showed last.
        toTop.setOnClickListener(v -> {
            list.scrollToPosition(0);
            // show(1) hides the whole button at once, since 1 is not above 6, and restarts the
            // timer.
            show(1);
            if (onTop != null) {
                onTop.run();
            }
        });
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        // The button appears only past the sixth goods: position 6 keeps it gone, 7 shows it.
        base.setVisibility(position > 6 ? View.VISIBLE : View.GONE);
        numLayout.setVisibility(View.VISIBLE);
        toTop.setVisibility(View.GONE);
        current.setText(String.valueOf(position));
        total.setText(String.valueOf(count));
        // Observed on the main thread because the callback changes views.
        timer = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    numLayout.setVisibility(View.GONE);
                    toTop.setVisibility(View.VISIBLE);
                });
    }

    public void stop() {
        // Disposing a timer that already fired or was disposed does nothing, so stop may be called
        // at any time.
        if (timer != null) {
            timer.dispose();
        }
    }
}
