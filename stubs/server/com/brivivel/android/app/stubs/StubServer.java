package com.brivivel.android.app.stubs;

import android.content.Context;
import android.net.Uri;

import com.brivivel.android.app.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server, which can't be had here. A JDK HttpServer that keeps its
 * state (profile, posts, ...) from stubs/server/seed.json and really updates it. Tests start it on the
 * port of R.string.api_base_url and read or change its state.
 */
public class StubServer {

    public final JsonObject state;
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean loggedOut;
    private final HttpServer http;

    public static StubServer start(Context context) throws IOException {
        return new StubServer(Uri.parse(context.getString(R.string.api_base_url)).getPort());
    }

    public StubServer(int port) throws IOException {
        try (FileReader seed = new FileReader("stubs/server/seed.json")) {
            state = new JsonParser().parse(seed).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public JsonObject profile() {
        return state.getAsJsonObject("profile");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod(), path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(Uri.decode(kv[0]), kv.length > 1 ? Uri.decode(kv[1]) : "");
        }
        JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        requests.add(method + " " + path);
        JsonElement answer = JsonNull.INSTANCE;
        int code = 200;
        synchronized (state) {
            if (path.equals("/profile")) {
                if (loggedOut) code = 401; else answer = profile();
            } else if (path.equals("/profile/settings")) {
                profile().getAsJsonObject("settings").addProperty(query.get("key"), query.get("value"));
            } else if (path.equals("/logout")) {
                loggedOut = true;
            } else if (path.equals("/posts")) {
                JsonObject posts = state.getAsJsonObject("posts"), post = body.getAsJsonObject();
                post.addProperty("rev", "1");
                posts.add("p" + (posts.size() + 1), post);
            } else if (path.startsWith("/posts/")) {
                JsonObject post = state.getAsJsonObject("posts").getAsJsonObject(path.substring(7)), edit = body.getAsJsonObject();
                if (post == null) {
                    code = 404;
                } else if (!post.get("rev").equals(edit.get("rev"))) {
                    code = 409;
                } else {
                    for (String key : new String[]{"text", "mentions", "hasPhoto"}) post.add(key, edit.get(key));
                    post.addProperty("rev", String.valueOf(post.get("rev").getAsInt() + 1));
                }
            } else {
                code = 404;
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
