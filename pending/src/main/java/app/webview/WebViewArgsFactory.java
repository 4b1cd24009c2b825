/*
 * Builds the argument Bundle for a WebViewFragment from one of three inputs: an action's param
 * map, a named preset, or a raw URL that may point at a configured bridge path. getArguments reads
 * the action params and newInstance(action, flag) wraps its result in a fragment, while the
 * string-keyed overloads all funnel into the six-argument newInstance, which picks a BundleFactory
 * preset by name. fetchBoolean is the shared lenient reader for flag-like params. The action and
 * preset paths return null instead of a fragment when their required input is missing; the raw-URL
 * overload returns a fragment in every branch.
 */
package app.webview;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.flipkart.android.configmodel.ShopsyConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.StringUtils;

import java.io.Serializable;
import java.util.Map;

import app.crash.CrashLogger;
import app.analytics2.OmnitureTracker;

public class WebViewArgsFactory {

    /**
     * When flag is true the verb is forced to GET and the ads data string is added; when false the
     * verb comes from the methodType param and may be null.
     */
    public static Bundle getArguments(RenderableAction action, boolean flag) {
        Map<String, Object> args = action.getParams();
        // A missing param map or an empty url both mean no arguments, and newInstance(action,
        // flag) then returns no fragment.
        if (args == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        String s = StringUtils.fetchString(args, "url");
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        String methodType = flag ? "GET" : StringUtils.fetchString(args, "methodType");
        String title = StringUtils.fetchString(args, "title");
        String trackingContext = StringUtils.fetchString(args, "trackingContext");
        boolean hideMenuItem = fetchBoolean(args, "hideMenuItem");
        boolean param_ultra_payment_flow = fetchBoolean(args, "ultraPaymentFlow");
        boolean param_isBottomNavAction = fetchBoolean(args, "isBottomNavAction");
        boolean param_external_url = fetchBoolean(args, "isExternal");
        Object headerMap = args.get("headers");
        Object postParams = args.get("postParams");

        bundle.putBoolean("WEBVIEW_EXTRAS_IS_IN_BOTTOM_SHEET", WidgetActions.shouldOpenInBottomSheet(action));
        bundle.putString("WEBVIEW_EXTRAS_URL", s);
        bundle.putString("WEBVIEW_EXTRAS_VERB", methodType);
        bundle.putString("WEBVIEW_EXTRAS_TITLE", title);
        bundle.putBoolean("WEBVIEW_EXTRAS_HIDE_MENU_ITEM", hideMenuItem);
        bundle.putBoolean("WEBVIEW_ULTRA_PAYMENT_FLOW", param_ultra_payment_flow);
        bundle.putString("WEBVIEW_EXTRAS_TOOLBAR_STATE", StringUtils.fetchString(args, "toolbarState"));
        bundle.putBoolean("isBottomNavAction", param_isBottomNavAction);
        bundle.putBoolean("WEBVIEW_EXTRAS_EXTERNAL_URL", param_external_url);

        // Headers and post params are stored as they are; a value that is not Serializable fails
        // the cast with ClassCastException.
        if (headerMap != null) {
            bundle.putSerializable("WEBVIEW_EXTRAS_HEADERS", (Serializable) headerMap);
        }
        if (postParams != null) {
            bundle.putSerializable("WEBVIEW_EXTRAS_POST_PARAMS", (Serializable) postParams);
        }
        // Building the arguments sends a checkout event as a side effect when the tracking context
        // matches, before any fragment is shown.
        if ("IN_YOUR_CART_BUY_NOW".equals(trackingContext)) {
            OmnitureTracker.sendCheckoutEvent(true);
        }
        if (flag) {
            String adsData = StringUtils.fetchString(args, "param_brand_ads_web_view_data");
            bundle.putString("WEBVIEW_EXTRAS_ADS_DATA", adsData);
        }
        // TAG repeats the url, the same key the newInstance overloads set on their fragments.
        bundle.putString("TAG", s);
        return bundle;
    }

    /**
     * The short overloads pass null for every argument they lack; the action overload passes the
     * action's params and a second value read from the action as trackingContext.
     */
    public static WebViewFragment newInstance(String targetUrl,String bundleName) {
        return newInstance(targetUrl, bundleName,null,null,null,null);
    }

    public static WebViewFragment newInstance(String targetUrl, String bundleName, RenderableAction action){
        return newInstance(targetUrl, bundleName, null, action.getParams(), action.getOmnitureData(), null);
    }

    public static WebViewFragment newInstance(String targetUrl, String bundleName, String contactPage){
        return newInstance(targetUrl, bundleName, contactPage, null, null, null);
    }

    public static WebViewFragment newInstance(String targetUrl, String bundleName, Map<String, String> offerIdMap) {
        return newInstance(targetUrl, bundleName, null, null, null, offerIdMap);
    }
    /**
     * The method returns the instance of the web view fragment on the basis of @bundleName
     * whereas the  @bundleName is a  collection of keys to various predefined Bundles.
     * staticPageBundle denotes the contact us page bundle.
     * Note@ This method has to be updated as soon as new bundles are coming
     * @param targetUrl
     * @param bundleName
     * @param contactPage
     * @param params
     * @param trackingContext
     * @return WebViewFragment
     */

    public static WebViewFragment newInstance(String targetUrl, String bundleName,String contactPage,Map<String, Object> params,String trackingContext,Map<String,String> offerIdMap) {
        Bundle extras = null;
        OmnitureTracker.pushAndUpdate("[WebViewFragment::newInstance] tag: " + targetUrl);
        // A null bundleName throws NullPointerException at this switch, and an unknown name falls
        // to default and yields no fragment.
        switch (bundleName) {
            case "staticPageBundle":
                // contactPage only decides whether the preset is built; its value is not used.
                if(contactPage !=null){extras = new BundleFactory().getContactUsPageBundle();}
                else{extras = null;}
                break;

            case "showCartBundle":
                extras = new BundleFactory().getShowCartBundle();
                break;
            case "urlBundle":
                if(params !=null){
                    // targetUrl is replaced by the param value, and a missing url key becomes the
                    // text "null" through String.valueOf; title is read the same way.
                    targetUrl = String.valueOf(params.get("url"));
                    String title = String.valueOf(params.get("title"));
                    boolean hideMenuItem = fetchBoolean(params, "hideMenuItem");
                    boolean param_isBottomNavAction = fetchBoolean(params, "isBottomNavAction");
                    extras = new BundleFactory().getBundleForUrl(targetUrl, title,trackingContext, hideMenuItem,param_isBottomNavAction);
                }else {extras = null;}
                break;

            case "phonePeLoadUrl":
                if (targetUrl != null) {
                    extras = new BundleFactory().getLoadUrlBundle(targetUrl);
                }
                // falls through to the load-url handling below
            case "upiRedirectUrl":
                if (targetUrl != null) {
                    extras = new BundleFactory().getLoadUrlBundle(targetUrl);
                }
                break;
            case "forgotPasswordBundle":
                extras = new BundleFactory().getForgotPasswordBundle();
                break;
            case "checkoutSummaryBundle":
                extras = new BundleFactory().getCheckoutSummaryBundle(offerIdMap);
                break;

            default:
                extras = null;
                break;
        }
        WebViewFragment fragment = null;
        // TAG is written after the preset is built, so it replaces any TAG the preset holds and
        // uses targetUrl as possibly replaced in the urlBundle case.
        if (extras != null) {
            fragment = new WebViewFragment();
            extras.putString("TAG", targetUrl);
            fragment.setArguments(extras);
        }
        return fragment;
    }

    /**
     * Returns true only for a Boolean true or a value whose text is "true" in any case; for
     * example "TRUE" gives true, while "yes", 1, a missing key, a null map or an empty key give
     * false.
     */
    public static boolean fetchBoolean(Map<String, Object> map, String key) {
        boolean booleanValue = false;
        if (map != null && !StringUtils.isNullOrEmpty(key)) {
            Object value = map.get(key);
            if (value != null) {

                if (!(value instanceof Boolean)) {
                    booleanValue = Boolean.parseBoolean(value.toString());
                } else {
                    booleanValue = Boolean.valueOf(value.toString());
                }
            }
        }
        return booleanValue;
    }


    public static WebViewFragment newInstance(RenderableAction action, boolean flag) {
        Bundle args = getArguments(action, flag);
        if (args == null) {
            return null;
        }
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static WebViewFragment newInstance(String url , boolean isExternalOpen) {
        ShopsyConfig shopsyConfig = FlipkartApplication.getConfigManager().getShopsyConfig();
        WebViewFragment fragment = new WebViewFragment();
        Uri uri = Uri.parse(url);
        // getPath returns null for opaque URIs such as "mailto:x", and such URLs load directly.
        String path = uri.getPath();
        Bundle bundle = new Bundle();
        // Plain load when there is no config, no path, or a path other than the bridge path: the
        // raw url with the POST verb, TAG set, and isExternalOpen driving the hide-menu flag.
        if (shopsyConfig == null || path == null || !path.equals(shopsyConfig.webBridgeConfig.bridgePath)) {
            bundle.putString("TAG",url);
            bundle.putString("WEBVIEW_EXTRAS_URL", url);
            bundle.putString("WEBVIEW_EXTRAS_VERB", "POST");
            bundle.putBoolean("WEBVIEW_EXTRAS_HIDE_MENU_ITEM", isExternalOpen);
        } else {
            String clientParam = uri.getQueryParameter("client");
            // Boolean.valueOf gives false for a missing parameter or any text other than "true" in
            // any case, so both hide flags default to false.
            Boolean hideToolBar = Boolean.valueOf(uri.getQueryParameter("hideToolBar"));
            Boolean hideDismissPopUp = Boolean.valueOf(uri.getQueryParameter("hideDismissPopUp"));
            // An unknown or missing client still loads the original url, but this branch stores no
            // TAG, verb or hide flags.
            if (clientParam == null || !shopsyConfig.webBridgeConfig.clientConfigs.containsKey(clientParam)) {
                bundle.putString("WEBVIEW_EXTRAS_URL", url);
            } else {
                Map<String, String> urlMap = shopsyConfig.webBridgeConfig.clientConfigs.get(clientParam);
                String uriPath = uri.getQueryParameter("path");
                String baseUrlCompat = urlMap.get("baseUrl");
                String sharedSession = uri.getQueryParameter("shareSession");
                String cookieDomain = urlMap.get("cookieDomain");
                bundle.putString("WEBVIEW_EXTRAS_BRIDGE_DOMAIN", cookieDomain);
                bundle.putString("WEBVIEW_EXTRAS_BRIDGE_URL", baseUrlCompat);
                // The load URL is the client's baseUrl followed directly by the path parameter,
                // e.g. base "B" and path "/p" give "B/p"; a missing path appends the text "null".
                bundle.putString("WEBVIEW_EXTRAS_URL", baseUrlCompat + uriPath);
                bundle.putBoolean("HIDE_TOOL_BAR", hideToolBar);
                bundle.putBoolean("HIDE_DISMISS_POP_UP", hideDismissPopUp);
                // The session flag is stored only when shareSession is present, and is true only
                // for the exact lowercase "true".
                if (sharedSession != null) {
                    bundle.putBoolean("WEBVIEW_EXTRAS_BRIDGE_SESSION", sharedSession.equals("true") ? true : false);
                }
            }
        }
        fragment.setArguments(bundle);
        return fragment;
    }

}
