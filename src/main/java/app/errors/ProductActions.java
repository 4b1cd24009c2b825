package app.errors;

import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers of the app's image requests.
 */
public class ProductActions {

    /**
     * The app's user agent, as its API requests carry it.
     */
    public static Map<String, String> getRukminiRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-User-Agent", FlipkartApplication.getSessionManager().getUserAgent());
        return headers;
    }
}
