// Stand-in for the app's sticker/GIF store server (the https://assets.example/store/ URLs).
// A plain local server over a store folder (sticker/ and gif/, each pack <Name>.zip + <Name>.png);
// loopback only, JDK only. Run: java stubs/store/easy/store/StoreServer.java <storeFolder> [port]
package easy.store;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class StoreServer {
    private final HttpServer server;
    private final Path root;

    private StoreServer(HttpServer server, Path root) {
        this.server = server;
        this.root = root;
    }

    /** Serves {@code folder} on 127.0.0.1:{@code port} (0 = a free port). */
    public static StoreServer start(File folder, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StoreServer store = new StoreServer(http, folder.getCanonicalFile().toPath());
        http.createContext("/", store::handle);
        http.start();
        return store;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 404, new byte[0], "text/plain");
            } else if (path.equals("/stiker.json")) {
                send(ex, 200, catalog("Sticker", "sticker"), "application/json");
            } else if (path.equals("/gif.json")) {
                send(ex, 200, catalog("Gif", "gif"), "application/json");
            } else if (path.startsWith("/sticker/") || path.startsWith("/gif/")) {
                Path kind = root.resolve(path.substring(1, path.indexOf('/', 1)));
                Path file = resolve(path.substring(1));
                if (file != null && file.startsWith(kind) && !file.equals(kind) && Files.isRegularFile(file)) {
                    send(ex, 200, Files.readAllBytes(file), type(file.toString()));
                } else {
                    send(ex, 404, new byte[0], "text/plain");
                }
            } else {
                send(ex, 404, new byte[0], "text/plain");
            }
        }
    }

    private Path resolve(String relative) {
        try {
            return root.resolve(relative).normalize();
        } catch (InvalidPathException e) {
            return null;
        }
    }

    /** {"<key>":[{"Name":..,"thumb":"<Name>.zip","url":"<Name>.png"},..]} for the packs in root/<dir>. */
    private byte[] catalog(String key, String dir) {
        List<String> names = new ArrayList<>();
        File[] files = root.resolve(dir).toFile().listFiles();
        for (File f : files == null ? new File[0] : files) {
            String n = f.getName();
            if (f.isFile() && n.endsWith(".zip")) {
                String name = n.substring(0, n.length() - 4);
                if (new File(f.getParentFile(), name + ".png").isFile()) names.add(name);
            }
        }
        names.sort(null);
        StringBuilder json = new StringBuilder("{\"").append(key).append("\":[");
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            json.append(i == 0 ? "" : ",").append("{\"Name\":").append(quote(name))
                .append(",\"thumb\":").append(quote(name + ".zip"))
                .append(",\"url\":").append(quote(name + ".png")).append('}');
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String quote(String s) {
        StringBuilder q = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') q.append('\\').append(c);
            else if (c < 0x20) q.append(String.format("\\u%04x", (int) c));
            else q.append(c);
        }
        return q.append('"').toString();
    }

    private static String type(String name) {
        return name.endsWith(".zip") ? "application/zip"
            : name.endsWith(".png") ? "image/png" : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, byte[] body, String contentType) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1 || args.length > 2) {
            System.err.println("usage: java StoreServer.java <storeFolder> [port]");
            System.exit(2);
        }
        StoreServer store = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(store.baseUrl());
        System.out.flush();
    }
}
