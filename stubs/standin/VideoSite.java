// Stand-in for the video sites the downloader reads (a Facebook video page, the m.facebook.com feed) and
// their video file: a local server on 127.0.0.1 that the tests start; the app reaches it through the links it is given.
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class VideoSite extends LocalServer {
    /** The bytes of /video.mp4 (not a playable video: the downloader only stores it). */
    public static final byte[] VIDEO = new byte[64 * 1024];

    static {
        for (int i = 0; i < VIDEO.length; i++) VIDEO[i] = (byte) (i * 31);
    }

    public VideoSite() throws IOException {
    }

    public String baseUrl() {
        return origin() + "/";
    }

    @Override
    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "text/html";
        if (path.equals("/video.mp4") || path.equals("/audio.mp4")) {
            body = VIDEO;
            type = "video/mp4";
        } else if (path.equals("/facebook/watch")) {
            body = ("<html><head><meta property=\"og:description\" content=\"A video\"></head><body><script>"
                    + "var data = {\"hd_src\":\"" + baseUrl().replace("/", "\\/") + "video.mp4\",\"sd_src\":null};"
                    + "</script></body></html>").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/facebook/")) {
            body = "<html><body>No video here</body></html>".getBytes(StandardCharsets.UTF_8);
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        send(ex, type, body);
    }
}
