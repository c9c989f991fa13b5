// Stand-in for the video sites the downloader reads (a Facebook video page, the m.facebook.com feed) and
// their files: a local server on 127.0.0.1 that the tests start and give pages and files; a Range request gets
// that part of a file (206), as a resumed download asks. The app reaches it through the links it is given.
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VideoSite extends LocalServer {
    /** The HTML of each page, by path ("/facebook/watch"). */
    public final Map<String, String> pages = new ConcurrentHashMap<>();
    /** The bytes of each file, by path ("/video.mp4"). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public VideoSite() throws IOException {
    }

    public String baseUrl() {
        return origin() + "/";
    }

    @Override
    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] file = files.get(path);
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (file != null && range.matches()) {
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? file.length - 1 : Math.min(file.length - 1, Integer.parseInt(range.group(2)));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
            send(ex, 206, null, Arrays.copyOfRange(file, from, to + 1));
        } else if (file != null) {
            send(ex, null, file);
        } else if (pages.containsKey(path)) {
            send(ex, "text/html", pages.get(path).getBytes(StandardCharsets.UTF_8));
        } else {
            status(ex, 404);
        }
    }
}
