/*
 * Opens the search screen, passing where the search came from, the statistics route and a
 * hot-search entry as extras under fixed string keys.
 */
package com.sybevio.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;

import com.sybevio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.sybevio.shoppingguide.page.search.SearchActivity;

public class SearchNavigator {

    public static void startSearch(Activity activity, String from, String eventRoute, Goods_Search_Hot_New hotSearch) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // These key strings must match the ones the search screen reads; nothing here shares them
        // as constants.
        intent.putExtra("intent_search_from", from);
        intent.putExtra("event_route", eventRoute);
        intent.putExtra("hot_search", hotSearch);
        activity.startActivity(intent);
    }
}
