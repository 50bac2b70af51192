/*
 * Writes page statistics to the log as one debug line each, with the fields joined by "|".
 */
package com.sybevio.shoppingguide.util.stat;

import com.sybevio.shoppingguide.util.common.LogUtil;

import android.content.Context;

/**
 * Page statistics. No statistics service is part of this app, so the records go to the log.
 */
public class PageStatHelper {

    public static void onPageShow(Context context, String name) {
        LogUtil.log("PageStat-show-->" + name);
    }

    public static void recordPageView(Context context, String index, String from, String name, String id) {
        // recordPageView(context, "1", "home", "detail", "101") logs
        // "PageStat-view-->1|home|detail|101"; a null field appears as "null".
        LogUtil.log("PageStat-view-->" + index + "|" + from + "|" + name + "|" + id);
    }

    public static void recordPageEvent(Context context, String index, String from, String name, String value) {
        LogUtil.log("PageStat-event-->" + index + "|" + from + "|" + name + "|" + value);
    }
}
