/*
 * Stand-in for the app's API server, which can't be had here. It serves Constant's addresses on
 * localhost and computes every answer from data.json beside this file and from its own view
 * counts; an image address gets placeholder.png. The start and the tests run it with start(port).
 */
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ApiServer {

    private static final String DIR = "stubs/apiserver/";

    static class Playlist {
        String pid, category_name, playlist_name, date;
        int views;
        boolean featured;
        List<Map<String, String>> videos;
    }

    static class Data {
        List<Playlist> playlists;
    }

    private static HttpServer server;
    private static List<Playlist> playlists;
    private static Map<String, Integer> videoViews;
    private static byte[] placeholder;
    private static String base;

    /**
     * Loads the data and serves it on the port; a second call finds it running.
     */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        String json = new String(Files.readAllBytes(Paths.get(DIR, "data.json")), StandardCharsets.UTF_8);
        playlists = new Gson().fromJson(json, Data.class).playlists;
        videoViews = new HashMap<>();
        for (Playlist playlist : playlists) {
            for (Map<String, String> video : playlist.videos) {
                videoViews.put(video.get("id"), 0);
            }
        }
        placeholder = Files.readAllBytes(Paths.get(DIR, "placeholder.png"));
        base = "http://localhost:" + port + "/";
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    public static synchronized int playlistViews(String pid) {
        return find(pid).views;
    }

    public static synchronized int videoViews(String id) {
        return videoViews.get(id);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        byte[] body = placeholder;
        String type = "image/png";
        int status = 200;
        if (!path.startsWith("/img/")) {
            Object answer = answer(path, query == null ? "" : query.substring(query.indexOf('=') + 1));
            body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json";
            status = answer == null ? 404 : 200;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static synchronized Object answer(String path, String value) {
        Stream<Playlist> all = playlists.stream();
        if (path.startsWith("/category/")) {
            String name = path.substring("/category/".length());
            return list(all.filter(p -> p.category_name.equalsIgnoreCase(name)));
        }
        switch (path) {
            case "/latest":
                return list(all.sorted(Comparator.comparing((Playlist p) -> p.date).reversed()));
            case "/popular":
                return list(all.sorted(Comparator.comparing((Playlist p) -> p.views).reversed()));
            case "/featured":
                return list(all.filter(p -> p.featured));
            case "/search":
                return list(all.filter(p -> p.playlist_name.toLowerCase().contains(value.toLowerCase())));
            case "/playlist":
                Playlist playlist = find(value);
                return playlist == null ? null : Collections.singletonMap("YOUTUBE_PLAYLIST", playlist.videos);
            case "/view/playlist":
                playlist = find(value);
                return playlist == null ? null : ++playlist.views;
            case "/view/video":
                return videoViews.computeIfPresent(value, (id, views) -> views + 1);
        }
        return null;
    }

    private static Playlist find(String pid) {
        return playlists.stream().filter(p -> p.pid.equals(pid)).findFirst().orElse(null);
    }

    /**
     * The playlists as the app's Category reads them.
     */
    private static Map<String, Object> list(Stream<Playlist> selected) {
        return Collections.singletonMap("YOUTUBE_PLAYLIST", selected.map(p -> {
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("pid", p.pid);
            entry.put("playlist_name", p.playlist_name);
            entry.put("playlist_image", base + "img/" + p.pid + ".png");
            entry.put("category_name", p.category_name);
            return entry;
        }).collect(Collectors.toList()));
    }
}
