// Stand-in for the Instagram API the downloader calls (story tray, a story, followed accounts, hashtag search, a hashtag's posts,
// a post) and their media: a local server on
// 127.0.0.1 that the tests start; the app reads its address from the setting ins_api_base. It answers only with a session cookie.
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class InstagramSite extends LocalServer {

    public InstagramSite() throws IOException {
    }

    public String baseUrl() {
        return origin();
    }

    private static String user(String pk, String name) {
        return "{\"pk\":\"" + pk + "\",\"username\":\"" + name + "\",\"full_name\":\"" + name + "\",\"profile_pic_url\":\"\"}";
    }

    @Override
    void handle(HttpExchange ex) throws IOException {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        String path = ex.getRequestURI().getPath();
        String body = null;
        if (path.endsWith(".jpg") || path.endsWith(".mp4")) {
            send(ex, null, VideoSite.VIDEO);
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
        } else if (path.equals("/web/search/topsearch/")) {
            // the site's one hashtag, found when the query is a part of its name
            String query = ex.getRequestURI().getQuery().replace("query=", "");
            body = "{\"hashtags\":[" + (!query.isEmpty() && "cats".contains(query)
                    ? "{\"position\":0,\"hashtag\":{\"name\":\"cats\",\"id\":\"7\",\"media_count\":2,\"profile_pic_url\":\"\"}}" : "") + "]}";
        } else if (path.equals("/explore/tags/cats/")) {
            body = "{\"status\":\"ok\",\"data\":{\"hashtag\":{\"name\":\"cats\",\"profile_pic_url\":\"\","
                    + "\"edge_hashtag_to_top_posts\":{\"edges\":[]},\"edge_hashtag_to_media\":{\"edges\":["
                    + "{\"node\":{\"shortcode\":\"p1\",\"display_url\":\"" + baseUrl() + "/p1.jpg\",\"is_video\":false}},"
                    + "{\"node\":{\"shortcode\":\"p2\",\"display_url\":\"" + baseUrl() + "/p2.jpg\",\"is_video\":true}}],"
                    + "\"page_info\":{\"end_cursor\":\"\",\"has_next_page\":false}}}}}";
        } else if (path.matches("/p/p[12]/")) {
            boolean video = path.contains("p2");
            body = "{\"data\":{\"shortcode_media\":{\"is_video\":" + video + ",\"title\":\"t\",\"owner\":{\"username\":\"anna\"},"
                    + "\"edge_media_to_caption\":{\"edges\":[{\"node\":{\"text\":\"hi\"}}]},"
                    + "\"video_url\":\"" + baseUrl() + "/p2.mp4\",\"display_url\":\"" + baseUrl() + "/p1.jpg\"}}}";
        } else if (path.matches("/api/v1/friendships/[^/]+/following/")) {
            body = "{\"users\":[" + user("1", "anna") + "]}";
        }
        if (body == null) {
            ex.sendResponseHeaders(cookie == null ? 403 : 404, -1);
            ex.close();
            return;
        }
        send(ex, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }
}
