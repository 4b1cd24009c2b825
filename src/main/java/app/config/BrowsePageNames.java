/*
 * Picks the browse bundle and screen names from the config manager's React Native flag.
 */
package app.config;

import com.flipkart.shopsy.init.FlipkartApplication;

public class BrowsePageNames {
    public static String getBrowsePageBundleName() {
        if (FlipkartApplication.getConfigManager().isReactNativeEnabled()){
            // With the flag on, both getters return "multiWidget". With it off they differ:
            // "cross" for the bundle and "productList" for the screen.
            return "multiWidget";
        }
        return "cross";
    }
    public static String getBrowsePageScreenName() {
        if (FlipkartApplication.getConfigManager().isReactNativeEnabled()){
            return "multiWidget";
        }
        return "productList";
    }
}
