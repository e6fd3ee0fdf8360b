// A stand-in for the app's own auth server (not the real server): a small loopback HTTP server for runs and tests
// on this machine. POST create_user_api with {"hash","token"} answers the create-user reply that the app's success
// handler reads ({"message","authData":{"user","password"},"enabled"}) and keeps the account (user -> password) in
// memory; a request without both values is refused with 400. The keep-alive (KeepAlive.kt) posts {"user","password",
// "token","generation"}: an account this server created gets the same reply with its user and password, any other
// user or password is refused with 401. Every reply carries the HTTP Date header, which is the app's server-time
// source (ServerTimeClient).
// The hash is only checked for presence: its protection library is not in this repository.
// Run: java server.AuthServer [port]   (default 8089, the port of res/xml/remote_config_defaults.xml)
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AuthServer {
    public static final int DEFAULT_PORT = 8089;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final Map<String, String> accounts = new ConcurrentHashMap<>();

    private AuthServer(HttpServer server) {
        this.server = server;
    }

    public static AuthServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AuthServer auth = new AuthServer(server);
        server.createContext("/", auth::handle);
        server.start();
        return auth;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        if (!exchange.getRequestURI().getPath().endsWith("/create_user_api")) {
            reply(exchange, 404, refusal("Not found"));
            return;
        }
        JsonObject request;
        try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = new Gson().fromJson(body, JsonObject.class);
        } catch (RuntimeException e) {
            request = null;
        }
        String user = text(request, "user");
        if (!user.isEmpty()) {
            String password = text(request, "password");
            if (!password.equals(accounts.get(user))) {
                reply(exchange, 401, refusal("Unknown user or password"));
            } else {
                reply(exchange, 200, account("Session renewed", user, password));
            }
            return;
        }
        String hash = text(request, "hash");
        String token = text(request, "token");
        if (hash.isEmpty() || token.isEmpty()) {
            reply(exchange, 400, refusal("Missing hash or token"));
            return;
        }
        user = "user-" + Integer.toHexString(token.hashCode());
        String password = Long.toHexString(RANDOM.nextLong());
        accounts.put(user, password);
        reply(exchange, 200, account("User created", user, password));
    }

    private static Map<String, Object> account(String message, String user, String password) {
        Map<String, Object> authData = new HashMap<>();
        authData.put("user", user);
        authData.put("password", password);
        Map<String, Object> answer = new HashMap<>();
        answer.put("message", message);
        answer.put("authData", authData);
        answer.put("enabled", 1);
        return answer;
    }

    private static String text(JsonObject request, String key) {
        return request != null && request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : "";
    }

    private static Map<String, Object> refusal(String message) {
        Map<String, Object> refused = new HashMap<>();
        refused.put("message", message);
        refused.put("authData", null);
        refused.put("enabled", 0);
        return refused;
    }

    private static void reply(HttpExchange exchange, int code, Map<String, Object> body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Auth server on http://127.0.0.1:" + port + "/create_user_api");
    }
}
