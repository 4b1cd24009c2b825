/*
 * Builds WebViewFragment instances and their argument Bundles from three kinds of input: a
 * RenderableAction's params map, a raw URL checked against the bridge configuration, or a named
 * resource handed to BundleFactory. The action and resource paths return null when no bundle can
 * be built, so callers must handle a missing fragment. The TAG entry is set on all paths except
 * the bridge one.
 */
package app.webview;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.analytics2.OmnitureTracker;
import app.crash.CrashLogger;

import com.flipkart.android.configmodel.AppGlobalConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.StringUtils;

import java.io.Serializable;
import java.util.Map;

public class WebViewFactory {

    /**
     * Returns true only for a Boolean true or for a value whose text parses as true ignoring case.
     * So "TRUE" gives true, while "yes" or 1 give false. A null map, an empty key or a missing
     * entry gives false.
     */
    public static boolean fetchBoolean(Map<String, Object> map, String key) {
        boolean value = false;
        if (map != null && !StringUtils.isNullOrEmpty(key)) {
            Object object = map.get(key);
            value = (object != null) && (object instanceof Boolean ? (Boolean) object : Boolean.parseBoolean(object.toString()));

        }
        return value;
    }

    /**
     * Returns null when the action has no params or no url; action itself must be non-null.
     */
    public static Bundle getArguments(RenderableAction action, boolean isCasUrl) {
        Map<String, Object> params = action.getParams();
        Bundle bundle = null;
        if (params == null)
            return bundle;
        String url = StringUtils.fetchString(params, "url");
        if (TextUtils.isEmpty(url))
            return bundle;
        bundle = new Bundle();

        // CAS urls are always loaded with GET and also receive the brand ads data added further
        // down.
        String methodType = isCasUrl ? "GET" : StringUtils.fetchString(params, "methodType");
        String title = StringUtils.fetchString(params, "title");
        String trackingContext = StringUtils.fetchString(params, "trackingContext");
        boolean hideMenuItem = fetchBoolean(params, "hideMenuItem");
        boolean isUltraPaymentFlow = fetchBoolean(params, "ultraPaymentFlow");
        boolean isBottomNavAction = fetchBoolean(params, "isBottomNavAction");
        boolean isExternal = fetchBoolean(params, "isExternal");
        Object headers = params.get("headers");
        Object postParams = params.get("postParams");

        bundle.putBoolean("WEBVIEW_EXTRAS_IS_IN_BOTTOM_SHEET",
                WidgetActions.shouldOpenInBottomSheet(action));
        bundle.putString("WEBVIEW_EXTRAS_URL", url);
        bundle.putString("WEBVIEW_EXTRAS_VERB", methodType);
        bundle.putString("WEBVIEW_EXTRAS_TITLE", title);
        bundle.putBoolean("WEBVIEW_EXTRAS_HIDE_MENU_ITEM", hideMenuItem);
        bundle.putBoolean("WEBVIEW_ULTRA_PAYMENT_FLOW", isUltraPaymentFlow);
        bundle.putString("WEBVIEW_EXTRAS_TOOLBAR_STATE", StringUtils.fetchString(params, "toolbarState"));
        bundle.putBoolean("isBottomNavAction", isBottomNavAction);
        bundle.putBoolean("WEBVIEW_EXTRAS_EXTERNAL_URL", isExternal);


        // headers and postParams must hold Serializable values, otherwise the cast throws
        // ClassCastException.
        if (headers != null) {
            Serializable serializable = (Serializable) headers;
            bundle.putSerializable("WEBVIEW_EXTRAS_HEADERS", serializable);
        }
        if (postParams != null) {
            Serializable serializable = (Serializable) postParams;
            bundle.putSerializable("WEBVIEW_EXTRAS_POST_PARAMS", serializable);

        }
        // Building the bundle has a side effect: a checkout event is sent whenever the tracking
        // context is the cart buy-now one.
        if ("IN_YOUR_CART_BUY_NOW".equals(trackingContext)) {
            OmnitureTracker.sendCheckoutEvent(true);
        }
        if (isCasUrl) {
            bundle.putString("WEBVIEW_EXTRAS_ADS_DATA", StringUtils.fetchString(params, "param_brand_ads_web_view_data"));
        }
        bundle.putString("TAG", url);
        return bundle;
    }

    public static WebViewFragment newInstance(String url, boolean isCasUrl) {
        AppGlobalConfig config = FlipkartApplication.getConfigManager().getShopsyConfig();
        WebViewFragment fragment = new WebViewFragment();
        // getPath returns the path, not the host, so the bridge check compares the URL's path with
        // the configured bridge url.
        Uri uri = Uri.parse(url);
        String domain = uri.getPath();
        Bundle bundle = new Bundle();
        if (config != null && domain != null && domain.equals(config.bridgeConfig.url)) {
            String client = uri.getQueryParameter("client");
            // Boolean.valueOf treats a missing parameter as false and accepts "true" in any case.
            Boolean hideToolBar = Boolean.valueOf(uri.getQueryParameter("hideToolBar"));
            Boolean hideDismissPopUp = Boolean.valueOf(uri.getQueryParameter("hideDismissPopUp"));
            if (client != null && config.bridgeConfig.clients.containsKey(client)) {
                Map<String, String> clientConfig = config.bridgeConfig.clients.get(client);
                String path = uri.getQueryParameter("path");
                String baseUrl = clientConfig.get("baseUrl");
                String session = uri.getQueryParameter("shareSession");
                bundle.putString("WEBVIEW_EXTRAS_BRIDGE_DOMAIN", clientConfig.get("cookieDomain"));
                bundle.putString("WEBVIEW_EXTRAS_BRIDGE_URL", baseUrl);
                // The page to open is the client's baseUrl followed by the path query parameter;
                // for example, baseUrl "B" and path "/home" give "B/home".
                bundle.putString("WEBVIEW_EXTRAS_URL", baseUrl + path);
                bundle.putBoolean("HIDE_TOOL_BAR", hideToolBar);
                bundle.putBoolean("HIDE_DISMISS_POP_UP", hideDismissPopUp);
                if (session != null) {
                    // Unlike the flags above, the session flag is stored only when the parameter
                    // is present, and it is true only for the exact lowercase text "true".
                    bundle.putBoolean("WEBVIEW_EXTRAS_BRIDGE_SESSION", session.equals("true"));
                }
            } else {
                // A bridge path with an unknown or missing client opens the original url with no
                // other extras.
                bundle.putString("WEBVIEW_EXTRAS_URL", url);
            }
        } else {
            // Non-bridge urls, and every url when config is null, open with POST, and they hide
            // the menu item only for CAS urls.
            bundle.putString("TAG", url);
            bundle.putString("WEBVIEW_EXTRAS_URL", url);
            bundle.putString("WEBVIEW_EXTRAS_VERB", "POST");
            bundle.putBoolean("WEBVIEW_EXTRAS_HIDE_MENU_ITEM", isCasUrl);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public static WebViewFragment newInstance(RenderableAction action, boolean isCasUrl) {
        Bundle bundle = getArguments(action, isCasUrl);
        // Mirrors getArguments: no params or no url means no fragment.
        if (bundle == null) {
            return null;
        }

        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    public static WebViewFragment newInstance(String tag, String resource) {
        return newInstance(tag, resource, null, null, null, null);
    }

    public static WebViewFragment newInstance(String tag, String resource, RenderableAction action) {
        // action must be non-null; its params and omniture data feed the urlBundle case.
        return newInstance(tag, resource, null, action.getParams(), action.getOmnitureData(), null);
    }

    public static WebViewFragment newInstance(String tag, String resource, String productId) {
        return newInstance(tag, resource, productId, null, null, null);
    }

    public static WebViewFragment newInstance(String url, String resource, Map<String, String> additionalTrackInfo) {
        return newInstance(url, resource, null, null, null, additionalTrackInfo);
    }

    /**
     * @param resource              Identifier to create bundle
     */
    public static WebViewFragment newInstance(String url, String resource, String productId, Map<String, Object> params, String omnitureOverride, Map<String, String> additionalTrackingMap) {
        WebViewFragment fragment = null;
        Bundle bundle = null;
        // The incoming url is passed to CrashLogger before any branching, including for calls that
        // end up returning null.
        CrashLogger.pushAndUpdate("[WebViewFragment::newInstance] tag: " + url);
        // resource must be non-null, since switching on a null String throws NullPointerException.
        // An unrecognised resource leaves bundle null, and the method returns null.
        switch (resource) {
            case "forgotPasswordBundle":
                bundle = new BundleFactory().getForgotPasswordBundle();
                break;
            case "upiRedirectUrl":
                break;
            case "showCartBundle":
                bundle = new BundleFactory().getShowCartBundle();
                break;
            case "urlBundle":
                if (params != null) {
                    // For urlBundle the url argument is replaced by the one in params, and that
                    // value is what later becomes TAG.
                    url = String.valueOf(params.get("url"));
                    String title = String.valueOf(params.get("title"));
                    boolean hideMenuItem = fetchBoolean(params, "hideMenuItem");
                    boolean isBottomNavAction = fetchBoolean(params, "isBottomNavAction");

                    bundle = new BundleFactory().getBundleForUrl(url, title, omnitureOverride, hideMenuItem, isBottomNavAction);
                }
                break;
            case "checkoutSummaryBundle":
                bundle = new BundleFactory().getCheckoutSummaryBundle(additionalTrackingMap);
                break;
            case "staticPageBundle":
                // productId only gates this case; its value is not passed to the bundle.
                if (productId != null) {
                    bundle = new BundleFactory().getContactUsPageBundle();
                }
                break;
            case "phonePeLoadUrl":
                if (url != null) {
                    bundle = new BundleFactory().getLoadUrlBundle(url);
                }
                break;

            default:
                break;
        }
        // UPI redirects and PhonePe urls load the url directly
        if ("upiRedirectUrl".equals(resource) || "phonePeLoadUrl".equals(resource)) {
            if (url != null) {
                bundle = new BundleFactory().getLoadUrlBundle(url);
            }
        }
        if (bundle != null) {
            fragment = new WebViewFragment();
            bundle.putString("TAG", url);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

}
