package com.sybevio.shoppingguide.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * STAND-IN routes of the snap-up ranking: its categories, and a category's goods in rank order
 * with the ranking's deadline (the end of today) and the server's time.
 */
class RankRoutes {

    static void register(StandInServer server) {
        server.route("rank/categories", params -> {
            JsonArray answer = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("snap_up")) {
                JsonObject category = element.getAsJsonObject().deepCopy();
                category.remove("goods");
                answer.add(category);
            }
            return answer;
        });
        server.route("rank/list", params -> {
            for (JsonElement element : server.data.getAsJsonArray("snap_up")) {
                JsonObject category = element.getAsJsonObject();
                if (category.get("id").getAsString().equals(params.get("cid"))) {
                    JsonArray goods = new JsonArray();
                    for (JsonElement id : category.getAsJsonArray("goods")) {
                        goods.add(HomeRoutes.goodsCard(server, DetailRoutes.goods(server, id.getAsString())));
                    }
                    long now = System.currentTimeMillis() / 1000;
                    JsonObject answer = new JsonObject();
                    answer.addProperty("banner", "");
                    answer.addProperty("server_time", now);
                    answer.addProperty("deadline", now - now % 86400 + 86400);
                    answer.add("data", goods);
                    return answer;
                }
            }
            throw new StandInServer.Failure(404, "no category " + params.get("cid"));
        });
    }
}
