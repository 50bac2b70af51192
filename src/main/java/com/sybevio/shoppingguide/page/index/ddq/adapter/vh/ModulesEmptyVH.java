/*
 * RecyclerView holder for a placeholder row that shows nothing of its own. The constructor binds
 * frame_empty_base through its ViewBinder, then keeps the activity and that activity's application
 * context.
 */
package com.sybevio.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app410367.R;

/**
 * 首页-无数据 空/异常 Item
 * 详解：占位，不做显示
 */

public class ModulesEmptyVH extends RecyclerView.ViewHolder {

    private Context context;
    private Activity activity;

    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    public ModulesEmptyVH(View itemView, Activity activity) {
        super(itemView);

        ButterKnife.bind(this,itemView);

        this.activity = activity;
        // The activity argument must not be null, or this line throws a NullPointerException.
        this.context = this.activity.getApplicationContext();
    }
}
