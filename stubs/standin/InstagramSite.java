// Stand-in for the Instagram API the downloader calls (story tray, one user's story, followed accounts) and the story media: a local server on
// 127.0.0.1 that the tests start; the app reads its address from the setting ins_api_base. It answers only with a session cookie.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class InstagramSite {
    private final HttpServer server;

    public InstagramSite() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String user(String pk, String name) {
        return "{\"pk\":\"" + pk + "\",\"username\":\"" + name + "\",\"full_name\":\"" + name + "\",\"profile_pic_url\":\"\"}";
    }

    private void handle(HttpExchange ex) throws IOException {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        String path = ex.getRequestURI().getPath();
        String body = null;
        if (path.equals("/story.jpg") || path.equals("/story.mp4")) {
            byte[] media = VideoSite.VIDEO;
            ex.sendResponseHeaders(200, media.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(media);
            }
            return;
        } else if (cookie == null || !cookie.contains("sessionid=")) {
            body = null;
        } else if (path.equals("/api/v1/feed/reels_tray/")) {
            body = "{\"tray\":[{\"user\":" + user("1", "anna") + ",\"latest_reel_media\":100},{\"user\":" + user("2", "ben")
                    + ",\"latest_reel_media\":200}]}";
        } else if (path.equals("/api/v1/feed/reels_media/")) {
            String id = ex.getRequestURI().getQuery().replace("reel_ids=", "");
            body = "{\"reels\":{\"" + id + "\":{\"items\":[{\"video_versions\":[{\"url\":\"" + baseUrl() + "/story.mp4\"}]},"
                    + "{\"image_versions2\":{\"candidates\":[{\"url\":\"" + baseUrl() + "/story.jpg\"}]}}]}}}";
        } else if (path.matches("/api/v1/friendships/[^/]+/following/")) {
            body = "{\"users\":[" + user("1", "anna") + "]}";
        }
        if (body == null) {
            ex.sendResponseHeaders(cookie == null ? 403 : 404, -1);
            ex.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
