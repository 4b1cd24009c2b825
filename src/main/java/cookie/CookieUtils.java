package cookie;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The allow-listed cookies: stored as "name=value" strings, sent back as one Cookie header.
 */
public final class CookieUtils {

    private CookieUtils() {
    }

    /** The stored cookies whose names are allow-listed. */
    public static List<HttpCookie> getNewCookiesToSend(Set<String> storedCookies, List<String> whiteListedCookies) {
        List<HttpCookie> cookies = new ArrayList<>();
        if (storedCookies != null && whiteListedCookies != null) {
            for (String stored : storedCookies) {
                for (HttpCookie cookie : parse(stored)) {
                    if (whiteListedCookies.contains(cookie.getName())) {
                        cookies.add(cookie);
                    }
                }
            }
        }
        return cookies;
    }

    /** The stored set after the received allow-listed cookies replace those of the same name; expired ones go. */
    public static Set<String> getNewStringSetToStore(List<HttpCookie> received, Set<String> storedCookies, List<String> whiteListedCookies) {
        Map<String, HttpCookie> byName = new LinkedHashMap<>();
        for (HttpCookie cookie : getNewCookiesToSend(storedCookies, whiteListedCookies)) {
            byName.put(cookie.getName(), cookie);
        }
        for (HttpCookie cookie : received) {
            if (whiteListedCookies != null && whiteListedCookies.contains(cookie.getName())) {
                byName.put(cookie.getName(), cookie);
            }
        }
        Set<String> toStore = new LinkedHashSet<>();
        for (HttpCookie cookie : byName.values()) {
            if (!cookie.hasExpired()) {
                toStore.add(cookie.getName() + "=" + cookie.getValue());
            }
        }
        return toStore;
    }

    public static String parseHttpCookiesToString(List<HttpCookie> cookies) {
        StringBuilder header = new StringBuilder();
        for (HttpCookie cookie : cookies) {
            header.append(header.length() == 0 ? "" : "; ").append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return header.toString();
    }

    /** The same header, for the cookies that have no domain or a domain of the given host. */
    public static String parseHttpCookiesToString(List<HttpCookie> cookies, String host) {
        List<HttpCookie> forHost = new ArrayList<>();
        for (HttpCookie cookie : cookies) {
            if (cookie.getDomain() == null || host == null || HttpCookie.domainMatches(cookie.getDomain(), host)) {
                forHost.add(cookie);
            }
        }
        return parseHttpCookiesToString(forHost);
    }

    /** A WebView cookie string ("a=1; b=2") as cookies. */
    public static List<HttpCookie> parseAndroidCookiesToHttp(String cookieString) {
        List<HttpCookie> cookies = new ArrayList<>();
        for (String part : cookieString.split(";")) {
            cookies.addAll(parse(part.trim()));
        }
        return cookies;
    }

    private static List<HttpCookie> parse(String cookie) {
        try {
            return cookie.isEmpty() ? new ArrayList<>() : HttpCookie.parse(cookie);
        } catch (IllegalArgumentException malformed) {
            return new ArrayList<>();
        }
    }
}
