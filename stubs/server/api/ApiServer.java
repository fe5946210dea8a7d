/*
 * Replacement backend for the app (the real one can't be had here). It keeps its state in memory,
 * loads its master data from data.json beside it and computes every answer from that state and the
 * request. It speaks HTTPS with the certificate from Tunnel.keyStore(); the app reaches it through
 * the JVM proxy setting (https.proxyHost/https.proxyPort) pointed at a Tunnel, and routing uses the
 * URI's path.
 */
package api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    /** One endpoint: answers a call, or throws {@link Reply} for an early answer. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            // "api/getTrips/{TripId}" matches "/api/getTrips/12" and hands TripId on as a path parameter.
            this.pattern = Pattern.compile("/" + path.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)"));
            this.handler = handler;
        }
    }

    private static final Map<HttpServer, Store> STORES = new java.util.WeakHashMap<>();

    final Store store;
    private final List<Route> routes = new ArrayList<>();

    ApiServer(Store store) {
        this.store = store;
        SessionApi.register(this);
        TripApi.register(this);
        ExpenseApi.register(this);
    }

    /** Adds an endpoint; method is "GET", "POST" or "*" for any. */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    public static HttpServer start(int port) throws IOException {
        ApiServer api = new ApiServer(Store.load());
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(Tunnel.context()));
        server.createContext("/", api::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        synchronized (STORES) {
            STORES.put(server, api.store);
        }
        return server;
    }

    /** The state behind a started server, for tests that check what a call stored. */
    public static Store storeOf(HttpServer server) {
        synchronized (STORES) {
            return STORES.get(server);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Tunnel tunnel = Tunnel.open(port, start(0).getAddress());
        System.out.println("Replacement server: proxy on 127.0.0.1:" + tunnel.port()
                + ", certificate in " + Tunnel.keyStore() + " (PKCS12, password " + Tunnel.PASSWORD + ")");
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Reply early) {
            reply = early;
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject body = new JsonObject();
            body.addProperty("statusCode", 500);
            body.addProperty("message", "Server error: " + e);
            reply = Reply.json(500, body);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (m.matches() && (route.method.equals("*") || route.method.equals(method))) {
                Call call = new Call(store, exchange, readAll(exchange.getRequestBody()));
                for (String name : groupNames(route.pattern.pattern())) {
                    call.pathParams.put(name, URLDecoder.decode(m.group(name), "UTF-8"));
                }
                synchronized (store) {
                    return route.handler.handle(call);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", 400);
        body.addProperty("message", "No such endpoint: " + method + " " + path);
        return Reply.json(400, body);
    }

    private static List<String> groupNames(String regex) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\(\\?<(\\w+)>").matcher(regex);
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: its query, form or JSON body, path parameters and the caller's session. */
    public static final class Call {
        public final Store store;
        public final String method;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public final JsonElement json;
        public final String appToken;

        Call(Store store, HttpExchange exchange, byte[] body) throws IOException {
            this.store = store;
            this.method = exchange.getRequestMethod();
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            String text = new String(body, StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            this.form = type.contains("x-www-form-urlencoded") ? parseForm(text) : new LinkedHashMap<>();
            this.json = type.contains("json") && !text.trim().isEmpty() ? JsonParser.parseString(text) : null;
            this.appToken = exchange.getRequestHeaders().getFirst("AppToken");
        }

        /** The form field, else the query parameter, else the JSON body's field, else null. */
        public String param(String name) {
            if (form.containsKey(name)) {
                return form.get(name);
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (json != null && json.isJsonObject() && json.getAsJsonObject().has(name)
                    && !json.getAsJsonObject().get(name).isJsonNull()) {
                JsonElement value = json.getAsJsonObject().get(name);
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            return null;
        }

        /** The signed-in employee; a missing or ended AppToken answers HTTP 404, as the app expects. */
        public JsonObject employee() throws Reply {
            JsonObject employee = store.sessionEmployee(appToken);
            if (employee == null) {
                throw Reply.notFound("You are not authorised or Login from another device");
            }
            return employee;
        }

        private static Map<String, String> parseForm(String text) throws IOException {
            Map<String, String> map = new LinkedHashMap<>();
            if (text == null || text.isEmpty()) {
                return map;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
            return map;
        }
    }

    /** An answer: JSON with its HTTP status, or raw bytes such as a picture. */
    public static final class Reply extends Exception {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            super(null, null, false, false);
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        /** HTTP 200 with statusCode 200 and the given data. */
        public static Reply ok(JsonElement data) {
            JsonObject body = new JsonObject();
            body.addProperty("statusCode", 200);
            body.add("data", data);
            return json(200, body);
        }

        /** HTTP 200 with statusCode 200, a message and the given data. */
        public static Reply ok(String message, JsonElement data) {
            JsonObject body = new JsonObject();
            body.addProperty("statusCode", 200);
            body.addProperty("message", message);
            body.add("data", data);
            return json(200, body);
        }

        /** A refusal the app shows: HTTP 200 (so the app reads the body) with statusCode and message. */
        public static Reply fail(int statusCode, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("statusCode", statusCode);
            body.addProperty("message", message);
            return json(200, body);
        }

        /** HTTP 404: the app's "logged in elsewhere" path, only for a missing or ended AppToken. */
        public static Reply notFound(String message) {
            JsonObject body = new JsonObject();
            body.addProperty("statusCode", 404);
            body.addProperty("message", message);
            return json(404, body);
        }

        public static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }
    }
}
