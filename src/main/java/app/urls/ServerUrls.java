/*
 * Public static, non-final base URLs for plain HTTP, HTTPS and payment requests, which any code
 * can reassign at runtime.
 */
package app.urls;

public abstract class ServerUrls {

    public static String httpBaseUrl = "http://m.store.example";
    public static String httpsBaseUrl = "https://m.store.example";
    public static String payBaseUrl = "https://checkout.wallet.example";
}
