/*
 * Fixes the start-up order that every screen follows, reports a page view on each resume and
 * releases view bindings on destroy.
 */
package com.sybevio.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sybevio.shoppingguide.util.stat.PageStatHelper;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: the intent and tag are read, the presenter is made, the layout from
 * {@link #getLayoutId()} is set and bound with ButterKnife, then {@link #initViews} runs and
 * {@link #loadIfEmpty()} loads what is not shown yet.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;
    /** The screen's name for the page statistics. */
    protected String tag;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initViews(Bundle savedInstanceState);

    protected abstract void initTag();

    protected abstract void loadIfEmpty();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // The tag is set before anything else so it is ready by onResume. If it is left null, the
        // statistics name ends in the text null.
        initTag();
        // The presenter exists before the layout is set, so initViews and loadIfEmpty can use it.
        initPresenter();
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        loadIfEmpty();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so coming back to the screen counts
        // again.
        PageStatHelper.onPageShow(this, getClass().getSimpleName() + tag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        ButterKnife.unbind(this);
    }
}
