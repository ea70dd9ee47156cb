package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the app's content server, on 127.0.0.1 at the port of the CONTENT_SERVER
 * environment variable (the base address the keys stand-in hands the app). It answers from a
 * data folder: "status" the promoted apps of apps.txt, "update" the version in the file
 * version, "stickers" the category folders under sticker/ with their sticker counts, and every
 * other path the file under the folder (category icons, stickers, app images).
 */
public final class ContentServer {

    public static final File DATA = new File("stubs/server/data");

    private final HttpServer server;
    private final File data;
    private final String base;

    private ContentServer(File data) throws IOException {
        this.data = data;
        this.base = System.getenv("CONTENT_SERVER");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(base).getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ContentServer start(File data) throws IOException {
        return new ContentServer(data);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.equals("/status")) {
            body = status().getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/update")) {
            String version = new String(Files.readAllBytes(new File(data, "version").toPath()), StandardCharsets.UTF_8);
            body = ("{\"ResultData\":{\"update\":" + quote(version.trim()) + "}}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/stickers")) {
            body = stickers().getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(data, path);
            if (path.contains("..") || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** apps.txt holds one line per app: name, description, link, image file and appHide, split by "|". */
    private String status() throws IOException {
        StringBuilder link = new StringBuilder(), name = new StringBuilder(), image = new StringBuilder(),
                desc = new StringBuilder(), hide = new StringBuilder();
        for (String line : Files.readAllLines(new File(data, "apps.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] app = line.split("\\|", -1);
            if (app.length < 5) {
                continue;
            }
            String comma = link.length() == 0 ? "" : ",";
            name.append(comma).append(quote(app[0]));
            desc.append(comma).append(quote(app[1]));
            link.append(comma).append(quote(app[2]));
            image.append(comma).append(quote(base + "apps/" + app[3]));
            hide.append(comma).append(quote(app[4]));
        }
        return "{\"ResultData\":{\"link\":[" + link + "],\"appName\":[" + name + "],\"image\":[" + image
                + "],\"desc\":[" + desc + "],\"appHide\":[" + hide + "]}}";
    }

    private String stickers() {
        File[] folders = new File(data, "sticker").listFiles(File::isDirectory);
        Arrays.sort(folders);
        StringBuilder names = new StringBuilder(), counts = new StringBuilder();
        for (File folder : folders) {
            String comma = names.length() == 0 ? "" : ",";
            names.append(comma).append(quote(folder.getName()));
            counts.append(comma).append(folder.list((dir, file) -> file.endsWith(".png")).length);
        }
        return "{\"ResultData\":{\"name\":[" + names + "],\"data\":[" + counts + "]},\"clear\":\"0\"}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
