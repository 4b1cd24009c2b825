/*
 * Final utility class holding a static trackPage hook that takes a PageCallback and a string.
 */
package app.page;

public final class PageUtils {

    public static void trackPage(PageCallback callback, String s) {

    }
}
