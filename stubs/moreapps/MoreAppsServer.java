// Stands in for the more-apps server (http://apps.example/moreapps/list.php), which cannot be reached:
// a local HTTP server on the JDK's com.sun.net.httpserver. It answers /moreapps/list.php (GET or POST)
// with list.json from its folder, "{server}" replaced by its own address, and serves the icons in
// icons/ under /moreapps/icons/. Start: java stubs/moreapps/MoreAppsServer.java [port] [folder]
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MoreAppsServer {

    /** Starts the server on 127.0.0.1 (port 0 picks a free one); its address is getAddress(). */
    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/moreapps/list.php", exchange -> {
            String json = new String(Files.readAllBytes(folder.resolve("list.json")), StandardCharsets.UTF_8);
            send(exchange, "application/json", json.replace("{server}", base).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/moreapps/icons/", exchange -> {
            Path icon = folder.resolve("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(icon)) {
                send(exchange, "image/png", Files.readAllBytes(icon));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getRequestBody().close();
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/moreapps");
        HttpServer server = start(port, folder);
        System.out.println("More apps list: http://127.0.0.1:" + server.getAddress().getPort() + "/moreapps/list.php");
    }
}
