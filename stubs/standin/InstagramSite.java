// Stand-in for the Instagram API the downloader calls (story tray, a story, followed accounts, hashtag search, a hashtag's posts
// in pages, a post) and their media: a local server on 127.0.0.1 that the tests start and give accounts, stories, hashtags, posts
// and media bytes; the app reads its address from the setting ins_api_base. The API answers only an account's session cookie.
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InstagramSite extends LocalServer {
    private final Map<String, String> names = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, List<String>> following = new ConcurrentHashMap<>();
    private final Map<String, List<String>> trays = new ConcurrentHashMap<>();
    private final Map<String, List<String>> reels = new ConcurrentHashMap<>();
    private final Map<String, List<String>> tags = new ConcurrentHashMap<>();
    private final Map<String, String[]> posts = new ConcurrentHashMap<>();
    /** The bytes of each media path ("/p1.jpg"); any other path is not found (a removed post). */
    public final Map<String, byte[]> media = new ConcurrentHashMap<>();
    /** How many posts a page of a hashtag holds. */
    public volatile int pageSize = 12;

    public InstagramSite() throws IOException {
    }

    public String baseUrl() {
        return origin();
    }

    /** An account; the session id (its sessionid cookie) logs it in, none for an account that is only seen. */
    public InstagramSite account(String pk, String username, String session) {
        names.put(pk, username);
        if (session != null) sessions.put(session, pk);
        return this;
    }

    /** The accounts an account follows. */
    public InstagramSite follow(String pk, String... followed) {
        following.put(pk, List.of(followed));
        return this;
    }

    /** The accounts whose stories an account's tray shows. */
    public InstagramSite tray(String pk, String... owners) {
        trays.put(pk, List.of(owners));
        return this;
    }

    /** An account's story: media paths, each a video when it ends in .mp4, else a photo. */
    public InstagramSite reel(String pk, String... items) {
        reels.put(pk, List.of(items));
        return this;
    }

    /** A hashtag and its posts (shortcodes), in page order. */
    public InstagramSite hashtag(String name, String... shortcodes) {
        tags.put(name, List.of(shortcodes));
        return this;
    }

    /** A post: its owner, caption, photo (a video's thumbnail) and video (null for a photo). */
    public InstagramSite post(String shortcode, String ownerPk, String caption, String photo, String video) {
        posts.put(shortcode, new String[]{ownerPk, caption, photo, video});
        return this;
    }

    private JSONObject user(String pk) throws JSONException {
        return new JSONObject().put("pk", pk).put("username", names.get(pk)).put("full_name", names.get(pk)).put("profile_pic_url", "");
    }

    @Override
    void handle(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        Matcher session = Pattern.compile("sessionid=([^;]*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
        String me = session.find() ? sessions.get(session.group(1)) : null;
        String[] parts = path.split("/");
        JSONObject body = null;
        try {
            if (media.containsKey(path)) {
                send(ex, null, media.get(path));
                return;
            } else if (me == null) {
                status(ex, 403);
                return;
            } else if (path.equals("/api/v1/feed/reels_tray/")) {
                JSONArray tray = new JSONArray();
                for (String pk : trays.getOrDefault(me, List.of())) tray.put(new JSONObject().put("user", user(pk)));
                body = new JSONObject().put("tray", tray);
            } else if (path.equals("/api/v1/feed/reels_media/")) {
                String pk = query.get("reel_ids");
                JSONObject found = new JSONObject();
                if (reels.containsKey(pk)) {
                    JSONArray items = new JSONArray();
                    for (String item : reels.get(pk)) {
                        JSONArray url = new JSONArray().put(new JSONObject().put("url", baseUrl() + item));
                        items.put(item.endsWith(".mp4") ? new JSONObject().put("video_versions", url)
                                : new JSONObject().put("image_versions2", new JSONObject().put("candidates", url)));
                    }
                    found.put(pk, new JSONObject().put("items", items));
                }
                body = new JSONObject().put("reels", found);
            } else if (path.matches("/api/v1/friendships/[^/]+/following/") && following.containsKey(parts[4])) {
                JSONArray users = new JSONArray();
                for (String pk : following.get(parts[4])) users.put(user(pk));
                body = new JSONObject().put("users", users);
            } else if (path.equals("/web/search/topsearch/")) {
                // the hashtags whose name holds the query
                String q = query.getOrDefault("query", "");
                JSONArray found = new JSONArray();
                for (String name : new TreeSet<>(tags.keySet())) {
                    if (q.isEmpty() || !name.contains(q)) continue;
                    found.put(new JSONObject().put("position", found.length()).put("hashtag", new JSONObject().put("name", name)
                            .put("media_count", tags.get(name).size()).put("profile_pic_url", "")));
                }
                body = new JSONObject().put("hashtags", found);
            } else if (path.matches("/explore/tags/[^/]+/") && tags.containsKey(parts[3])) {
                // one page of posts from the cursor (the index of its first post) on
                List<String> codes = tags.get(parts[3]);
                String cursor = query.getOrDefault("max_id", "");
                int from = Math.min(codes.size(), cursor.isEmpty() ? 0 : Integer.parseInt(cursor));
                int to = Math.min(codes.size(), from + pageSize);
                JSONArray edges = new JSONArray();
                for (String code : codes.subList(from, to)) {
                    String[] post = posts.get(code);
                    edges.put(new JSONObject().put("node", new JSONObject().put("shortcode", code)
                            .put("display_url", baseUrl() + post[2]).put("is_video", post[3] != null)));
                }
                JSONObject page = new JSONObject().put("end_cursor", String.valueOf(to)).put("has_next_page", to < codes.size());
                body = new JSONObject().put("status", "ok").put("data", new JSONObject().put("hashtag", new JSONObject().put("name", parts[3])
                        .put("profile_pic_url", "").put("edge_hashtag_to_media", new JSONObject().put("edges", edges).put("page_info", page))));
            } else if (path.matches("/p/[^/]+/") && posts.containsKey(parts[2])) {
                String[] post = posts.get(parts[2]);
                JSONArray caption = new JSONArray().put(new JSONObject().put("node", new JSONObject().put("text", post[1])));
                body = new JSONObject().put("data", new JSONObject().put("shortcode_media", new JSONObject().put("is_video", post[3] != null)
                        .put("owner", new JSONObject().put("username", names.get(post[0])))
                        .put("edge_media_to_caption", new JSONObject().put("edges", caption))
                        .put("display_url", baseUrl() + post[2]).put("video_url", post[3] == null ? null : baseUrl() + post[3])));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (body == null) {
            status(ex, 404);
            return;
        }
        send(ex, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
