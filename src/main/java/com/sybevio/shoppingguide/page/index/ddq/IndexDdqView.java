/*
 * Lists the views and the child fragment manager that the outer paged fragment exposes to its
 * presenter. IndexDdqNewFragment implements it and passes itself to IndexDdqPresenterImpl, which
 * sees only this interface.
 */
package com.sybevio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sybevio.shoppingguide.ui.widget.HackyViewPager;
import com.sybevio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {
    Activity getHostActivity();

    FragmentManager getChildManager();

    RelativeLayout getTabBarLayout();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

}
