/*
 * Answers a small JSON API through the JDK HTTP server on loopback, at the port of the app's base
 * URL, starting from seed.json and changing that state in place. Each request is recorded as
 * method and path in requests, then handled under the lock on state. After a logout, /profile
 * answers 401; a post edit applies only when its rev matches, else 409.
 */
package com.brivivel.android.app.stubs;

import android.content.Context;
import android.net.Uri;

import com.brivivel.android.app.R;
import com.google.gson.JsonArray;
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
import java.util.List;

/**
 * Stand-in for the app's API server, which can't be had here: it keeps its state from seed.json
 * and really updates it. Tests start it on the port of R.string.api_base_url.
 */
public class StubServer {

    public final JsonObject state;
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean loggedOut;
    private final HttpServer http;

    public StubServer(Context context) throws IOException {
        try (FileReader seed = new FileReader("stubs/server/seed.json")) {
            state = new JsonParser().parse(seed).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", Uri.parse(context.getString(R.string.api_base_url)).getPort()), 0);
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
        JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        requests.add(method + " " + path);
        JsonElement answer = JsonNull.INSTANCE;
        int code = 200;
        synchronized (state) {
            if (path.equals("/profile")) {
                if (loggedOut) code = 401; else answer = profile();
            } else if (path.startsWith("/profile/settings/")) {
                profile().getAsJsonObject("settings").addProperty(path.substring(18), body.getAsString());
            } else if (path.equals("/logout")) {
                loggedOut = true;
            } else if (path.equals("/config")) {
                answer = state.get("config");
            } else if (path.startsWith("/sessions/") && path.endsWith("/polls")) {
                JsonElement polls = state.getAsJsonObject("polls").get(path.split("/")[2]);
                JsonObject items = new JsonObject();
                items.add("items", polls == null ? new JsonArray() : polls);
                answer = items;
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
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
