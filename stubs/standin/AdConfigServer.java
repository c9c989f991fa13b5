// Stand-in for the maker's app server as the video downloader's ad layer calls it: a local server on 127.0.0.1
// that the tests start; it answers every action with retCode 1 and the ad configuration it was given.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class AdConfigServer {
    private final HttpServer server;
    private final String config;
    /** How many requests have been answered. */
    public volatile int requests;

    /** @param config the configuration's JSON members, e.g. "\"homeScreenSuportAdChannelsList\":[...]" */
    public AdConfigServer(String config) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address the app puts its version and action after. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/zone/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        String action = path.substring(path.indexOf('/', "/zone/".length()));
        byte[] body = ("{\"actionId\":\"" + action + "\",\"retCode\":\"1\"," + config + "}").getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        requests++;
    }
}
