// Stand-in for the purchase server (the app's pay_base_url, zone/1.0.1/googlePay/verifyPurchaseVip.html): a local server
// on 127.0.0.1 that the tests start. It reads the signed order the app posts (a form with the MD5 of the rest as "sign")
// and answers its status from the orders a test gave it: an order it was not given is not paid.
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PurchaseServer extends LocalServer {
    private final Map<String, Integer> orders = new ConcurrentHashMap<>();

    public PurchaseServer() throws IOException {
    }

    /** The address to set as the app's "pay_base_url". */
    public String baseUrl() {
        return origin() + "/";
    }

    /** A paid order (by its order id) and the state of its subscription (1 active, 5 on hold). */
    public void paid(String orderId, int subscriptionState) {
        orders.put(orderId, subscriptionState);
    }

    @Override
    void handle(HttpExchange ex) throws IOException {
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int sign = form.lastIndexOf("&sign=");
        String id = sign < 0 ? null : form(form.substring(0, sign)).get("orderId");
        if (!ex.getRequestURI().getPath().equals("/zone/1.0.1/googlePay/verifyPurchaseVip.html") || sign < 0
                || !md5(form.substring(0, sign)).equals(form.substring(sign + 6)) || id == null) {
            status(ex, 400);
            return;
        }
        Integer state = orders.get(id);
        String body = state == null ? "{\"payStatus\":0,\"subscription_state\":0}"
                : "{\"payStatus\":1,\"subscription_state\":" + state + ",\"cur_order_id\":\"" + id + "\"}";
        send(ex, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
