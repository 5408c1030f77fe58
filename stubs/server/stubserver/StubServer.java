/*
 * A stand-in for the app's two servers, the home-ads server and the sticker server, which can't be
 * had (they aren't served). It answers only from the files of its data folder:
 *   GET  /api/public/<pkg>/HomeAds        -> <data>/home/<pkg>.json
 *   POST /api/public/<pkg>/NormalSticker  {"NormalStickers":[ids on device]} -> the stickers of
 *        <data>/stickers (sorted by name) whose id (file name without extension) isn't posted
 *   GET  /stickers/<file>, /icons/<file>  -> the file's bytes
 * Run: java stubs/server/stubserver/StubServer.java 8089 stubs/server/data
 * (then start the app with the System property api.base.url=http://<this machine>:8089/).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final Pattern HOME_ADS = Pattern.compile("/api/public/([^/]+)/HomeAds");
    private static final Pattern NORMAL_STICKER = Pattern.compile("/api/public/([^/]+)/NormalSticker");
    private static final Pattern JSON_STRING = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = start(port, dataDir);
        System.out.println("Stub server on port " + server.getAddress().getPort() + ", data " + dataDir.getAbsolutePath());
    }

    /**
     * Starts the server on the port (0 = any free port), serving the files of dataDir.
     */
    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataDir);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, File dataDir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Matcher matcher;
        if (method.equals("GET") && (matcher = HOME_ADS.matcher(path)).matches()) {
            sendFile(exchange, new File(dataDir, "home"), matcher.group(1) + ".json");
        } else if (method.equals("POST") && NORMAL_STICKER.matcher(path).matches()) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String host = exchange.getRequestHeaders().getFirst("Host");
            send(exchange, 200, "application/json", stickerList(new File(dataDir, "stickers"), postedIds(body), host)
                    .getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && path.startsWith("/stickers/")) {
            sendFile(exchange, new File(dataDir, "stickers"), path.substring("/stickers/".length()));
        } else if (method.equals("GET") && path.startsWith("/icons/")) {
            sendFile(exchange, new File(dataDir, "icons"), path.substring("/icons/".length()));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The strings of the "NormalStickers" array of the posted JSON.
     */
    private static Set<String> postedIds(String body) {
        Set<String> ids = new HashSet<>();
        int key = body.indexOf("\"NormalStickers\"");
        if (key < 0) {
            return ids;
        }
        int open = body.indexOf('[', key);
        int close = body.indexOf(']', open);
        if (open < 0 || close < 0) {
            return ids;
        }
        Matcher matcher = JSON_STRING.matcher(body.substring(open + 1, close));
        while (matcher.find()) {
            ids.add(matcher.group(1).replaceAll("\\\\(.)", "$1"));
        }
        return ids;
    }

    private static String stickerList(File stickerDir, Set<String> postedIds, String host) {
        String[] names = stickerDir.list((dir, name) -> contentType(name).startsWith("image/"));
        if (names == null) {
            names = new String[0];
        }
        Arrays.sort(names);
        StringBuilder json = new StringBuilder("{\"NormalStickers\":[");
        String separator = "";
        for (String name : names) {
            String id = name.substring(0, name.lastIndexOf('.'));
            if (!postedIds.contains(id)) {
                json.append(separator).append("{\"stickerId\":\"").append(escape(id))
                        .append("\",\"image\":\"http://").append(host).append("/stickers/").append(escape(name)).append("\"}");
                separator = ",";
            }
        }
        return json.append("]}").toString();
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void sendFile(HttpExchange exchange, File dir, String name) throws IOException {
        File file = new File(dir, name);
        // Only a plain file directly inside the folder is served.
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, contentType(name), Files.readAllBytes(file.toPath()));
        }
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
