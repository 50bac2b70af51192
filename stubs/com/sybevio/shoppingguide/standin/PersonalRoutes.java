package com.sybevio.shoppingguide.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * STAND-IN routes of the personal centre and the favourites tab: the user's info, the configured
 * parts, and each user's favourites, kept in memory from the data file on, with delete.
 */
class PersonalRoutes {
    private final List<JsonObject> favorites = new ArrayList<>();

    static void register(StandInServer server) {
        PersonalRoutes routes = new PersonalRoutes();
        for (JsonElement favorite : server.data.getAsJsonArray("favorites")) {
            routes.favorites.add(favorite.getAsJsonObject());
        }
        server.route("user/info", params -> {
            JsonObject user = server.user(params).deepCopy();
            user.addProperty("avatar", server.url() + user.get("avatar").getAsString());
            return user;
        });
        server.route("personal/config", params -> withImages(server,
                server.data.getAsJsonArray("personal").get(0).getAsJsonObject().deepCopy()));
        server.route("favorite/list", params -> routes.list(server, server.user(params).get("id").getAsString()));
        server.route("favorite/delete", params -> routes.delete(server.user(params).get("id").getAsString(),
                Arrays.asList(params.get("ids").split(","))));
    }

    /** The stand-in's own address before each picture path. */
    private static JsonElement withImages(StandInServer server, JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(item -> withImages(server, item));
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String key : new ArrayList<>(object.keySet())) {
                JsonElement value = object.get(key);
                if (value.isJsonPrimitive() && value.getAsString().startsWith("/img/")) {
                    object.addProperty(key, server.url() + value.getAsString());
                } else {
                    withImages(server, value);
                }
            }
        }
        return element;
    }

    private synchronized JsonArray list(StandInServer server, String userId) throws StandInServer.Failure {
        JsonArray answer = new JsonArray();
        for (JsonObject favorite : favorites) {
            if (favorite.get("user_id").getAsString().equals(userId)) {
                JsonObject card = HomeRoutes.goodsCard(server, DetailRoutes.goods(server, favorite.get("id").getAsString()));
                card.add("invalid", favorite.get("invalid"));
                answer.add(card);
            }
        }
        return answer;
    }

    private synchronized int delete(String userId, List<String> ids) {
        favorites.removeIf(favorite -> favorite.get("user_id").getAsString().equals(userId)
                && ids.contains(favorite.get("id").getAsString()));
        int left = 0;
        for (JsonObject favorite : favorites) {
            if (favorite.get("user_id").getAsString().equals(userId)) {
                left++;
            }
        }
        return left;
    }
}
