// Stand-in for the maker's web services (not reachable from here): one small HTTP server for the app's requests.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves the promote list, the picture-vocabulary categories, the like counter and the files under
 * the data dir (system property "stubserver.data", default stubs/server-data). Any host name is
 * accepted, so the app reaches it as an HTTP proxy; requests are routed by path only.
 */
public final class WebServicesStub {

    private final HttpServer server;
    private final File dataDir;
    /**
     * Like count per vocabulary id, kept in memory.
     */
    private final Map<String, Integer> likes = new HashMap<String, Integer>();

    private WebServicesStub(int port) throws IOException {
        dataDir = new File(System.getProperty("stubserver.data", "stubs/server-data"));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    /**
     * Starts a server on the port (0 = any free port; see getPort).
     */
    public static WebServicesStub start(int port) throws IOException {
        WebServicesStub stub = new WebServicesStub(port);
        stub.server.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void route(HttpExchange exchange) throws IOException {
        // Proxied requests carry an absolute URI; getPath gives the path either way.
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod()) && path.equals("/apipicvoc")) {
            Map<String, String> form = readForm(exchange);
            int liked = like(form.get("id"), "1".equals(form.get("like")));
            send(exchange, 200, "application/json", ("{\"liked\": " + liked + "}").getBytes("UTF-8"));
        } else if (path.equals("/promote/v1")) {
            sendFile(exchange, new File(dataDir, "promote.json"));
        } else if (path.equals("/apiv1/api/picvoc/cats")) {
            sendFile(exchange, new File(dataDir, "cats.json"));
        } else {
            sendFile(exchange, new File(dataDir, path));
        }
    }

    /**
     * A like adds one, an unlike removes one, never going below 0; returns the new count.
     */
    private synchronized int like(String id, boolean like) {
        Integer count = likes.get(id);
        int n = count == null ? 0 : count;
        n = like ? n + 1 : Math.max(0, n - 1);
        likes.put(id, n);
        return n;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            body.write(buf, 0, n);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
            return;
        }
        send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".jpg")) {
            return "image/jpeg";
        } else if (name.endsWith(".mp3")) {
            return "audio/mpeg";
        } else if (name.endsWith(".json")) {
            return "application/json";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // A known length sets Content-Length instead of a chunked body (-1: no body).
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
