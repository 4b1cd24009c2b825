/*
 * Builds absolute URLs on the static baseUrl with one slash. "/cart" and "cart" both give baseUrl
 * + "/cart", and null or empty input gives baseUrl alone.
 */
package web.bridge;

import android.text.TextUtils;

public class UrlBuilder {

    public static String baseUrl = "https://m.shop.example";

    public static String getFullUrl(String uri) {
        if (TextUtils.isEmpty(uri)) return baseUrl;
        String endPoint = uri.startsWith("/") ? uri.substring(1) : uri;
        return baseUrl + "/" + endPoint;
    }

}
