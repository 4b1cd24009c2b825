// Stands in for the app's own HTTP server (the gateway its Retrofit services call; no such server
// can be had here). A small working server on 127.0.0.1 built on the JDK's com.sun.net.httpserver:
// it answers the endpoints that have callers in the app from catalog.json and keeps devices,
// sessions, OTP logins, carts, baskets and wishlists in memory. Every answer but a web page's HTML
// is wrapped in the app's envelope {STATUS_CODE, ERROR_CODE, ERROR_MESSAGE, RESPONSE, SESSION}.
// Start alone: java -cp <classes>:<gson jar> server.StandInServer [port]  (or -Dserver.port=N).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class StandInServer {
    public static final int DEFAULT_PORT = 8089;

    /** One request as the handlers see it. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query;
        final Map<String, String> form = new LinkedHashMap<>();
        final List<String> pathParams = new ArrayList<>();
        final HttpExchange exchange;
        final byte[] bytes;
        final Store.Session session;
        final String base;
        JsonElement json = JsonNull.INSTANCE;
        /** Set by a handler whose answer is a page of HTML (for the app's web views), sent as it is. */
        boolean html;

        Call(HttpExchange exchange, byte[] bytes, Store.Session session) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            this.bytes = bytes;
            this.session = session;
            this.base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            if (type.contains("x-www-form-urlencoded") && !text.startsWith("{")) {
                form.putAll(parseForm(text));
            } else if (text.startsWith("{") || text.startsWith("[")) {
                json = JsonParser.parseString(text);
            }
        }

        JsonObject body() {
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** A value from the query, the form fields or the top level of a JSON body. */
        String param(String name) {
            String value = query.containsKey(name) ? query.get(name) : form.get(name);
            return value != null ? value : Json.str(body(), name);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    /** A refused request: answered with this HTTP status and an error envelope. */
    static final class Refusal extends Exception {
        final int status;
        final String code;

        Refusal(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    interface Handler {
        JsonElement answer(Call call) throws Refusal;
    }

    private final Map<Pattern, Handler> routes = new LinkedHashMap<>();
    private final HttpServer http;
    final Store store = new Store();
    final Catalog catalog;

    private StandInServer(int port) throws IOException {
        catalog = Catalog.load();
        new Routes(this).register();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on the loopback address; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's client is pointed at, ending in '/'. */
    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", DEFAULT_PORT);
        StandInServer server = start(port);
        Store.LOG.info("stand-in server listening on " + server.baseUrl());
    }

    /** Registers a handler for "METHOD path"; {name} in the path matches one segment. */
    void on(String method, String path, Handler handler) {
        routes.put(Pattern.compile(method + " " + path.replaceAll("\\{[^}]+}", "([^/]+)")), handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            if (exchange.getRequestURI().getPath().matches("/(images|bundles)/.*")) {
                serveFile(exchange);
                return;
            }
            byte[] bytes = readBody(exchange);
            Store.Session session = store.session(exchange.getRequestHeaders().getFirst("sn"));
            Call call = new Call(exchange, bytes, session);
            Store.LOG.fine(call.method + " " + call.path);
            JsonObject envelope;
            int status = 200;
            try {
                JsonElement answer = dispatch(call);
                if (call.html) {
                    send(exchange, 200, "text/html; charset=UTF-8", answer.getAsString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                envelope = Json.o("STATUS_CODE", 200, "RESPONSE", answer);
            } catch (Refusal refusal) {
                status = refusal.status;
                envelope = Json.o("STATUS_CODE", status, "ERROR_CODE", status, "ERROR_MESSAGE", refusal.getMessage(),
                        "RESPONSE", Json.o("message", refusal.getMessage(), "errorCode", refusal.code));
            }
            envelope.addProperty("REQUEST-ID", Store.token(8));
            // The app reads the config's hash here and fetches the config when it changes.
            envelope.add("META_INFO", Json.o("appConfigHash", catalog.configHash));
            envelope.add("SESSION", Routes.sessionJson(session));
            send(exchange, status, "application/json; charset=UTF-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            Store.LOG.log(Level.WARNING, "failed " + exchange.getRequestURI(), e);
            send(exchange, 500, "application/json; charset=UTF-8",
                    Json.o("STATUS_CODE", 500, "ERROR_CODE", 500, "ERROR_MESSAGE", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement dispatch(Call call) throws Refusal {
        String key = call.method + " " + call.path;
        for (Map.Entry<Pattern, Handler> route : routes.entrySet()) {
            Matcher m = route.getKey().matcher(key);
            if (m.matches()) {
                for (int i = 1; i <= m.groupCount(); i++) {
                    call.pathParams.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
                }
                return route.getValue().answer(call);
            }
        }
        throw new Refusal(404, "NOT_FOUND", "No such endpoint: " + key);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        if (!name.matches("images/[A-Za-z0-9_-]+\\.png|bundles/[A-Za-z0-9_-]+\\.js")) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        try (InputStream in = Catalog.open(name)) {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "application/javascript", in.readAllBytes());
        } catch (IOException missing) {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
                bytes = in.readAllBytes();
            }
        }
        return bytes;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                values.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
