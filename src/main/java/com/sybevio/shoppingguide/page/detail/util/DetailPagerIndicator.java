/*
 * Shows which page of a ViewPager is selected in a row of dot views. Of the listener callbacks,
 * only onPageSelected acts. It walks the first pageCount dots, turns the one matching the position
 * into a 15×5dp selected pill, and resets each other dot to a 5×5dp normal dot, all with 2.5dp
 * side margins.
 */
package com.sybevio.shoppingguide.page.detail.util;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.util.common.DimenUtil;

import java.util.List;

public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {
    private List<View> dots;
    private int pageCount;

    /**
     * dots needs at least pageCount views, or get(i) throws IndexOutOfBoundsException. With
     * pageCount 0 the loop never runs, so the modulo is never evaluated.
     */
    public DetailPagerIndicator(List<View> dots, int pageCount) {
        this.dots = dots;
        this.pageCount = pageCount;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < pageCount; i++) {
            // The modulo folds positions beyond the dot count back onto the dots, e.g. pageCount 3
            // and position 7 give 7 % 3 = 1, the second dot.
            if (position % pageCount == i) {
                // Each dot gets a fresh params object, replacing whatever size and margins it had
                // before.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                params.leftMargin = DimenUtil.dp2px(2.5);
                params.rightMargin = DimenUtil.dp2px(2.5);
                params.height = DimenUtil.dp2px(5.0);
                params.width = DimenUtil.dp2px(15.0);
                dots.get(i).setLayoutParams(params);
                dots.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_selected);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                params.leftMargin = DimenUtil.dp2px(2.5);
                params.rightMargin = DimenUtil.dp2px(2.5);
                params.height = DimenUtil.dp2px(5.0);
                params.width = DimenUtil.dp2px(5.0);
                dots.get(i).setLayoutParams(params);
                dots.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
