package com.sybevio.shoppingguide.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the app's API server (not the real one): a small HTTP server on 127.0.0.1 that
 * answers the routes the app calls from the data file standin-data.json and from what it was sent.
 * A request's route is its "r" parameter, or else its path. Answers are the app's envelope
 * {"status":0,"msg":"","data":...}; a route that fails answers a non-zero status and a message.
 */
public class StandInServer {

    /** One route: computes the answer's data from the request's parameters. */
    public interface Route {
        Object answer(Map<String, String> params) throws Failure;
    }

    /** A route's refusal, sent as the envelope's status and message. */
    public static class Failure extends Exception {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final Gson GSON = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    final JsonObject data;

    private StandInServer(int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                StandInServer.class.getResourceAsStream("standin-data.json"), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, JsonObject.class);
        }
        ShareRoutes.register(this);
        DetailRoutes.register(this);
        HomeRoutes.register(this);
        CategoryRoutes.register(this);
        DdqRoutes.register(this);
        NineRoutes.register(this);
        PersonalRoutes.register(this);
        RankRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.createContext("/img/", exchange -> send(exchange, 200, "image/png",
                DetailRoutes.placeholder(exchange.getRequestURI().getPath())));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts a server on the port given (0: a free one). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void route(String name, Route route) {
        routes.put(name, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String name = params.containsKey("r") ? params.get("r") : exchange.getRequestURI().getPath().substring(1);
        Route route = routes.get(name);
        int code = 200;
        Map<String, Object> body = new LinkedHashMap<>();
        if (route == null) {
            code = 404;
            body.put("status", 404);
            body.put("msg", "no route " + name);
        } else {
            try {
                Object answer = route.answer(params);
                body.put("status", 0);
                body.put("msg", "");
                body.put("data", answer);
            } catch (Failure failure) {
                body.put("status", failure.status);
                body.put("msg", failure.getMessage());
            } catch (RuntimeException e) {
                code = 500;
                body.put("status", 500);
                body.put("msg", String.valueOf(e));
            }
        }
        send(exchange, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String encoded, Map<String, String> into) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The logged-in user the request names, or a Failure when it names none the data knows. */
    JsonObject user(Map<String, String> params) throws Failure {
        String id = params.get("user_id");
        if (id != null) {
            for (com.google.gson.JsonElement user : data.getAsJsonArray("users")) {
                if (id.equals(user.getAsJsonObject().get("id").getAsString())) {
                    return user.getAsJsonObject();
                }
            }
        }
        throw new Failure(401, "not logged in");
    }

    static int intParam(Map<String, String> params, String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
