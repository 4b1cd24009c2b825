/*
 * Static helpers that build, rewrite and inspect URL strings and Android Uri values: appending
 * encoded query or form parameters, joining hosts and paths, and stripping language prefixes,
 * query strings and leading slashes. They also check hosts against the valid host names read from
 * the application's config manager. The methods share no state. The host checks read the config
 * list on every call and all go through hostMatches, so its suffix rule decides both
 * isValidFlipkartHostNameInUrl and getHostNameForFlipkartDomains.
 */
package com.flipkart.shopsy.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.flipkart.shopsy.init.FlipkartApplication;
import app.log.Logger2;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class URLUtils {
    private static final Character QUESTION_MARK = '?';
    private static final Character AMPERSAND = '&';

    /**
     * Appends key=value, both UTF-8 form-encoded, after '?' when the URL has none yet and after
     * '&' otherwise; e.g. ("/s", "q", "a b") gives "/s?q=a+b". If any of the three arguments is
     * null or empty, the URL comes back as passed.
     */
    public static String addGetParameter(String url, String key, String value) {
        if (!(StringUtils.isNullOrEmpty(value) || StringUtils.isNullOrEmpty(key) || StringUtils.isNullOrEmpty(url))) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
                key = URLEncoder.encode(key, "UTF-8");
                if (url.contains(QUESTION_MARK.toString())) {
                    url = url + AMPERSAND;
                } else {
                    url = url + QUESTION_MARK;
                }
                url = url + key + "=" + value;
            } catch (UnsupportedEncodingException e) {
                // the url is returned unchanged
            }
        }
        return url;
    }

    /**
     * Builds a form body: the encoded pair becomes the whole result when url is null or empty, and
     * is otherwise joined to it with '&', so chained calls can start from an empty string.
     */
    public static String addPostParameter(String url, String key, String value) {
        if (!(StringUtils.isNullOrEmpty(key) || StringUtils.isNullOrEmpty(value))) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
                key = URLEncoder.encode(key, "UTF-8");
                value = key + "=" + value;
                if (StringUtils.isNullOrEmpty(url)) {
                    url = value;
                } else {
                    url = url + AMPERSAND + value;
                }
            } catch (UnsupportedEncodingException e) {
                // the url is returned unchanged
            }
        }
        return url;
    }

    /**
     * A null map gives null. Each entry is written as encoded key=value plus '&', then the last
     * character is cut off: an empty map leaves just "?", which becomes "", while {a=1} gives
     * "?a=1". A null value in the map makes URLEncoder throw NullPointerException, which is not
     * caught here.
     */
    public static String buildEncodedQueryString(Map<String, String> params) {
        if (params == null) {
            return null;
        }
        StringBuilder postBody = new StringBuilder("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                postBody.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                postBody.append("=");
                postBody.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                postBody.append("&");
            } catch (UnsupportedEncodingException e) {
                Logger2.printStackTrace(e);
            }
        }
        if (postBody.length() > 0) {
            postBody = new StringBuilder(postBody.substring(0, postBody.length() - 1));
        }
        return postBody.toString();
    }

    public static String changeHTTPToHTTPS(String url) {
        if (!FlipkartApplication.getConfigManager().receiveHTTPURLInWebview() || url == null) {
            return url;
        }
        if (url.startsWith("http://")) {
            return url.replace("http://", "https://");
        }
        return url;
    }

    public static String chechAndremoveFirstBackSlashFromUrl(String url) {
        String result = url;
        if (url.charAt(0) == '/') {
            result = url.substring(1, url.length());
        }
        return result;
    }

    /**
     * Null or empty input yields "". Broken percent escapes such as "%zz" make URLDecoder throw
     * IllegalArgumentException, and the raw string is returned. A '+' decodes to a space.
     */
    public static String decodeUrl(String url) {
        if (StringUtils.isNullOrEmpty(url)) {
            return "";
        }
        try {
            return URLDecoder.decode(url, "UTF8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // the url is returned undecoded
        }
        return url;
    }


    /**
     * Builds "/search?k1=v1&k2=v2" from the String-valued entries only; other value types and
     * empty keys or values are skipped. Values are appended as given, with no URL encoding.
     */
    public static String generateUrlFromActionParamsForSearchV4(Map<String, Object> actionParams) {
        StringBuilder builder = new StringBuilder();
        builder.append("/search?");
        if (actionParams != null) {

            for (Map.Entry<String, Object> entry : actionParams.entrySet()) {
                String key = entry.getKey();
                String value = "";
                if (entry.getValue() instanceof String) {
                    value = (String) entry.getValue();
                } else {
                    continue;
                }
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }
                // A value that repeats its own key, e.g. key q with value "q=shoes", is reduced to
                // "shoes"; if nothing is left the entry is skipped.
                if (value.startsWith(key + "=")) {
                    value = value.replace(key + "=", "");
                }
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                // The key store is sent under the name sid.
                if (key.equalsIgnoreCase("store")) {
                    key = key.replace("store", "sid");
                }
                builder.append(key).append("=").append(value);
                builder.append(AMPERSAND);
            }
        }
        // Drops the trailing '&', or the '?' when no entry was added, so a null or empty map gives
        // "/search".
        String uri = builder.toString();
        int length = uri.length();
        Character lastCharacter = uri.charAt(length - 1);
        if (lastCharacter == QUESTION_MARK || lastCharacter == AMPERSAND) {
            uri = uri.substring(0, length - 1);
        }
        return uri;
    }

    /**
     * Site-relative links get the fixed marketplace host: "/p/x" becomes host + "/p/x" and "#top"
     * becomes host + "/#top". Anything else, including absolute URLs, is returned as is.
     */
    public static String getFlipkartUrl(String url) {
        if (url.startsWith("/")) {
            return String.format("%s%s", "http://www.marketplace.example", url);
        } else if (url.startsWith("#")) {
            return String.format("%s/%s", "http://www.marketplace.example", url);
        }
        return url;
    }

    public static String getFullUrl(String base, String newPath) {
        if (StringUtils.isNullOrEmpty(newPath)) {
            return base;
        }
        if (StringUtils.isNullOrEmpty(base)) {
            return "";
        }
        String url;
        if (base.endsWith("/")) {
            url = base.substring(0, base.length() - 1);
        } else {
            url = base;
        }
        if (newPath.startsWith("/")) {
            newPath = newPath.substring(1, newPath.length());
        }
        return url + "/" + newPath;
    }

    public static String getFullUrl(String host, String uri, boolean useHttps) {
        String url;
        String protocol = useHttps ? "https" : "http";

        if (!startsWithHttp(host)) {
            url = protocol + "://" + host;
        } else {
            url = host;
        }
        return getFullUrl(url, uri);
    }

    /**
     * Returns the first configured host name, in list order, that the URL's host matches, without
     * its leading dot; e.g. entry ".example.com" with host "m.example.com" returns "example.com".
     * A malformed URL, an empty host and no match all give null.
     */
    public static String getHostNameForFlipkartDomains(String urlInput) {
        URL url = null;
        try {
            url = new URL(urlInput);
        } catch (MalformedURLException e) {
            Logger2.printStackTrace(e);
            return null;
        }
        String host = null;
        List<String> validHostnames = FlipkartApplication.getConfigManager().getValidHostnames();
        host = url.getHost();
        if (!TextUtils.isEmpty(host)) {
            for (String hostName : validHostnames) {
                if (hostMatches(host, hostName)) {
                    //starting dot has to be removed from hostName
                    return hostName.startsWith(".") ? hostName.substring(1) : hostName;
                }
            }
        }
        return null;
    }

    public static String getLanguageInsensitiveCompleteUrl(String url) {
        Uri uri = Uri.parse(url);

        String prunedPath = getLanguageInsensitiveUrlPath(uri.getPath());
        if (prunedPath != null) {
            Logger2.debug("URLUtils", "removed language prefix from path");
            Uri.Builder uriBuilder = uri.buildUpon();
            if ("".equals(prunedPath)) {
                prunedPath = "/";
            }
            uriBuilder.path(prunedPath);
            uri = uriBuilder.build();
            url = uri.toString();
        }
        return url;
    }

    /**
     * Returns the path minus its first three characters when it is one of the language segments
     * alone or one followed by '/', else null, which the caller above reads as "no change".
     * "/ta/x" gives "/x", while "/tax" gives null.
     */
    public static String getLanguageInsensitiveUrlPath(String path) {
        String prunedPath = null;
        if (path.matches("(/(hi|te|ta|kn)/.*|/(hi|te|ta|kn))")) {
            prunedPath = path.substring(3);
            prunedPath = path.substring(3);
        }
        return prunedPath;
    }

    /**
     * Returns the path segment used for aggregation, prefixed with '/':
     * "/pr" or "/p" for product pages, else the first path segment.
     * Ex: /clothing/shirts gives /clothing.
     */
    public static String getNormalizedPathSegmentForAggregation(String url) {
        // A host is prepended to relative paths so that Uri.parse treats them as hierarchical and
        // splits out the segments; with no segments the input is returned as is. The "pr" check on
        // the last segment runs before the "p" check on the second segment.
        String fullUrl = url;
        if (url.startsWith("/")) {
            fullUrl = "http://www.marketplace.example" + url;
        }
        List<String> fpSegments = Uri.parse(fullUrl).getPathSegments();
        if (fpSegments.size() == 0) {
            return url;
        }
        if (fpSegments.size() == 1) {
            return "/" + fpSegments.get(0);
        }
        if (fpSegments.get(fpSegments.size() - 1).equals("pr")) {
            return "/" + "pr";
        }
        if (fpSegments.get(1).equals("p")) {
            return "/" + "p";
        }
        return "/" + fpSegments.get(0);
    }

    /**
     * For a key repeated in the query, getQueryParameter yields only its first value, so the later
     * values are lost; stored values are decoded.
     */
    public static Map<String, String> getQueryParams(Uri uri) {
        Map<String, String> queryParams = new HashMap<>();
        for (String key : uri.getQueryParameterNames()) {
            queryParams.put(key, uri.getQueryParameter(key));
        }
        return queryParams;
    }

    /**
     * Uses the still-encoded path with one leading slash removed, e.g. "/a%20b/c" gives "a%20b/c".
     */
    public static String getUrl(Uri bfUri) {
        String encodedPath = bfUri.getEncodedPath();
        return chechAndremoveFirstBackSlashFromUrl(encodedPath);
    }


    public static String getUrlPath(String urlInput) {
        String path = urlInput;
        URL url = null;
        try {
            url = new URL(urlInput);
            path = url.getPath();
        } catch (MalformedURLException e) {
            Logger2.printStackTrace(e);
        }
        return path;
    }

    /**
     * Returns the decoded value of the query parameter named value, or null when it is absent.
     */
    public static String getValueFromFAPPURL(String fAppDataUrl) {
        return Uri.parse(fAppDataUrl).getQueryParameter("value");
    }

    public static boolean isValidFlipkartHostNameInUrl(URL url) {
        if (url != null && url.getUserInfo() == null) {
            String host = url.getHost();
            if (!TextUtils.isEmpty(host)) {
                List<String> validHostnames = FlipkartApplication.getConfigManager().getValidHostnames();
                for (String hostName : validHostnames) {
                    if (hostMatches(host, hostName)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    public static boolean isValidFlipkartHostNameInUrl(String urlInput) {
        try {
            URL url = new URL(urlInput);
            return isValidFlipkartHostNameInUrl(url);
        } catch (MalformedURLException e) {
            Logger2.printStackTrace(e);
        }
        return false;
    }

    /**
     * Cuts at the first '?', dropping the query and everything after it; empty strings and strings
     * without '?' come back unchanged.
     */
    public static String removeParamsFromUri(String uri) {
        String actionUrl = uri;
        if (!TextUtils.isEmpty(actionUrl) && actionUrl.contains("?")) {
            actionUrl = actionUrl.substring(0, actionUrl.indexOf("?"));
        }
        return actionUrl;
    }

    public static boolean startsWithHttp(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * A config entry with a leading dot matches any host ending with it, so ".example.com" matches
     * "m.example.com". Without the dot it matches the exact host or any subdomain: "example.com"
     * matches "a.example.com" but not "badexample.com". Empty entries never match.
     */
    private static boolean hostMatches(String host, String hostName) {
        if (TextUtils.isEmpty(hostName)) {
            return false;
        }
        if (hostName.startsWith(".")) {
            return host.endsWith(hostName);
        }
        return host.equals(hostName) || host.endsWith("." + hostName);
    }
}
