package com.sybevio.shoppingguide.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * STAND-IN routes of the rush-buy tab: the rounds, and one round's goods (empty for a round that
 * has none).
 */
class DdqRoutes {

    static void register(StandInServer server) {
        server.route("ddq/rounds", params -> {
            JsonArray answer = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("ddq_rounds")) {
                JsonObject round = element.getAsJsonObject().deepCopy();
                round.remove("goods");
                answer.add(round);
            }
            return answer;
        });
        server.route("ddq/round-goods", params -> {
            for (JsonElement element : server.data.getAsJsonArray("ddq_rounds")) {
                JsonObject round = element.getAsJsonObject();
                if (round.get("round").getAsString().equals(params.get("round"))) {
                    JsonArray list = new JsonArray();
                    for (JsonElement id : round.getAsJsonArray("goods")) {
                        list.add(HomeRoutes.goodsCard(server, DetailRoutes.goods(server, id.getAsString())));
                    }
                    JsonObject answer = new JsonObject();
                    answer.addProperty("current_round", round.get("round").getAsString());
                    answer.add("is_started", round.get("is_started"));
                    answer.add("list", list);
                    answer.add("banner", new JsonArray());
                    return answer;
                }
            }
            throw new StandInServer.Failure(404, "no round " + params.get("round"));
        });
    }
}
