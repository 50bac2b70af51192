package com.sybevio.shoppingguide.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * STAND-IN route of the category tab: the categories with their level-2 children; pictures are
 * the stand-in's own placeholders.
 */
class CategoryRoutes {

    static void register(StandInServer server) {
        server.route("list/cates", params -> {
            JsonArray answer = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject().deepCopy();
                String image = category.get("image").getAsString();
                category.addProperty("image", image.isEmpty() ? "" : server.url() + image);
                for (JsonElement child : category.getAsJsonArray("children")) {
                    String id = child.getAsJsonObject().get("id").getAsString();
                    child.getAsJsonObject().addProperty("image", server.url() + "/img/cate_" + id + ".png");
                }
                answer.add(category);
            }
            return answer;
        });
    }
}
