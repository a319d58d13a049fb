// Replacement for the ad config server (not reachable here), on the JDK's HTTP server:
// GET /adsjson.php?package=P answers the file P.json of its data folder, and 404 for a package it
// has none for.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigServer {

    /** Serves dataFolder on a free port of localhost; the address is http://127.0.0.1:port/. */
    public static HttpServer start(Path dataFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/adsjson.php", exchange -> {
            Path config = dataFolder.resolve(query(exchange, "package") + ".json");
            if (Files.isRegularFile(config)) {
                send(exchange, 200, Files.readAllBytes(config));
            } else {
                send(exchange, 404, "no config for this package".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    /** The value of name in the request's query, "" when it has none. */
    static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
