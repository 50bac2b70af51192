package com.sybevio.shoppingguide.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN routes of the home tab: header config, hot search words, the user's sign and message
 * state, the tabs, the pick list (two orders, a pushed goods first) and the web columns' pages.
 */
class HomeRoutes {

    static void register(StandInServer server) {
        server.route("home/index", params -> {
            JsonObject home = server.data.getAsJsonArray("home").get(0).getAsJsonObject().deepCopy();
            if (!home.get("float_image").getAsString().isEmpty()) {
                home.addProperty("float_image", server.url() + home.get("float_image").getAsString());
            }
            return home;
        });
        server.route("home/hot-search", params -> server.data.get("hot_search"));
        server.route("user/state", params -> {
            JsonObject user = server.user(params);
            JsonObject state = new JsonObject();
            state.add("signed", user.get("signed"));
            state.add("unread", user.get("unread"));
            return state;
        });
        server.route("home/tabs", params -> server.data.get("home_tabs"));
        server.route("home/pick", params -> pick(server, params));
        server.route("home/web-column", params -> {
            for (JsonElement column : server.data.getAsJsonArray("web_columns")) {
                if (column.getAsJsonObject().get("id").getAsString().equals(params.get("id"))) {
                    return column.getAsJsonObject().get("html");
                }
            }
            throw new StandInServer.Failure(404, "no column " + params.get("id"));
        });
    }

    private static Object pick(StandInServer server, Map<String, String> params) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("goods")) {
            goods.add(goodsCard(server, element.getAsJsonObject()));
        }
        if ("find".equals(params.get("kind"))) {
            Collections.reverse(goods);
        }
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).get("id").getAsString().equals(params.get("jump"))) {
                goods.add(0, goods.remove(i));
            }
        }
        JsonArray answer = new JsonArray();
        goods.forEach(answer::add);
        return answer;
    }

    /** A goods as the lists show it, with its first picture. */
    static JsonObject goodsCard(StandInServer server, JsonObject goods) {
        JsonObject card = new JsonObject();
        for (String field : new String[]{"id", "title", "price", "original_price", "quan_price"}) {
            card.add(field, goods.get(field));
        }
        card.addProperty("image", server.url() + "/img/goods_" + goods.get("id").getAsString() + "_1.png");
        return card;
    }
}
