package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1.
 * GET splash_3/APPCODE answers the splash catalog read from CATALOG_DIR/APPCODE.json (404 for an
 * unknown app code); a request to storeGCM/... records a first-launch registration and prints it.
 * Run: java -cp target/classes backend.BackendServer [port] [catalog dir]
 */
public class BackendServer {
    private final HttpServer server;
    private final File catalogDir;
    public final List<String> registrations = new CopyOnWriteArrayList<>();

    public BackendServer(int port, File catalogDir) throws IOException {
        this.catalogDir = catalogDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/splash_3/", this::catalog);
        server.createContext("/storeGCM/", this::register);
        server.start();
    }

    /** The base URL that AppConfig.baseUrl is set to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void catalog(HttpExchange exchange) throws IOException {
        String appCode = exchange.getRequestURI().getPath().substring("/splash_3/".length());
        File file = new File(catalogDir, appCode + ".json");
        if (appCode.contains("/") || !file.isFile()) {
            answer(exchange, 404, "unknown app code: " + appCode);
        } else {
            answer(exchange, 200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
    }

    private void register(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String registration = exchange.getRequestURI().getPath() + " " + body;
        registrations.add(registration);
        System.out.println("first launch registered: " + registration);
        answer(exchange, 200, "{\"status\":\"ok\"}");
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer(port, new File(args.length > 1 ? args[1] : "stubs/catalog"));
        System.out.println("backend stand-in at " + server.url());
    }
}
