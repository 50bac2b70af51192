/*
 * Hosts the main tabs as six fragments that are added once and then shown or hidden, never
 * replaced, under a bottom bar built from a string array. showTab is the only way to switch: in
 * one transaction it flips visibility, then recolours the bar, records the index in MainPageState
 * and moves the user-visible hint to the new tab. Back keys go to the current tab first, and on
 * any tab but home an unhandled back key returns home. New intents and returns to the foreground
 * are passed on to the current tab.
 */
package com.sybevio.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.config.state.MainPageState;
import com.sybevio.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.sybevio.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.sybevio.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.sybevio.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.sybevio.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.sybevio.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.sybevio.shoppingguide.page.index.home.presenter.HomePresenter;
import com.sybevio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.sybevio.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部栏切换各个主标签页，返回键与推送 intent 交给当前标签页
 */
public class IndexActivity extends AppCompatActivity {
    /**
     * Positions in this list are the tab indices used by showTab, isNotBackKey and MainPageState.
     */
    private final List<BaseChildFragment> tabs = new ArrayList<>();
    private LinearLayout bottomBar;
    /**
     * Stays at -1 until the first showTab, so that call always proceeds and has no old tab to
     * unhint.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        bottomBar = findViewById(R.id.linear_index_bottom_bar);
        tabs.add(IndexHomeNewFragment.newInstance("home"));
        tabs.add(IndexCategoryPro2Fg.newInstance());
        tabs.add(IndexDdqNewFragment.newInstance("ddq"));
        tabs.add(IndexNineNewFragment.newInstance("nine"));
        tabs.add(IndexCollectFragment.newInstance("collect"));
        tabs.add(IndexPersonalCenterFragment.newInstance("personal"));
        // The array must hold at least as many names as there are tabs, since names[i] is read for
        // each one.
        String[] names = getResources().getStringArray(R.array.index_tab_names);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView item = new TextView(this);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> showTab(index));
            // Zero width with weight 1 shares the bar equally among the items.
            bottomBar.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            // Each fragment is added hidden, tagged with its name; all of them exist from the
            // start, so switching never recreates them.
            transaction.add(R.id.frame_index_content, tabs.get(i), names[i]).hide(tabs.get(i));
            // Hints start false, so no tab counts as visible until showTab picks one.
            tabs.get(i).setUserVisibleHint(false);
        }
        // commitNow adds the fragments synchronously, before onPostCreate shows the first tab.
        transaction.commitNow();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 标签页的视图此时已建好，再交给它可见性
        showTab(0);
    }

    /** Shows the tab at index and hands the visibility hints over to it. */
    public void showTab(int index) {
        // Clicking the tab already shown does nothing, so its hint is not set again.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            if (i == index) {
                transaction.show(tabs.get(i));
            } else {
                transaction.hide(tabs.get(i));
            }
            ((TextView) bottomBar.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.color_tab_selected : R.color.color_tab_normal));
        }
        // Committed at once, so the new tab is shown before its hint changes.
        transaction.commitNow();
        // The old tab loses its hint before the new one gains it, so at most one tab holds a true
        // hint after this.
        if (current >= 0) {
            tabs.get(current).setUserVisibleHint(false);
        }
        current = index;
        // Stored as a string; tab 2, for example, is stored as "2".
        MainPageState.setState(String.valueOf(index));
        tabs.get(index).setUserVisibleHint(true);
    }

    /** Reloads the hot search keywords the tabs share. */
    public void refreshHomeData() {
        // Only logs the list size or the error; the list itself is not kept here.
        HomePresenter.loadHotSearch(this).subscribe(list -> LogUtil.log("IndexActivity-hot-search-->" + list.size()),
                throwable -> LogUtil.e("IndexActivity-hot-search-->" + throwable));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从其他页面回到前台（如登录后）：当前标签页按登录状态刷新，与切换标签相同
        if (current >= 0) {
            tabs.get(current).setUserVisibleHint(true);
        }
    }

    /** The home tab shows its login-dependent state again. */
    public void refreshHomeState() {
        // Does nothing unless the home tab is current.
        if (current == 0) {
            tabs.get(0).setUserVisibleHint(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the home tab, a back key is consumed only when the home fragment reports it handled;
        // otherwise the default key handling runs.
        if (current == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK && IndexHomeNewFragment.handleBackKey(keyCode, event)) {
                return true;
            }
        } else if (!isNotBackKey(keyCode, event)) {
            // 其他标签页按返回键回到首页
            showTab(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the current tab's fragment whether the key should not count as back; true passes the
     * key on to the default handling.
     */
    private boolean isNotBackKey(int keyCode, KeyEvent event) {
        switch (current) {
            case 1:
                return IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
            case 2:
                return IndexDdqNewFragment.isNotBackKey(keyCode, event);
            case 3:
                return IndexNineNewFragment.isNotBackKey(keyCode, event);
            case 4:
                // 收藏页没有自己的返回键处理
                return keyCode != KeyEvent.KEYCODE_BACK;
            case 5:
                return IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
            // Reached for -1 or an unknown index. Home never gets here, because onKeyDown handles
            // it first.
            default:
                return true;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent.
        setIntent(intent);
        // Before the first tab is shown, the intent is only stored.
        if (current >= 0) {
            tabs.get(current).onNewIntent(intent);
        }
    }
}
