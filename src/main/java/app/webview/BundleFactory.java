/*
 * Every public method starts from urlBundle, which sets the url, title and toolbar keys. The fixed
 * pages get their url from the config manager by key, with no title. The checkout and url methods
 * then add tracking data, flags or both.
 */
package app.webview;

import android.os.Bundle;

import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the WebViewFragment arguments for the fixed web pages (their urls come from the remote
 * config) and for a given url.
 */
public class BundleFactory {

    /**
     * The toolbar state is stored by its enum name, so toolbarState must not be null.
     */
    private static Bundle urlBundle(String url, String title, ToolbarState toolbarState) {
        Bundle bundle = new Bundle();
        bundle.putString("WEBVIEW_EXTRAS_URL", url);
        bundle.putString("WEBVIEW_EXTRAS_TITLE", title);
        bundle.putString("WEBVIEW_EXTRAS_TOOLBAR_STATE", toolbarState.name());
        return bundle;
    }

    /**
     * The url comes from getWebviewURL for the given key, and the title is left null.
     */
    private static Bundle configPageBundle(String key, ToolbarState toolbarState) {
        return urlBundle(FlipkartApplication.getConfigManager().getWebviewURL(key), null, toolbarState);
    }

    public Bundle getForgotPasswordBundle() {
        return configPageBundle("FORGOT_PASSWORD", ToolbarState.WebView);
    }

    public Bundle getShowCartBundle() {
        return configPageBundle("VIEW_CART", ToolbarState.Cart);
    }

    public Bundle getContactUsPageBundle() {
        return configPageBundle("CONTACT_US", ToolbarState.WebView);
    }

    /**
     * The extra tracking values go with the page's omniture data.
     */
    public Bundle getCheckoutSummaryBundle(Map<String, String> additionalTrackingMap) {
        // The tracking map is copied into a HashMap so it can go in as a Serializable. A null map
        // adds no tracking key.
        Bundle bundle = configPageBundle("CHECKOUT_SUMMARY", ToolbarState.WebView);
        if (additionalTrackingMap != null) {
            bundle.putSerializable("EXTRA_OMNITURE_PAGE_DATA", new HashMap<>(additionalTrackingMap));
        }
        return bundle;
    }

    /**
     * A non-empty omnitureOverride goes in the page's omniture data as its tracking context.
     */
    public Bundle getBundleForUrl(String url, String title, String omnitureOverride, boolean hideMenuItem, boolean isBottomNavAction) {
        Bundle bundle = urlBundle(url, title, ToolbarState.WebView);
        bundle.putBoolean("WEBVIEW_EXTRAS_HIDE_MENU_ITEM", hideMenuItem);
        bundle.putBoolean("isBottomNavAction", isBottomNavAction);
        // A null or empty override adds no tracking key. "abc" gives the map
        // {trackingContext=abc}.
        if (omnitureOverride != null && !omnitureOverride.isEmpty()) {
            HashMap<String, String> omnitureData = new HashMap<>();
            omnitureData.put("trackingContext", omnitureOverride);
            bundle.putSerializable("EXTRA_OMNITURE_PAGE_DATA", omnitureData);
        }
        return bundle;
    }

    /**
     * The same base keys as getBundleForUrl, without its two flags or any tracking data.
     */
    public Bundle getLoadUrlBundle(String url) {
        return urlBundle(url, null, ToolbarState.WebView);
    }
}
