// Stands in for the app's backend: a local HTTP server on 127.0.0.1 answering from an in-memory store (Store).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The backend stand-in. Answers are the app's envelope {@code {"code":0,"msg":"","obj":...}} (code 0 = ok,
 * obj = the response class's fields), except the plain .json files the app reads without it.
 * Calls that need a login check the "access-token" header (or the body's "token") and answer code 2.
 */
public class StubServer {

    /** One endpoint: gets the call, returns the whole answer body. */
    interface Handler {
        JsonElement handle(Call call);
    }

    /** A received request as the handlers see it. */
    static class Call {
        final String path;
        final JsonObject body;
        final String token;
        final StubServer server;
        JsonObject account;
        /** The "briretix-requestid" header: the device id the SMS and slider calls go with. */
        String requestId;

        Call(String path, JsonObject body, String token, StubServer server) {
            this.path = path;
            this.body = body;
            this.token = token;
            this.server = server;
        }

        String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int num(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
        }
    }

    static final int TOKEN_ERROR = 2;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    final OssEndpoints oss;
    private final FastLiveEndpoints fastLive;

    private StubServer(HttpServer http) {
        this.http = http;
        this.store = Store.fromSeed();
        StartEndpoints.register(this);
        ClassEndpoints.register(this);
        AccountEndpoints.register(this);
        HomeEndpoints.register(this);
        QaEndpoints.register(this);
        CourseEndpoints.register(this);
        DocEndpoints.register(this);
        ProfileEndpoints.register(this);
        MessageEndpoints.register(this);
        ShopEndpoints.register(this);
        LiveEndpoints.register(this);
        BuildLiveEndpoints.register(this);
        oss = OssEndpoints.register(this);
        HomeworkEndpoints.register(this);
        fastLive = FastLiveEndpoints.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(threads);
    }

    /** Starts on a free port of 127.0.0.1. */
    public static StubServer start() {
        try {
            StubServer server = new StubServer(HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public void stop() {
        http.stop(0);
        oss.stop();
        threads.shutdownNow();
        fastLive.stop();
    }

    /** Like "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The JSON bodies (GET: the query parameters) received on a path, oldest first; leading "/" optional. */
    public List<JsonObject> requests(String path) {
        synchronized (received) {
            return new ArrayList<>(received.getOrDefault(strip(path), List.of()));
        }
    }

    /** The fast live rooms' websocket. */
    public FastLiveEndpoints fastLive() {
        return fastLive;
    }

    public Store data() {
        return store;
    }

    void on(String path, boolean login, Handler handler) {
        if (handlers.put(path, handler) != null) throw new IllegalStateException("two handlers for " + path);
        needsLogin.put(path, login);
    }

    /** Serves a path prefix with a plain handler (files rather than JSON answers). */
    void context(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    static JsonObject ok(JsonElement obj) {
        JsonObject resp = new JsonObject();
        resp.addProperty("code", 0);
        resp.addProperty("msg", "");
        resp.add("obj", obj == null ? JsonNull.INSTANCE : obj);
        return resp;
    }

    static JsonObject error(int code, String msg, JsonElement obj) {
        JsonObject resp = new JsonObject();
        resp.addProperty("code", code);
        resp.addProperty("msg", msg);
        resp.add("obj", obj == null ? JsonNull.INSTANCE : obj);
        return resp;
    }

    /** A picture the backend would hold (a logo, a QR code), as a plain placeholder: one blue disc. */
    static byte[] placeholderPng() {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1890ff));
        g.fillOval(0, 0, 96, 96);
        g.dispose();
        return png(image);
    }

    /** The image as PNG bytes. */
    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Answers a picture, or 404 when png is null. */
    static void sendPng(HttpExchange exchange, byte[] png) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(png == null ? 404 : 200, png == null ? -1 : png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (png != null) out.write(png);
        }
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = strip(exchange.getRequestURI().getPath());
            JsonObject body = readBody(exchange);
            synchronized (received) {
                received.computeIfAbsent(path, p -> new ArrayList<>()).add(body);
            }
            Handler handler = handlers.get(path);
            if (handler == null) {
                System.err.println("stub server: no endpoint " + exchange.getRequestMethod() + " /" + path + " " + body);
                send(exchange, 404, "{}");
                return;
            }
            String token = exchange.getRequestHeaders().getFirst("access-token");
            if (token == null && body.has("token") && !body.get("token").isJsonNull()) {
                token = body.get("token").getAsString();
            }
            Call call = new Call(path, body, token, this);
            call.account = store.sessionAccount(token);
            call.requestId = exchange.getRequestHeaders().getFirst("briretix-requestid");
            JsonElement answer;
            if (needsLogin.get(path) && call.account == null) {
                answer = error(TOKEN_ERROR, "token error", null);
            } else {
                answer = handler.handle(call);
            }
            send(exchange, 200, GSON.toJson(answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{}");
        } finally {
            exchange.close();
        }
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        JsonObject body = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (type.startsWith("application/x-www-form-urlencoded") && !text.isEmpty()) {
            query = query == null ? text : query + "&" + text; // a form's fields as a query's
        }
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                body.addProperty(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (type.startsWith("multipart/form-data")) {
            readParts(new String(bytes, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9), body);
            return body;
        }
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
        }
        return body;
    }

    /** Form fields as strings; a file part as {"filename", "size", "data" (its bytes, base64)}. */
    private static void readParts(String raw, String boundary, JsonObject body) {
        for (String part : raw.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) continue;
            String head = part.substring(0, split);
            String key = head.substring(name + 6, head.indexOf('"', name + 6));
            String content = part.substring(split + 4, part.lastIndexOf("\r\n"));
            int file = head.indexOf("filename=\"");
            if (file < 0) {
                body.addProperty(key, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                JsonObject f = new JsonObject();
                f.addProperty("filename", head.substring(file + 10, head.indexOf('"', file + 10)));
                f.addProperty("size", content.length());
                f.addProperty("data", java.util.Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.ISO_8859_1)));
                body.add(key, f);
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
