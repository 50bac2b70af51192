/*
 * Sends statistics events to the log and builds "-"-joined route strings from a parent route and a
 * name.
 */
package com.sybevio.shoppingguide.util.stat.track.event;

import android.content.Context;
import android.text.TextUtils;

import com.sybevio.shoppingguide.util.common.LogUtil;

/**
 * Statistics routes ("parent-child" paths of pages and events). No statistics service is part of
 * this app, so sent events go to the log.
 */
public class RouteBuilder {

    public static void sendEvent(Context context, String type, String name, String value, String source, String extra) {
        // The five fields are joined by "|" in argument order; a null field appears as "null".
        LogUtil.log("StatEvent-->" + type + "|" + name + "|" + value + "|" + source + "|" + extra);
    }

    /** A new route of the name alone when isRoot, else the name appended to the parent route. */
    public static String buildRoute(boolean isRoot, String parent, String name) {
        // Parent "home" with name "banner" gives "home-banner"; TextUtils.isEmpty also catches a
        // null parent, so a missing parent gives the name alone.
        return isRoot || TextUtils.isEmpty(parent) ? name : parent + "-" + name;
    }
}
