/*
 * Reads the Content-Length header as a long, giving -1 when the header is missing or not a number.
 */
package net.solvavia;

import okhttp3.Headers;

public class HeaderUtils {
    public static boolean enabled = false;

    /**
     * For example, "2048" gives 2048 and "12kb" gives -1.
     */
    private static long parseLongSafe(String s) {
        if (s == null) return -1;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static long contentLength(Headers headers) {
        return parseLongSafe(headers.get("Content-Length"));
    }
}
