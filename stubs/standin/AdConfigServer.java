// Stand-in for the maker's app server as the video downloader's ad layer calls it: a local server on 127.0.0.1
// that the tests start; it answers every action with retCode 1 and the ad configuration it was given.
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class AdConfigServer extends LocalServer {
    private volatile String config;
    /** How many requests have been answered. */
    public volatile int requests;

    /** @param config the configuration's JSON members, e.g. "\"homeScreenSuportAdChannelsList\":[...]" */
    public AdConfigServer(String config) throws IOException {
        this.config = config;
    }

    /** The base address the app puts its version and action after. */
    public String baseUrl() {
        return origin() + "/zone/";
    }

    @Override
    void handle(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        String action = path.substring(path.indexOf('/', "/zone/".length()));
        byte[] body = ("{\"actionId\":\"" + action + "\",\"retCode\":\"1\"," + config + "}").getBytes(StandardCharsets.UTF_8);
        send(ex, null, body);
        requests++;
    }
}
