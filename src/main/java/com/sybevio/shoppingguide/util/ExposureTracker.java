/*
 * Collects goods exposures in two steps. recordExposure walks the list's views, including nested
 * ones. For each goods tag not yet in the map, it appends the id, title and time to the caller's
 * lists and adds a map entry. flushExposure later turns the map into id|count|position lines, adds
 * the new ones to data and logs them. The caller owns all the lists and the map and must pass the
 * same ones each time.
 */
package com.sybevio.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.sybevio.shoppingguide.util.common.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * Goods exposure statistics: which goods a list showed, and when. Lists tag each goods view with
 * its goods. No statistics service is part of this app, so a flush goes to the log.
 */
public class ExposureTracker {

    /**
     * Records the goods now in view from the first visible position on, each once: its id, name and
     * time in the lists, and in the map its id with the list's item count and that position.
     */
    public static void recordExposure(int firstVisible, String itemCount, int threshold, List<String> ids,
                                      List<String> names, List<String> times, Map<String, String> map,
                                      RecyclerView list) {
        // getChildCount counts only the list's attached child views, not its whole data.
        for (int i = 0; i < list.getChildCount(); i++) {
            record(list.getChildAt(i), firstVisible, itemCount, ids, names, times, map);
        }
    }

    private static void record(View view, int firstVisible, String itemCount, List<String> ids, List<String> names,
                               List<String> times, Map<String, String> map) {
        if (view.getTag() instanceof NormGoodsBean) {
            NormGoodsBean goods = (NormGoodsBean) view.getTag();
            // The map's keys are the ids already recorded, so goods scrolled back into view are
            // not added twice.
            if (!map.containsKey(goods.getId())) {
                ids.add(goods.getId());
                names.add(goods.getTitle());
                times.add(String.valueOf(System.currentTimeMillis()));
                // With item count 40 and first visible 12, the value is 40|12.
                map.put(goods.getId(), itemCount + "|" + firstVisible);
            }
        }
        // Views are searched to any depth, so a goods tag on a slot inside a row is still found.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                record(group.getChildAt(i), firstVisible, itemCount, ids, names, times, map);
            }
        }
    }

    /** Once more than minCount goods are recorded, sends those not sent yet into data and the log. */
    public static void flushExposure(int minCount, List<String> data, Map<String, String> map) {
        // With minCount 5, five recorded goods do nothing, and a sixth triggers the flush.
        if (map.size() <= minCount) {
            return;
        }
        // The lines from index before onward are the ones added in this call.
        int before = data.size();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String line = entry.getKey() + "|" + entry.getValue();
            // Each line goes in only once. For id 7, count 40 and position 12, the line is
            // 7|40|12.
            if (!data.contains(line)) {
                data.add(line);
            }
        }
        // Nothing is logged when every line was already in data.
        if (data.size() > before) {
            LogUtil.log("Exposure-->" + data.subList(before, data.size()));
        }
    }
}
