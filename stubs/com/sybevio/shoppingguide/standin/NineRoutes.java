package com.sybevio.shoppingguide.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * STAND-IN routes of the 9.9 tab: its entries and tabs, and the goods of a tag ("all": every
 * goods at 29.9 or less).
 */
class NineRoutes {

    static void register(StandInServer server) {
        server.route("nine/index", params -> {
            JsonArray navs = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("nine_navs")) {
                JsonObject nav = element.getAsJsonObject().deepCopy();
                nav.addProperty("image", server.url() + nav.get("image").getAsString());
                navs.add(nav);
            }
            JsonObject answer = new JsonObject();
            answer.add("navs", navs);
            answer.add("tabs", server.data.get("nine_tabs"));
            return answer;
        });
        server.route("nine/goods", params -> {
            String tag = params.get("tag");
            JsonArray answer = new JsonArray();
            if ("all".equals(tag)) {
                for (JsonElement goods : server.data.getAsJsonArray("goods")) {
                    if (goods.getAsJsonObject().get("price").getAsDouble() <= 29.9) {
                        answer.add(HomeRoutes.goodsCard(server, goods.getAsJsonObject()));
                    }
                }
                return answer;
            }
            for (JsonElement element : server.data.getAsJsonArray("nine_tags")) {
                if (element.getAsJsonObject().get("tag").getAsString().equals(tag)) {
                    for (JsonElement id : element.getAsJsonObject().getAsJsonArray("goods")) {
                        answer.add(HomeRoutes.goodsCard(server, DetailRoutes.goods(server, id.getAsString())));
                    }
                    return answer;
                }
            }
            throw new StandInServer.Failure(404, "no tag " + tag);
        });
    }
}
