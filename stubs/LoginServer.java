/*
 * Stand-in for the game's login server (a sign-in service, not rebuilt): serves POST /login on
 * this machine at the port that login_url in src/main/assets/config.properties names.
 * Run with: java stubs/LoginServer.java
 * Takes the form fields code and type; an empty code answers status "5" with errmsg, any other
 * code answers status "1" with an id derived from the code, and the type.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class LoginServer {

    public static void main(String[] args) throws IOException {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/config.properties")) {
            config.load(in);
        }
        URI loginUrl = URI.create(config.getProperty("login_url"));
        HttpServer server = HttpServer.create(new InetSocketAddress(loginUrl.getHost(), loginUrl.getPort()), 0);
        server.createContext(loginUrl.getPath(), LoginServer::login);
        server.start();
        System.out.println("LoginServer: POST " + loginUrl);
    }

    private static void login(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"status\":\"5\",\"errmsg\":\"POST only\"}");
            return;
        }
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String code = form.getOrDefault("code", "");
        String type = form.getOrDefault("type", "");
        System.out.println("LoginServer: code=" + code + " type=" + type);
        if (code.isEmpty()) {
            answer(exchange, 200, "{\"status\":\"5\",\"errmsg\":\"empty code\"}");
        } else {
            String id = UUID.nameUUIDFromBytes((type + ":" + code).getBytes(StandardCharsets.UTF_8)).toString();
            answer(exchange, 200, "{\"status\":\"1\",\"id\":\"" + id + "\",\"type\":\"" + type.replaceAll("\\D", "") + "\"}");
        }
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
