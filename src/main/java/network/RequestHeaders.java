package network;

import android.text.TextUtils;

import com.flipkart.shopsy.config.SessionManager;
import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.Map;

import okhttp3.Headers;

/**
 * The session headers of the app's requests made outside the API client (user agent, session
 * number and secure cookie, as the download requests send them), and their OkHttp form.
 */
public final class RequestHeaders {
    private RequestHeaders() {
    }

    public static void buildRequestHeader(Map<String, String> headers, String url) {
        SessionManager session = FlipkartApplication.getSessionManager();
        put(headers, "X-User-Agent", session.getUserAgent());
        put(headers, "sn", session.getSn());
        put(headers, "secureCookie", session.getSecureCookie());
    }

    public static Headers getHeaderMap(Map<String, String> headers) {
        return Headers.of(headers);
    }

    private static void put(Map<String, String> headers, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            headers.put(name, value);
        }
    }
}
