/*
 * Local stand-in for the two servers the app calls, neither of which can be reached here: the
 * app's settings server (GET /{packageName}) and the YouTube Data API's playlistItems list
 * (GET /v3/playlistItems). It answers from the files of a data folder, which a user can replace:
 *   settings/{packageName}.json   the settings, served as they are;
 *   playlists/{playlistId}.jsonl  a playlist's items, one item a line, shaped as the API gives them.
 * Page tokens are the index of the page's first item.
 * Run: java stubs/server/standin/StandInServer.java [port, 8080] [data folder, stubs/data]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class StandInServer {

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v3/playlistItems", exchange -> playlistItems(exchange, data));
        server.createContext("/", exchange -> {
            File settings = new File(data, "settings/" + exchange.getRequestURI().getPath().substring(1) + ".json");
            if (settings.isFile()) {
                send(exchange, 200, Files.readString(settings.toPath()));
            } else {
                send(exchange, 404, "{\"error\":\"no settings for this package\"}");
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/data");
        start(port, data);
        System.out.println("Stand-in servers on http://127.0.0.1:" + port + "/, data from " + data);
    }

    private static void playlistItems(HttpExchange exchange, File data) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(decode(parts[0]), parts.length > 1 ? decode(parts[1]) : "");
        }
        String playlistId = query.get("playlistId");
        // Only the presence of key is checked, and any value passes, while the YouTube Data API
        // rejects a key it does not recognise. The part parameter is ignored and each item line is
        // sent whole, while the API answers 400 without part and returns only the parts named.
        if (query.get("key") == null || playlistId == null) {
            send(exchange, 400, error(400, "key and playlistId are required"));
            return;
        }
        File file = new File(data, "playlists/" + playlistId + ".jsonl");
        if (!file.isFile()) {
            send(exchange, 404, error(404, "playlist not found"));
            return;
        }
        List<String> items = Files.readAllLines(file.toPath()).stream()
                .filter(line -> !line.isBlank()).collect(Collectors.toList());
        int from;
        int max;
        try {
            from = Integer.parseInt(query.getOrDefault("pageToken", "0"));
            max = Math.min(50, Integer.parseInt(query.getOrDefault("maxResults", "5")));
        } catch (NumberFormatException e) {
            from = -1;
            max = 0;
        }
        if (from < 0 || from > items.size() || max < 0) {
            send(exchange, 400, error(400, "invalid pageToken or maxResults"));
            return;
        }
        int to = Math.min(items.size(), from + max);
        StringBuilder json = new StringBuilder("{\"kind\":\"youtube#playlistItemListResponse\",");
        if (to < items.size()) {
            json.append("\"nextPageToken\":\"").append(to).append("\",");
        }
        json.append("\"pageInfo\":{\"totalResults\":").append(items.size()).append(",\"resultsPerPage\":").append(max)
                .append("},\"items\":[").append(String.join(",", items.subList(from, to))).append("]}");
        send(exchange, 200, json.toString());
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String error(int code, String message) {
        return "{\"error\":{\"code\":" + code + ",\"message\":\"" + message + "\"}}";
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
