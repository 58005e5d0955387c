// Stand-in for the themes API server that ApiConfig.baseUrl names, which can't be reached here.
// Serves GET /themes from themes.json and GET /images/<name>.png from images/ (test classpath)
// on 127.0.0.1 at a free port; image paths in the data are answered as URLs on this server.
package themes.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public final class ThemesServer {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final HttpServer server;
    private final List<Map<String, Object>> themes;
    /** The headers of the last request, for checking what the client sent. */
    public volatile Headers lastRequestHeaders;

    @SuppressWarnings("unchecked")
    private ThemesServer() throws IOException {
        try (InputStream in = Objects.requireNonNull(getClass().getResourceAsStream("/themes.json"))) {
            themes = (List<Map<String, Object>>) JSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ThemesServer start() throws IOException {
        return new ThemesServer();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastRequestHeaders = exchange.getRequestHeaders();
        String path = exchange.getRequestURI().getPath();
        boolean get = "GET".equals(exchange.getRequestMethod());
        try (exchange; InputStream image = get && path.matches("/images/[\\w.-]+\\.png")
                ? getClass().getResourceAsStream(path) : null) {
            String type = "text/plain";
            byte[] body = new byte[0];
            int status = 200;
            try {
                if (get && path.equals("/themes")) {
                    body = JSON.toJson(answer(query(exchange.getRequestURI().getRawQuery())))
                            .getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                } else if (image != null) {
                    body = image.readAllBytes();
                    type = "image/png";
                } else {
                    status = 404;
                }
            } catch (RuntimeException e) {
                status = 500;
                body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
        }
    }

    private Object answer(Map<String, String> query) {
        String packageName = query.get("package_name");
        String category = query.get("categories");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> theme : themes) {
            if (packageName != null ? packageName.equals(theme.get("package_name"))
                    : category == null || ((List<?>) theme.get("categories")).stream()
                            .anyMatch(c -> ((Number) c).longValue() == Long.parseLong(category))) {
                found.add(theme);
            }
        }
        if (packageName != null) {
            return resolve(found, null);
        }
        String ordering = query.getOrDefault("ordering", "");
        if (!ordering.isEmpty()) {
            String field = ordering.replaceFirst("^-", "");
            Comparator<Map<String, Object>> order = (a, b) -> a.get(field) instanceof Number x
                    && b.get(field) instanceof Number y ? Double.compare(x.doubleValue(), y.doubleValue())
                    : String.valueOf(a.get(field)).compareTo(String.valueOf(b.get(field)));
            found.sort(ordering.startsWith("-") ? order.reversed() : order);
        }
        int from = Math.min(found.size(), Integer.parseInt(query.getOrDefault("offset", "0")));
        long limit = Long.parseLong(query.getOrDefault("limit", "" + Integer.MAX_VALUE));
        int to = (int) Math.min(found.size(), from + limit);
        return Collections.singletonMap("results", resolve(found.subList(from, to), null));
    }

    /** Copies the data, writing whole numbers as integers and image paths as URLs on this server. */
    private Object resolve(Object value, String key) {
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            map.forEach((k, v) -> copy.put((String) k, resolve(v, (String) k)));
            return copy;
        }
        if (value instanceof List<?> list) {
            return list.stream().map(item -> resolve(item, key)).collect(Collectors.toList());
        }
        if (value instanceof Double number && number == Math.rint(number)) {
            return number.longValue();
        }
        boolean imagePath = "thumbnail".equals(key) || "image".equals(key);
        return imagePath && value instanceof String ? baseUrl() + value : value;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }
}
