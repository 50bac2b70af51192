/*
 * Supplies the home presenter with the header views, the tab pager and tab row, the category grid,
 * the network error view and the float ad. The host fragment is needed for its child fragment
 * manager, which holds the tab pages.
 */
package com.sybevio.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.sybevio.shoppingguide.ui.widget.HackyViewPager;
import com.sybevio.shoppingguide.ui.widget.MyGridView;
import com.sybevio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {
    TextView getSearchRecommendView();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignedBase();

    View getPlaceholderView();

    View getMsgPoint();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyButton();

    Activity getHostActivity();

    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    /**
     * A non-null value means the page's views still exist; the presenter drops answers and timer
     * ticks otherwise.
     */
    LinearLayout getNetErrorView();

    LinearLayout getFloatBase();

    LinearLayout getFloatClose();

    SuperDraweeView getFloatImage();
}
