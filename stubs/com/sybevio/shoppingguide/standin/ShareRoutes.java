package com.sybevio.shoppingguide.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * STAND-IN routes of the share pages: saved posters are kept in memory beside the share history
 * of the data file, per user; statistics and history are computed from them.
 */
class ShareRoutes {
    private final List<Map<String, String>> shares = new ArrayList<>();
    private int nextId;

    static void register(StandInServer server) {
        ShareRoutes routes = new ShareRoutes();
        for (JsonElement element : server.data.getAsJsonArray("shares")) {
            Map<String, String> share = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                share.put(field.getKey(), field.getValue().getAsString());
            }
            routes.shares.add(share);
        }
        routes.nextId = routes.shares.size() + 1;
        server.route("details/save-goods-share-img", params -> routes.save(server.user(params), params));
        server.route("share/statistics", params -> routes.statistics(server.user(params)));
        server.route("share/history", params -> routes.history(server.user(params), params));
        server.route("share/status", params -> server.user(params).get("share_status").getAsString());
    }

    private synchronized Object save(JsonObject user, Map<String, String> params) throws StandInServer.Failure {
        String goodsId = params.get("goodsid");
        if (goodsId == null || goodsId.isEmpty()) {
            throw new StandInServer.Failure(1, "goodsid missing");
        }
        Map<String, String> share = new LinkedHashMap<>();
        share.put("id", "s" + nextId++);
        share.put("user_id", user.get("id").getAsString());
        share.put("goodsid", goodsId);
        share.put("type", params.get("type"));
        share.put("has_quan", params.get("has_quan"));
        share.put("img", params.get("imgs"));
        // a new share has led to no order yet, so it has no status
        share.put("status", "");
        share.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date()));
        shares.add(share);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", share.get("id"));
        return answer;
    }

    private synchronized List<Map<String, String>> sharesOf(JsonObject user) {
        List<Map<String, String>> own = new ArrayList<>();
        for (int i = shares.size() - 1; i >= 0; i--) {
            if (shares.get(i).get("user_id").equals(user.get("id").getAsString())) {
                own.add(shares.get(i));
            }
        }
        return own;
    }

    private Object statistics(JsonObject user) {
        int orders = 0;
        List<Map<String, String>> own = sharesOf(user);
        for (Map<String, String> share : own) {
            if (!share.get("status").isEmpty()) {
                orders++;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("share_num", own.size());
        answer.put("order_num", orders);
        return answer;
    }

    private Object history(JsonObject user, Map<String, String> params) {
        String status = params.containsKey("status") ? params.get("status") : "";
        String date = params.containsKey("date") ? params.get("date") : "";
        List<Map<String, String>> matching = new ArrayList<>();
        for (Map<String, String> share : sharesOf(user)) {
            if ((status.isEmpty() || status.equals("ALL") || status.equals(share.get("status")))
                    && share.get("date").startsWith(date)) {
                matching.add(share);
            }
        }
        int pageSize = Math.max(1, StandInServer.intParam(params, "pageSize", 10));
        int from = (Math.max(1, StandInServer.intParam(params, "pageNo", 1)) - 1) * pageSize;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total", matching.size());
        answer.put("list", matching.subList(Math.min(from, matching.size()), Math.min(from + pageSize, matching.size())));
        return answer;
    }
}
