/*
 * Exposes native app operations to JavaScript running in a WebView, where each
 * @JavascriptInterface method either returns a value at once or hands the work to the
 * WebViewFragment. Android calls these methods on a WebView background thread, so anything that
 * touches views is posted to the host activity's UI thread. Many methods first pass the
 * isWebViewValid gate, which needs a non-null fragment whose current URL passes the fragment's
 * domain check. When the gate fails they return null, "", false or an error status. Results that
 * arrive later go back to the page by loading a "javascript:" string that calls a page-supplied
 * function name, either through callBridgeMethod or by direct concatenation. The fragment,
 * context, serializer, root view and referrer are all fixed in the constructor and shared by every
 * call.
 */
package app.cookie;

import app.cart.model.ApiEnvelope;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import models.OrdersResponse;
import device.DeviceDetails;

import device.DeviceInfo;

import error.ErrorInfo;

import cookie.CookieUtils;

import app.analytics2.OmnitureTracker;
import app.host.RomeHost;
import app.kevlar.KevlarLogUtils;
import app.log.Logger2;
import app.model.Coordinates;
import app.network3.ResultCallback2;
import app.phonepe.PhonePeUtils;
import app.redux.actions.NavigateAction;
import app.serialization.provider.JsonUtils2;
import app.session.SessionStorage;
import app.session2.TokenPair;
import app.urls.ServerUrls;
import generic.BooleanHolder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.DatePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.flipkart.android.configmodel.ConfigDataResponse;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.navigation.directions.typeargs.IDForResult;
import com.flipkart.shopsy.InstallerUtils;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.ToolbarUtils;
import com.flipkart.shopsy.datagovernance.ContextInfo;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.inappreview.InAppReviewManager;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.init.UserAgentHelper;
import com.flipkart.shopsy.permissions.PermissionGroupType;
import com.flipkart.shopsy.permissions.PermissionResolver;
import com.flipkart.shopsy.permissions.PermissionType;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.AbExperimentUtils;
import com.flipkart.shopsy.utils.DownloadUtils;
import com.flipkart.shopsy.utils.HashUtils;
import com.flipkart.shopsy.utils.LocaleHelper;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.OmnitureUtils;
import com.flipkart.shopsy.utils.ResourceUtils;
import com.flipkart.shopsy.utils.AesCrypto;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.URLUtils;
import com.google.android.gms.common.util.Strings;
import com.google.android.material.appbar.AppBarLayout;
import com.valdano.intent.sdk.api.PhonePe;
import com.evtelin.pla.models.conversion.Order;
import com.evtelin.pla.models.events.AdsEventHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpCookie;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BridgeCaller, whose callBridgeMethod is the generic way native code calls a named
 * page function with string arguments.
 */
public class WebViewJsBridge implements BridgeCaller {
    /**
     * Almost every bridge call is sent to this fragment. Only isWebViewValid and a few other
     * methods check it for null before use.
     */
    WebViewFragment webViewFragment;
    /**
     * Used for resources, permission checks, the private files directory and the date picker
     * dialog, and also as the source of the serializer.
     */
    Context context;
    /**
     * Obtained once from JsonUtils2 and reused for every map and object conversion to and from
     * JSON text.
     */
    private Serializer serializer;
    /**
     * Read only by getRootViewId.
     */
    private ViewGroup rootView;
    /**
     * Handed to the page by getReferrer, and only when the domain gate passes.
     */
    private String referrer;

    public WebViewJsBridge(Context context, WebViewFragment fragmentWebView, ViewGroup rootView,String referrer) {
        this.context = context;
        this.webViewFragment = fragmentWebView;
        this.serializer = JsonUtils2.getSerializer(context);
        this.rootView = rootView;
        this.referrer = referrer;
    }

    /**
     * Flattens the top-level keys of a JSON object into string values, so nested objects and
     * arrays keep their JSON text. For example, {"a":1,"b":{"c":2}} gives a="1" and b="{\"c\":2}".
     * Returns null when parsing fails, which lets callers tell that case apart from "{}", which
     * gives an empty map.
     */
    private HashMap<String, String> parseJsonToMap(String json) {
		final HashMap<String, String> paramsMap = new HashMap<String, String>();
		Object value;
		String keyName;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			for (Iterator iterator = jsonObject.keys(); iterator.hasNext();) {
				keyName = (String) iterator.next();
				value = jsonObject.opt(keyName);
				// opt returns JSONObject.NULL for a JSON null, and that object is not Java null,
				// so such a key is stored with the text "null".
				if (value != null) {
					paramsMap.put(keyName, value.toString());
				}
			}
			return paramsMap;
		} catch (Exception e) {
			Logger2.debug("Unable to parse json string to map with error: " + e.getMessage());
		}
		return null;
	}
    private boolean isWebViewValid(){
        return (webViewFragment != null && webViewFragment.isValidFlipkartDomainURl());
    }
    /**
     * Returns true unless the white-header config is on and the current URL equals the fixed
     * orders page address (compared ignoring case). A null URL counts as updatable.
     */
    private boolean canUpdateToolbar(){
        return !FlipkartApplication.getConfigManager().getWhiteHeaderEnabled() || webViewFragment.getUrl() == null
                || !webViewFragment.getUrl().equalsIgnoreCase("https://m.storefront.example/rv/orders");
    }


    /**
     * Writes the string's bytes, in the platform default charset, into a new uniquely named file
     * with prefix "dlfile" and suffix ".zip" under the app's private files directory. It then
     * passes the file path to the success callback. On IOException the failure callback runs, but
     * only when one was given.
     */
    private void saveBlobToFile(String blob, String successCallback, String failCallBack) {
        FileOutputStream fileOutputStream = null;
        try {
            File opSaveFile = File.createTempFile("dlfile", ".zip",
                    context.getFilesDir());
            fileOutputStream = new FileOutputStream(opSaveFile, true);
            fileOutputStream.write(blob.getBytes());
            final String path = opSaveFile.getPath();
            // The path is inside getFilesDir, so a later deleteFile call from the page with this
            // same path passes the isInsideFilesDir check.
            callBridgeMethod(successCallback, path);
        } catch (IOException e) {
            if (failCallBack != null) {
                callBridgeMethod(failCallBack);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
        /*This function should add dynamic elevation to the toolbar
         *@param px This tells the elevation of the toolbar in dp
         *@return void
         * */
        @JavascriptInterface
        public void addElevation(int px) {
            // Does nothing on the orders page while the white header is enabled, so that page
            // keeps its toolbar as it is.
            if(!canUpdateToolbar()){
                return;
            }
            if (webViewFragment == null || webViewFragment.getView() == null) {
                return;
            }
            // The argument is treated as dp: applyDimension scales it by the display density. For
            // example, 4 on a density of 2.0 gives 8.0 pixels, which the cast truncates to 8.
            final float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, webViewFragment.getResources().getDisplayMetrics());
            View view = webViewFragment.getView();
            ToolbarUtils.addElevationToToolbar((AppBarLayout) view.findViewById(R.id.app_bar_layout), (Toolbar) view.findViewById(R.id.actionbar_top), (int) dp);
        }

/*
Just a wrapper function to call the method and pass params.
*/
@Override
public void callBridgeMethod(String method, String... params) {
    StringBuilder builder = new StringBuilder(method);
    builder.append("(");
    // All params are joined with ", " inside one pair of backticks, so the page receives a single
    // template-literal string, not separate arguments. For example, ("cb", "a", "b") loads
    // javascript:cb(`a, b`), and ("cb") loads javascript:cb().
    if (params.length > 0) {
        builder.append("`");
        for (int i = 0; i < params.length; i++) {
            builder.append(params[i]).append((i == params.length - 1) ? "" : ", ");
        }
        builder.append("`");
    }
    builder.append(")");
    // The fragment runs the built string as a script in the page.
    webViewFragment.loadScript("javascript:" + builder.toString());
}
    /**
     * Forwards straight to the fragment, with no domain gate and no thread switch.
     */
    @JavascriptInterface
    public void captureAndHoldSms(String value,int numberOfSms,String withinTime) {
        webViewFragment.captureAndHoldSms(value,numberOfSms,withinTime);
    }
    /* Javascript interface to change drawer visibility
     * value is true or false
     * @param value is true when we need to lock the drawer and false when we have to unlock drawer
    */

    @JavascriptInterface
    public void changeDrawerVisibility(final boolean value) {

            // The activity is read on the bridge thread, while its type and finishing state are
            // checked inside the posted runnable so they reflect the moment it runs. A host of any
            // other activity type ignores the call.
            final Activity hostActivity = webViewFragment.getActivity();
            hostActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (hostActivity instanceof HomeFragmentHolderActivity && !hostActivity.isFinishing()) {
                        if (value) {
                            ((HomeFragmentHolderActivity) hostActivity).lockDrawer();
                        } else {
                            ((HomeFragmentHolderActivity) hostActivity).unlockDrawer();
                        }
                    }
                }
            });

    }

    /**
     * Gated call; the fragment saves the passwords on the UI thread.
     */
    @JavascriptInterface
    public void changePassword(final String newPassword, final String oldPassword, final String flags) {
        if(isWebViewValid()) {
            final Activity hostActivity = webViewFragment.getActivity();
            hostActivity.runOnUiThread(new Runnable() {
                public void run() {
                    webViewFragment.savePassword(newPassword, oldPassword, flags);
                }

            });
        }
    }

    /* Javascript interface to change tool bar visibility
    */

    @JavascriptInterface
    public void changeToolBarVisibility(final boolean value) {
        // Guarded only by the fragment's alive check, not the domain gate, so any page may toggle
        // the toolbar.
        if (webViewFragment.isActivityAndFragmentAlive()) {
            webViewFragment.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    webViewFragment.changeToolBarVisibility(value);
                }
            });
        }
    }

    /**
     * Passes the page's callback name to the fragment, which reports the GPS outcome through it.
     */
    @JavascriptInterface
    public void checkAndEnableGPS(String callback) {

        webViewFragment.invokeGPS(callback);

    }

    /**
     * Gated call; the fragment clears the session on the UI thread.
     */
    @JavascriptInterface
    public void clearCurrentSession() {
        if(isWebViewValid()) {
            final Activity hostActivity = webViewFragment.getActivity();
            hostActivity.runOnUiThread(new Runnable() {
                public void run() {
                    webViewFragment.clearCurrentSession();
                }
            });
        }
    }

/* Javascript interface to clear history of webview
 * Called when we need to delete the history of the webview
 */

    @JavascriptInterface
    public void clearHistory() {
        // WebView history must be cleared on the UI thread, so the call is posted there after the
        // alive check.
        if (webViewFragment.isActivityAndFragmentAlive()) {
            webViewFragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webViewFragment.clearWebViewHistory();
                }
            });
        }
    }

    /**
     * Deletes the file only when its canonical path lies strictly under the private files
     * directory and it exists. The result of delete is not reported to the page.
     */
    @JavascriptInterface
    public void deleteFile(String src) {
        if (src != null) {
            File file = new File(src);
            if (isInsideFilesDir(file) && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links, so "files/../x" resolves outside the
     * directory and is rejected.
     */
    private boolean isInsideFilesDir(File file) {
        try {
            String base = context.getFilesDir().getCanonicalPath();
            String target = file.getCanonicalPath();
            // Appending the separator stops a sibling such as "files2" from matching the prefix
            // "files", and it also rejects the files directory itself. An IOException while
            // resolving either path gives false.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

/* Javascript interface to dismiss dialog if running
 *
 */

    @JavascriptInterface
    public void dismissDialog() {
        // Reports a PageLoadComplete event with value 0 to the fragment on the UI thread, rather
        // than touching any dialog directly. Nothing happens once the fragment has no activity.
        Activity hostActivity = webViewFragment.getActivity();
        if (hostActivity != null) {
            hostActivity.runOnUiThread(new Runnable() {
                public void run() {
                    webViewFragment.handleEvent(WebViewFragment.WebViewEvent.PageLoadComplete,0);
                }
            });
        }
    }


    /**
     * Same as the five-argument overload with no exposed cookies map.
     */
    @JavascriptInterface
    public void downloadFile(String url, String filePath, String cookies, boolean displayNotification) {
        downloadFile(url, filePath, cookies, displayNotification, null);
    }


    /**
     * Returns null when either argument is null. There is no domain gate, so any page can use it.
     */
    @JavascriptInterface
    public String encryptStringUsingAES(String content, String encryptionKey)
    {
        if(content!= null && encryptionKey!= null){
            return AesCrypto.encrypt(content, encryptionKey);
        }
        return null;
    }

    @JavascriptInterface
    public String fetchUPIApps() {
        if (isWebViewValid() && isPayByUPIEnabled() && context != null) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            Intent intent = new Intent();
            Uri uri = Uri.parse("upi://pay");
            intent.setData(uri);
            InstallerUtils.processMapForIntent(hashMap, context.getApplicationContext().getPackageManager(), intent);
            return serializer.serialize$HashMap$String$String(hashMap);
        }
        return null;
    }


    /**
     * Looks the key up in the A/B experiment values; returns null for an empty key or a failed
     * gate.
     */
    @JavascriptInterface
    public String getAbData(String key) {
        if (isWebViewValid()) {
            if (!StringUtils.isNullOrEmpty(key)) {
                return AbExperimentUtils.getValueFromAb(key);
            }
        }
        return null;
    }

    /**
     * The mask keeps only the RGB bits and the format pads to six hex digits. For example,
     * 0x80123ABC becomes 0x00123ABC and then "#123ABC".
     */
    @JavascriptInterface
    public String getActionBarColor() {
        int colorResource = context.getResources().getColor(R.color.actionbar_bg_color_light);
        colorResource &= 0x00FFFFFF;// clear whatever transparency is there
        return String.format("#%06X", colorResource);
    }

    /**
     * Returns "" rather than null when the gate fails. A JSONException during a put is logged, and
     * the fields added before it are still returned.
     */
    @JavascriptInterface
    public String getAdInfo() {
        if (isWebViewValid()) {
            AppPreferences appPreferences = AppPreferences.instance();
            JSONObject adInfo = new JSONObject();
            try {
                adInfo.put("adId", appPreferences.getAdId());
                adInfo.put("sdkAdId", appPreferences.getSdkAdId());
                adInfo.put("donotTrack", appPreferences.getDoNotTrack());
            } catch (JSONException e) {
                Logger2.printStackTrace(e);
            }
            return adInfo.toString();
        } else {
            return "";
        }
    }

    /**
     * The domain check applies only to release builds; other builds answer for any URL. Every step
     * is inside one try block, so any exception while reading the session, tokens or preferences
     * gives null instead of a partial map.
     */
    @JavascriptInterface
    public Map<String, Object> getAuthCredentials() {
        try {
            if (FlipkartApplication.isReleaseBuild) {
                if (!webViewFragment.isValidFlipkartDomainURl()) {
                    return null;
                }
            }
            final com.flipkart.shopsy.config.SessionManager sessionManager = FlipkartApplication.getSessionManager();
            final TokenPair jwtTokens = FlipkartApplication.getSessionStorage().getJWTTokens();
            final AppPreferences appPreferences = AppPreferences.instance();
            Map<String, Object> params = new HashMap<>(6);
            params.put("SN", sessionManager.getSn());
            params.put("at", jwtTokens.getAt());
            params.put("rt", jwtTokens.getRt());
            Set<String> webviewWhiteListedCookies = FlipkartApplication.getSessionManager().getWhiteListedCookies();
            ArrayList<String> appWhiteListedCookies = FlipkartApplication.getWhiteListedCookies();
            // A Cookie entry is added only when both whitelists are non-empty and CookieUtils
            // finds cookies to send. The cookie string is built for the host name taken from the
            // current page URL.
            if (!webviewWhiteListedCookies.isEmpty()
                    && !appWhiteListedCookies.isEmpty()) {
                List<HttpCookie> cookiesToSend =
                        CookieUtils.getNewCookiesToSend(webviewWhiteListedCookies,
                                appWhiteListedCookies);
                if (!cookiesToSend.isEmpty()) {
                    String validHostName = URLUtils.getHostNameForFlipkartDomains(webViewFragment.getUrl());
                    String cookieString = CookieUtils.parseHttpCookiesToString(cookiesToSend, validHostName);
                    params.put("Cookie", cookieString);
                }
            }
            params.put("SC", sessionManager.getSecureCookie());
            params.put("appVisitorId", appPreferences.getOmnitureVisitorId());
            params.put("loggedIn", sessionManager.isLoggedIn());
            // isCustomer is left out of the map, rather than sent as null, when the preference is
            // unset.
            Boolean isCustomer = AppPreferences.instance().getIsCustomer();
            if (isCustomer != null) {
                params.put("isCustomer", isCustomer);
            }
            params.put("fkUA", UserAgentHelper.getUserAgentForWebView(context));
            params.put("email-id", sessionManager.getUserEmail());
            if (context != null) {
                params.put("locale", LocaleHelper.getSelectedLanguage(context));
            }
            // The stored analytics info is parsed back into a JsonObject so the live
            // ingestionEnabled flag can be added before it is sent. Text that parses to null is
            // left out.
            if (!TextUtils.isEmpty(appPreferences.getOmnitureInfo())) {
                JsonObject omniture = serializer.deserializeJsonObject(appPreferences.getOmnitureInfo());
                if (omniture != null) {
                    omniture.addProperty("ingestionEnabled", OmnitureUtils.isOmnitureTrackingEnabled());
                    params.put("omnitureInfo", omniture);
                }
            }
            return params;
        } catch (Exception e) {
            Logger2.debug("Couldn't fetch Auth credentials");
        }
        return null;
    }

    /**
     * Needs both the gate and a non-empty current URL, then serializes the map built by
     * getAuthCredentials.
     */
    @JavascriptInterface
    public String getAuthParams() {
        if (isWebViewValid()) {
            if (!TextUtils.isEmpty(webViewFragment.getUrl())) {
                return serializer.serialize(getAuthCredentials());
            }
        }
        return null;
    }

    /**
     * Returns "" rather than null when the gate fails.
     */
    @JavascriptInterface
    public String getBrandAdsWebviewData() {
        if (isWebViewValid()) {
            return webViewFragment.getAdsWebViewData();
        }
        return "";
    }

    /**
     * Coordinates are included only when both latitude and longitude are non-zero, so a longitude
     * of 0 drops the whole userLocation entry. The pincode is included whenever it is non-null.
     * With neither present the result is null, not "{}".
     */
    @JavascriptInterface
    public String getCachedLocation() {
        if (isWebViewValid()) {
            Map<String, Object> userLocationMapParams = new HashMap<>(2);
            Coordinates coordinates = AppPreferences.instance().getCachedLocation();
            //set cached-location
            Map<String, String> userLocationMap = new HashMap<>(2);
            if (coordinates.longitude != 0 && coordinates.latitude != 0) {
                userLocationMap.put("latitude", Double.toString(coordinates.latitude));
                userLocationMap.put("longitude", Double.toString(coordinates.longitude));
                userLocationMapParams.put("userLocation", userLocationMap);
            }
            String pincodeUser = AppPreferences.instance().getUserPinCode();
            if (pincodeUser != null) {
                userLocationMapParams.put("pincode", pincodeUser);
            }
            if (!userLocationMapParams.isEmpty()) {
                return serializer.serialize(userLocationMapParams);
            }
        }
        return null;
    }

    /**
     * No domain gate; returns null for a null key or when no web script config or config data is
     * loaded.
     */
    @JavascriptInterface
    public String getConfig(String key) {
        if (key != null) {
            ConfigDataResponse configManager = FlipkartApplication.getConfigManager().getWebScriptConfig();
            if (configManager != null && configManager.configData != null) {
                return configManager.configData.get(key);
            }
        }
        return null;
    }

    /**
     * Only brand and model are filled; the other two constructor arguments are null. A fresh
     * serializer from the same JsonUtils2 source is used instead of the field.
     */
    @JavascriptInterface
    public String getDeviceDetails() {
        if (isWebViewValid()) {
            final DeviceDetails deviceDetails = new DeviceDetails(null, Build.BRAND, Build.MODEL, null);
            return JsonUtils2.getSerializer(context).serialize(deviceDetails);
        }
        return null;
    }

/**
 * Returns the value the fragment holds, and only when the quick-checkout config is on and the gate
 * passes.
 */
@JavascriptInterface
public String getDeviceIdFromPhonePe() {
    if (isWebViewValid() && PhonePeUtils.isPhonePeQuickCheckoutEnabled()) {
    return webViewFragment.deviceIdFromPhonePe;
    }
    return null;
}

    /**
     * Status 4 goes to the callback at once when the write-storage permission is held. Status 3
     * goes when the fragment is not alive to ask. Otherwise the fragment asks on the UI thread and
     * reports the result later. A null callback or a failed gate sends nothing.
     */
    @JavascriptInterface
    public void getDownloadPermission(final String callback) {
        if (callback == null) {
            return;
        }
        if(isWebViewValid()) {
            if (PermissionResolver.hasPermission(context, PermissionType.WRITE_EXTERNAL_STORAGE)) {
                webViewFragment.passStatusCallBack(callback, 4);
            } else if (webViewFragment.isActivityAndFragmentAlive()) {
                webViewFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        webViewFragment.askDownloadPermission(callback);
                    }
                });
            } else {
                webViewFragment.passStatusCallBack(callback, 3);
            }
        }
    }

    /**
     * Reads the device identifier through DeviceInfo when the gate passes. isIMEIPermissionPresent
     * is the separate bridge call that checks and requests READ_PHONE_STATE.
     */
    @SuppressLint("MissingPermission")
    @JavascriptInterface
    public String getIMEINumber() {
        if (isWebViewValid()) {
            return DeviceInfo.getIMEI(context);
        }
        return null;
    }

    /**
     * Asks the application object's quality provider for the value, and falls back to 90 when
     * there is no context.
     */
    @JavascriptInterface
    public int getImageQuality() {
        if (context != null) {
            return (((FlipkartApplication)context.getApplicationContext()).getQualityProviderListener().getQuality());
        } else {
            return 90;
        }
    }

    /**
     * Uses the same 4 and 3 status protocol as getDownloadPermission, applied to the location
     * permission group, and has no domain gate.
     */
    @JavascriptInterface
    public void getLocationPermission(final String callback) {
        if (PermissionResolver.hasPermissionGroup(context, PermissionGroupType.ACCESS_LOCATION)) {
            webViewFragment.passStatusCallBack(callback, 4);
        } else if (webViewFragment.isActivityAndFragmentAlive()) {
            webViewFragment.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    webViewFragment.askLocationPermission(callback);
                }
            });
        } else {
            webViewFragment.passStatusCallBack(callback, 3);
        }
    }

    /**
     * The data centre id is stored per host, so it is looked up with the default host of a new
     * RomeHost.
     */
    @JavascriptInterface
    public String getMAPIDataCenterID() {
        String hostUrl = new RomeHost().getDefaultHost();
        return AppPreferences.instance().getHeliosDcId(hostUrl);
    }

    /**
     * Trims one trailing slash, so "host/path/" becomes "host/path" and "host/path" is returned
     * unchanged.
     */
    @JavascriptInterface
    public String getMapiUrl() {
        String url = FlipkartApplication.getMAPIServiceHelper().getDefaultUrl();
        return url.endsWith("/") ? TextUtils.substring(url, 0, url.length() - 1) : url;
    }

    /**
     * Serializes the ContextInfo of the fragment's current navigation context, or returns null
     * when there is none.
     */
    @JavascriptInterface
    public String getNavigationContext() {
        com.flipkart.shopsy.datagovernance.NavigationContext navigationContext = webViewFragment.getContextManager().getNavigationContext();
        if (navigationContext != null) {
            return serializer.serialize(navigationContext.getContextInfo());
        }
        return null;
    }


    /**
     * Passes through the request queue's average network speed.
     */
    @JavascriptInterface
    public double getNetworkSpeed() {
        return FlipkartApplication.getRequestQueueHelper().getAverageNetworkSpeed();
    }

    /**
     * Returns "" when there is no context.
     */
    @JavascriptInterface
    public String getNetworkType() {
        String speed = "";
        if (context != null) {
            speed = NetworkUtils.getNetworkTypeVerbose(context);
        }
        return speed;
    }

    /**
     * Returns the static payment base URL with no gate.
     */
    @JavascriptInterface
    public String getPaymentUrl() {
        return ServerUrls.payBaseUrl;
    }

    /**
     * Reads the SDK version from an integer resource, or returns -1 when there is no context.
     */
    @JavascriptInterface
    public int getPhonePeSDKVersion() {
        if (context != null) {
            return context.getResources().getInteger(R.integer.phonePeSDKVersion);
        }
        return -1;
    }

    @JavascriptInterface
    public String getReferrer() {
        if(isWebViewValid()) {
            return referrer;
        }
        return null;
    }

    /**
     * Only acts when the current URL has an accepted host name; otherwise no callback is ever
     * called. The refresh uses the stored refresh token. A true result sends the newly stored
     * access token to callBackSuccess as {"at":...}. A false or null result, a network error, or a
     * blank refresh token each send {"error":...} to callBackFailure. The callbacks receive a JSON
     * object literal, not a string.
     */
    @JavascriptInterface
    public void getRefreshAT(final String callBackSuccess, final String callBackFailure) {
        final String currentWebViewUrl = webViewFragment.getUrl();
        if (currentWebViewUrl != null && URLUtils.isValidFlipkartHostNameInUrl(currentWebViewUrl)) {
            String rt = FlipkartApplication.getSessionManager().getRT();
            final JsonObject jsonObject = new JsonObject();
            final Gson gsonContext = new Gson();
            if (!TextUtils.isEmpty(rt)) {
                FlipkartApplication.getMAPIHttpService().refreshKevlarToken(rt).enqueue(new ResultCallback2<BooleanHolder, Object>() {
                    @Override
                    public void onSuccess(BooleanHolder type) {
                        // value is a Boolean, so a null value is handled as a failure, not
                        // unboxed.
                        if (type.value != null && type.value) {
                            String accessToken = FlipkartApplication.getSessionManager().getAT();
                            jsonObject.addProperty("at", accessToken);
                            String response = gsonContext.toJson(jsonObject);
                            webViewFragment.loadScript("javascript:" + callBackSuccess + "(" + response + ")");
                        } else {
                            jsonObject.addProperty("error", "API_CALL_FAILED");
                            String response = gsonContext.toJson(jsonObject);
                            webViewFragment.loadScript("javascript:" + callBackFailure + "(" + response + ")");

                        }
                    }

                    @Override
                    public void errorReceived(ErrorInfo<ApiEnvelope<Object>> error) {
                        // Falls back to a fixed text when the error carries no message.
                        String errmsg = error.message != null ? error.message : "ERROR_IN_CONNECTION!";
                        jsonObject.addProperty("error", errmsg);
                        String response = gsonContext.toJson(jsonObject);
                        webViewFragment.loadScript("javascript:" + callBackFailure + "(" + response + ")");

                    }
                });
            } else {
                jsonObject.addProperty("error", "ERROR_RT_IS_BLANK");
                String response = gsonContext.toJson(jsonObject);
                webViewFragment.loadScript("javascript:" + callBackFailure + "(" + response + ")");
            }


        }
    }

/**
 * Returns -1 without a root view. View.NO_ID is also -1, so the page cannot tell an unset id from
 * a missing view.
 */
@JavascriptInterface
public int getRootViewId(){
    if(rootView != null) {
        return rootView.getId();
    }
    return -1;
}
    /**
     * Returns the SDK's own version string with no gate.
     */
    @JavascriptInterface
    public String getSDKVersionFromPhonePe() {
        return PhonePe.getSDKVersion();
    }

    /**
     * androidId serves as the callback name for the 4 and 3 status codes, and the other two values
     * are passed on to the permission request.
     */
    @JavascriptInterface
    public void getSMSReceivePermission(final String value, final String withinTime, final String androidId) {
        if (PermissionResolver.hasPermissionGroup(context, PermissionGroupType.ACCESS_SMS)) {
            webViewFragment.passStatusCallBack(androidId, 4);
        } else if (webViewFragment.isActivityAndFragmentAlive()) {
            webViewFragment.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    webViewFragment.askSMSAccessPermission(value, withinTime, androidId);
                }
            });
        } else {
            webViewFragment.passStatusCallBack(androidId, 3);
        }
    }

    @JavascriptInterface
    public String getSecureMapiUrl() {
        String url = FlipkartApplication.getMAPIServiceHelper().getDefaultUrl();
        if (FlipkartApplication.getMAPIServiceHelper().isHttpsSupport()) {
            url = url.replace("http", "https");
        }
        return url.endsWith("/") ? TextUtils.substring(url, 0, url.length() - 1) : url;
    }

    /**
     * Static base URL with no gate, like getWebViewUrl.
     */
    @JavascriptInterface
    public String getSecureWebViewUrl() {
        return ServerUrls.httpsBaseUrl;
    }

    /**
     * Needs both the blob and the success callback; the failure callback may be null.
     */
    @JavascriptInterface
    public void getStringFromBlobData(String converttedBlob, String successCallBack, String failureCallback) {
        if (converttedBlob != null && successCallBack != null) {
            saveBlobToFile(converttedBlob, successCallBack, failureCallback);
        }
    }

    /**
     * The contact number falls back to the last login mobile when the account mobile is null or
     * empty. Returns "" when the gate fails.
     */
    @JavascriptInterface
    public String getUserAccountInformation() throws JSONException {
        if (isWebViewValid()) {
            JSONObject output = new JSONObject();
            output.put("userEmail", FlipkartApplication.getSessionManager().getUserEmail());
            output.put("userName", FlipkartApplication.getSessionManager().getUserDisplayName(context));
            if (StringUtils.isNullOrEmpty(FlipkartApplication.getSessionManager().getUserMobile())) {
                output.put("userContactNumber", FlipkartApplication.getSessionManager().getLastLoginMobile());
            } else {
                output.put("userContactNumber", FlipkartApplication.getSessionManager().getUserMobile());
            }
            return output.toString();
        } else {
            return "";
        }
    }

    /**
     * Static base URL with no gate.
     */
    @JavascriptInterface
    public String getWebViewUrl() {
        return ServerUrls.httpBaseUrl;
    }

    /**
     * Logs the raw payload at debug level, then hands it to the fragment to save.
     */
    @JavascriptInterface
    public void ingestEvent(String eventMap) {
        if (!StringUtils.isNullOrEmpty(eventMap)) {
            Logger2.debug("value is " + eventMap);
            webViewFragment.saveEvent(eventMap);
        }
    }

/* Javascript interface to check the phone state permission
 * Returns true when it is granted; otherwise asks for it when requested and the fragment is alive
 */

    @JavascriptInterface
    public boolean isIMEIPermissionPresent(boolean other) {
        // Returns false while a permission request is still being shown, so the page has to call
        // again later to see the granted state.
        if (PermissionResolver.hasPermission(context, PermissionType.READ_PHONE_STATE)) {
            return true;
        } else if (webViewFragment.isActivityAndFragmentAlive() && other) {
            webViewFragment.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    webViewFragment.askForIMEIPermission();
                }
            });
        }
        return false;
    }

    /**
     * Returns false when the config manager is null. fetchUPIApps and startUPITransaction also
     * check this.
     */
    @JavascriptInterface
    public boolean isPayByUPIEnabled() {

        return FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().isPayByUPIEnabled();

    }

    /**
     * Passes the config result through with no gate.
     */
    @JavascriptInterface
    public boolean isPhonePeEnabledOnDevice() {
        return PhonePeUtils.isPhonePeEnabled();
    }
    /* Javascript interface to change locale
     * @param value contains the value of new locale string
     */

    @JavascriptInterface
    public void onLocaleChange(final String value) {
        // Empty or null values are ignored. Multi-widget tables are reset with the flags (false,
        // false, true) before the fragment is told about the new language.
        if (!TextUtils.isEmpty(value)) {
            FlipkartApplication.resetMultiWidgetTables(false,false,true);
            webViewFragment.notifyAppForLanguageChange(value, true, null);
        }
    }

    /**
     * Parses the order list, hashes order and account ids, reports the purchase to the ads handler
     * and two tracker events, then starts an in-app review. Only JsonParseException is caught. A
     * null list or null orders does nothing.
     */
    @JavascriptInterface
    public void orderDetails(String jsonData) {
        if(isWebViewValid()) {
            try {
                final OrdersResponse conversionOrderList = serializer.deserializeConversionOrderList(jsonData);
                if (conversionOrderList != null && conversionOrderList.orders != null) {
                    final List<Order> orders = conversionOrderList.orders;
                    // The ids are replaced in place with their MD5 hashes, so all three consumers
                    // below receive hashed ids, never raw ones.
                    for (Order order : orders) {
                        String orderId = order.getOrderId();
                        String orderIdHash = HashUtils.md5(orderId);
                        order.setOrderId(orderIdHash);
                    }
                    final String userAccountId = FlipkartApplication.getSessionManager().getUserAccountId();
                    final String customerId = HashUtils.md5(userAccountId);
                    AdsEventHandler.sendAdConversionEvent(customerId, orders);
                    OmnitureTracker.sendTuneEventForPurchase(orders, context);
                    OmnitureTracker.sendFirebasePurchaseEvent(context, "purchase", orders);
                    InAppReviewManager inAppReviewManager = new InAppReviewManager(context);
                    inAppReviewManager.triggerInAppReview(webViewFragment.getActivity(), null,null);
                }
            } catch (JsonParseException e) {
                Logger2.debug("Cannot parse ConversionOrderList");
                Logger2.printStackTrace(e);
            }
        }
    }

/*
 * function to perform logout
*/

    @JavascriptInterface
    public void performLogout() {
        // Gated call; the fragment performs the logout.
        if(isWebViewValid()) {
            webViewFragment.performLogout();
        }
    }

    /**
     * this function asks the fragment to push its pending event data
     */
    @JavascriptInterface
    public void pushEvents() {
        // Gated call; the fragment sends its pending event data.
        if(isWebViewValid()) {
            webViewFragment.pushEventData();
        }
    }

    /**
     * Stores the callback, then dispatches a navigation to the contact picker through IDForResult.
     * Returns true once dispatched, and false for a failed gate or an empty callback.
     */
    @JavascriptInterface
    public boolean selectContactFromPhonebook(String callback) {
        if(isWebViewValid()) {
            if (!StringUtils.isNullOrEmpty(callback)) {
                webViewFragment.setAndroidContactPickerJSCallback(callback);
                webViewFragment.dispatch(new NavigateAction(new IDForResult("ANDROID_CONTACT_PICKER", "ANDROID_CONTACT_PICKER", 8)));
                return true;
            }
        }
        return false;

    }


    /**
     * The params are parsed on the bridge thread, so bad JSON is caught and logged here and
     * nothing is posted. An empty or null params string gives a null map.
     */
    @JavascriptInterface
    public void sendFirebaseEvent(final String event, final String params) {
        if (isWebViewValid()) {
            final Activity activity = webViewFragment.getActivity();
            if ((activity != null) && (!activity.isFinishing())) {
                try {
                    final Map<String, Object> paramsMap = (params == null || params.isEmpty()) ? null : serializer.deserializeMap$String$Object(params);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // Checked again because the activity may start finishing between
                            // posting and running.
                            if (!activity.isFinishing()) {
                                OmnitureTracker.sendFirebaseEvent(activity, event, paramsMap);
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger2.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Guarded only by the alive check; the title is set on the UI thread.
     */
    @JavascriptInterface
    public void setActionBarTitle(final String title) {
        if (webViewFragment.isActivityAndFragmentAlive()) {
            webViewFragment.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    webViewFragment.setActionBarTitle(title);
                }
            });
        }
    }

/*this function tells whether to execute the method after page navigation.
*@param boolean variable for executing the method after page navigation
*@return void
*/

    @JavascriptInterface
    public void setExecuteMethodOnPageNavigate(boolean value) {
        // Gated call; the fragment stores the flag.
        if (isWebViewValid()) {
            webViewFragment.setExecuteMethodOnPageNavigate(value);
        }
    }

    /**
     * No gate; the flag is set straight on the fragment from the bridge thread.
     */
    @JavascriptInterface
    public void setHandleBackPress(boolean value) {
        webViewFragment.setIsWebViewHandleBackPress(value);
    }

    /**
     * Returns ERROR when the gate fails or either token is blank or whitespace. When both tokens
     * equal the stored pair, it returns OK without saving. Otherwise it saves the new pair with
     * the current sn, acknowledges only when ack equals "ACK" ignoring case, logs the pair and
     * returns OK. For example, the same at with a new rt is saved.
     */
    @JavascriptInterface
    public String setJWTTokens(String at, String rt, String ack) {
        if(isWebViewValid()){
            if (!Strings.isEmptyOrWhitespace(at) && !Strings.isEmptyOrWhitespace(rt)) {
                SessionStorage fKSessionStorage = FlipkartApplication.getSessionStorage();
                TokenPair tokenPair = fKSessionStorage.getJWTTokens();
                if (!at.equals(tokenPair.getAt()) || !rt.equals(tokenPair.getRt())) {
                    tokenPair = new TokenPair(at, rt);
                    fKSessionStorage.saveJWTTokens(tokenPair, fKSessionStorage.getSn());
                    if ("ACK".equalsIgnoreCase(ack)) {
                        FlipkartApplication.getKevlarClient().performAcknowledgement(tokenPair);
                    }
                    KevlarLogUtils.INSTANCE.logToken("PUT_RV", tokenPair.getAt(), tokenPair.getRt(), null);
                    return "{\"status\":\"OK\"}";
                }
            } else {
                return "{\"status\":\"ERROR\"}";
            }
            return "{\"status\":\"OK\"}";
        }
        return "{\"status\":\"ERROR\"}";
    }


    /**
     * Saves the pincode through the preferences editor with apply, so the write is asynchronous.
     * Null or empty input is ignored.
     */
    @JavascriptInterface
    public void setPincode(final String pinCode) {
        if(isWebViewValid()) {
            if (!StringUtils.isNullOrEmpty(pinCode)) {
                AppPreferences.instance().edit().saveUserPinCode(pinCode).apply();
            }
        }
    }

/* Javascript method to call whether it is a rich view or not
 */

    @JavascriptInterface
    public void setRichView(boolean value) {
        // No gate; the fragment records whether the page is a rich view.
        webViewFragment.setIsWebViewARichView(value);
    }

    /**
     * Registers the script with the fragment's script injector under the given URL;
     * loadWhenUrlExists is passed on unchanged.
     */
    @JavascriptInterface
    public void setScriptForUrl(String script, String url, boolean loadWhenUrlExists) {
        if (isWebViewValid() && url != null && script != null) {
            webViewFragment.getScriptInjector().setScriptToInject(url, script, loadWhenUrlExists);
        }
    }

/* Javascript method to set tool bar color.
 */

    @JavascriptInterface
    public void setToolBarColor(final String color) {
        // Gated call; ignores an empty color and applies the rest on the UI thread.
        if(isWebViewValid()) {
            if (!TextUtils.isEmpty(color)) {
                final Activity hostActivity = webViewFragment.getActivity();
                hostActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        webViewFragment.setActionBarColor(color);
                    }
                });
            }
        }
    }

    /**
     * No domain gate; only the payment request id must be non-null, and transactionId may be null.
     */
    @JavascriptInterface
    public void setTransactionIdForExternalRedirectTracking(String paymentRequestId, String transactionId) {
        if (webViewFragment != null && paymentRequestId != null) {
            webViewFragment.setTransactionIdForExternalRedirectTracking(paymentRequestId, transactionId);
        }
    }

    /**
     * All three values are required. Downloads under baseUrl are then intercepted by the
     * fragment's download listener and reported to callBack with fileName.
     */
    @JavascriptInterface
    public void setUrlToInterceptDownload(String baseUrl, String callBack, String fileName) {
        if (baseUrl != null && callBack != null && fileName != null
                ) {
            DocumentTransferClient documentTransferClient = webViewFragment.getDownloadListener();
            if (documentTransferClient != null) {
                documentTransferClient.addDownloadInterceptorPath(baseUrl, callBack, fileName);
            }
        }
    }

    /**
     * Needs the gate, the alive check and a non-null activity before posting to the UI thread.
     */
    @JavascriptInterface
    public void setWebViewBackButtonToCross(final boolean value) {
        if (isWebViewValid()) {
            Activity activity = webViewFragment.getActivity();
            if(webViewFragment.isActivityAndFragmentAlive() && activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webViewFragment.showWebWeviewBackAsCross(value);
                    }
                });
            }
        }
    }

    /**
     * Formats the current time with the page's pattern and delegates, so the picker opens on
     * today.
     */
    @JavascriptInterface
    public void showDatePickerDialog(String callback, String dateFormat, String allowFuture) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        String date = format.format(calendar.getTime());
        showDatePickerDialog(date, callback, dateFormat, allowFuture);
    }

/* Javascript interface to show Login Screen
 */

    @JavascriptInterface
    public void showLoginScreen() {
        // No gate; the call goes straight to the fragment.
        webViewFragment.showLoginScreen();
    }

    /**
     * Needs both the gate and the alive check before posting to the UI thread.
     */
    @JavascriptInterface
    public void showNavigationIcon(final boolean value) {
        if (isWebViewValid() && webViewFragment.isActivityAndFragmentAlive()) {
            webViewFragment.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    webViewFragment.showNavigationIcon(value);
                }
            });
        }
    }

    /**
     * Gated, then posts the visibility flag and position to the fragment on the UI thread.
     */
    @JavascriptInterface
    public void showSaveForLater(final boolean value, final int position) {
        if (isWebViewValid()) {
            webViewFragment.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    webViewFragment.showSaveforLater(value, position);
                }
            });
        }
    }

    /**
     * Called directly from the bridge thread with no gate.
     */
    @JavascriptInterface
    public void showWebviewToastErrorMessage(final String message) {
        webViewFragment.showToastErrorMessage(message);
    }

    /**
     * Called directly from the bridge thread with no gate.
     */
    @JavascriptInterface
    public void showWebviewToastMessage(final String message) {
        webViewFragment.showToastMessage(message);
    }

    /**
     * this function would tell native app to start listening to SMS
     */
    @JavascriptInterface
    public void startListeningToSMS(String senderName, int withInTime, String androidId, String callbackFunction) {
        // All four values are passed to the fragment unchanged, with no gate.
        webViewFragment.startListeningToSMS(senderName, withInTime, androidId, callbackFunction);
    }

   /**
    * Parses params into a map, adds ORDER_MESSAGE with the value "Storefront", and adds REVERT_URL
    * only when checkSumParamName is non-empty. The map is then wrapped in a RenderableAction with
    * the matching screen type and handed to the fragment's callback. An unparseable params string
    * does nothing.
    */
   @JavascriptInterface
    public void startPhonePeTransaction(String params, String checkSumParamName) {
       if(isWebViewValid()) {
           Map<String, Object> paramsMap = PhonePeUtils.getParam(params);
           if (paramsMap != null) {
               paramsMap.put("ORDER_MESSAGE", "Storefront");
               if(!TextUtils.isEmpty(checkSumParamName)){
                   paramsMap.put("REVERT_URL", checkSumParamName);
               }
               RenderableAction renderableAction = new RenderableAction();
               renderableAction.setScreenType(AppAction.startPhonePeTransaction.toString());
               renderableAction.setParams(paramsMap);
               if (webViewFragment != null && webViewFragment.callback != null) {
                   webViewFragment.callback.onPhonePeTransaction(renderableAction, checkSumParamName);
               }
           }
       }
    }

    /**
     * Needs the gate and the UPI config. REDIRECT_URL and UPI_PACAKAGE are added only for
     * non-empty values, under exactly these key strings, before the action goes to the fragment's
     * callback.
     */
    @JavascriptInterface
    public void startUPITransaction(String params, String upiPackage, String  pgRedirectUrl) {
        if (isWebViewValid() && isPayByUPIEnabled()) {
            Map<String, Object> paramsMap = PhonePeUtils.getParam(params);
            if (paramsMap != null) {
                if (!TextUtils.isEmpty(pgRedirectUrl)) {
                    paramsMap.put("REDIRECT_URL", pgRedirectUrl);
                }
                if (!TextUtils.isEmpty(upiPackage)) {
                    paramsMap.put("UPI_PACAKAGE", upiPackage);
                }
                RenderableAction renderableAction = new RenderableAction();
                renderableAction.setScreenType(AppAction.startUPITransaction.toString());
                renderableAction.setParams(paramsMap);
                if (webViewFragment != null && webViewFragment.callback != null) {
                    webViewFragment.callback.onUPITransaction(renderableAction, pgRedirectUrl);
                }
            }
        }
    }

    /**
     * this function would tell native app to stop listening the SMS.
     */
    @JavascriptInterface
    public void stopListeningToSMS(){
        // No gate; tells the fragment directly.
        webViewFragment.stopListeningToSMS();
    }

    /**
     * Replaces the ContextInfo of the current navigation context with the parsed one. The raw text
     * is logged, and any parse or lookup exception is logged and ignored.
     */
    @JavascriptInterface
    public void updateCurrentNavigationContextInfo(String contextInfoString) {
        if (!StringUtils.isNullOrEmpty(contextInfoString)) {
            Logger2.debug("value is " + contextInfoString);
            try {
                ContextInfo contextInfo = serializer.deserializeContextInfo(contextInfoString);
                com.flipkart.shopsy.datagovernance.NavigationContext navigationContext = webViewFragment.getContextManager().getNavigationContext();
                if (navigationContext != null) {
                    navigationContext.setContextInfo(contextInfo);
                }
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
    }



    /**
     * Same effect as setPincode: gated, ignores null or empty input, and saves with apply.
     */
    @JavascriptInterface
    public void updatePinCode(String pincode){
        if(isWebViewValid()) {
            if (!TextUtils.isEmpty(pincode)) {
                AppPreferences.instance().edit().saveUserPinCode(pincode).apply();
            }
        }
    }

/* Javascript interface to update Tool Bar
 * This is used to update the title of the toolbar.
 * @param pageName contains the string that the title of the toolbar has to be updated to
 */

    @JavascriptInterface
    public void updateToolBar(final String pageName, final long startTime) {
        // Guarded only by the alive check. The name and startTime are passed to the fragment on
        // the UI thread.
        if (webViewFragment.isActivityAndFragmentAlive()) {
            webViewFragment.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    webViewFragment.updateToolBar(pageName, startTime);
                }
            });
        }
    }

    /**
     * Does nothing without a download listener or without requestUrl, boundary, androidId and
     * jsCallback. A null params or header also gives no callback. If either JSON fails to parse,
     * jsCallback is called with no arguments.
     */
    @JavascriptInterface
    public void uploadDocument(String requestUrl, String params, String header,
                               String boundary,String androidId,final String jsCallback) {
        DocumentTransferClient documentTransferClient = webViewFragment.getDownloadListener();
        if (documentTransferClient != null) {
            if (requestUrl != null && boundary != null && androidId != null && jsCallback != null) {
                if (params != null && header != null) {
                    // The JSON in params becomes headerMap and the JSON in header becomes
                    // paramsMap, and uploadFile receives them in that order.
                    final HashMap<String, String> headerMap = parseJsonToMap(params);
                    final HashMap<String, String> paramsMap = parseJsonToMap(header);
                    if (headerMap != null && paramsMap != null) {
                        documentTransferClient.uploadFile(requestUrl, boundary, headerMap, paramsMap, androidId, jsCallback);
                    } else {
                        callBridgeMethod(jsCallback);
                    }
                }
            }
        }
    }

    @JavascriptInterface
    public void validatePhonePeUser(String val){
        // Gated call; hands the value to the fragment.
        if(isWebViewValid() && webViewFragment!=null) {
            webViewFragment.validatePhonePeUser(val);
        }
    }

    /**
     * downloads a file; exposedCookies is a JSON map handed on to the downloader
     */
    @JavascriptInterface
    public void downloadFile(String url, final String filePath, String cookies, final boolean displayNotification, String exposedCookies) {
        // The exposed cookies JSON is parsed before posting, and an empty or null string gives a
        // null map. The download itself is started on the UI thread.
        if (isWebViewValid()) {
            Map<String, String> exposedCookiesMap = null;
            if (exposedCookies != null && !exposedCookies.isEmpty()) {
                exposedCookiesMap = serializer.deserializeHashMap$String$String(exposedCookies);
            }
            final Map<String, String> finalExposedCookiesMap = exposedCookiesMap;
            webViewFragment.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    DownloadUtils.downloadFile(context,url,filePath,displayNotification,cookies,finalExposedCookiesMap);
                }
            });
        }
    }

    /**
     * Opens a date picker at the given date, parsed with the page's pattern. An unparseable date
     * is logged and no dialog opens, so the callback is never called. A null callback also opens
     * nothing, but only after the parse.
     */
    @JavascriptInterface
    public void showDatePickerDialog(String date, String callback, String dateFormat, String allowFuture) {
        final Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        try {
            calendar.setTime(dateFormatter.parse(date));
        } catch (ParseException e) {
            Logger2.printStackTrace(e);
            return;
        }
        if (callback != null) {
            final DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // The same Calendar is reused, and month is zero-based as the DatePicker
                    // reports it, so formatting with the page's pattern gives the chosen date back
                    // in the page's own format.
                    calendar.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
                    String date = dateFormatter.format(calendar.getTime());
                    // The date is wrapped in double quotes so the callback receives it as a
                    // string.
                    final String javascript = "javascript:" + callback + "(\"" + date + "\")";
                    Activity webViewActivity = webViewFragment.getActivity();
                    if (webViewActivity != null) {
                        webViewActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webViewFragment.loadUrlInWebView(javascript);
                            }
                        });
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            // Repeats the constructor's year, month and day.
            datePickerDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // Future dates are blocked unless allowFuture equals "true" ignoring case, so "TRUE"
            // allows them and "yes" does not.
            if (!"true".equalsIgnoreCase(allowFuture)) {
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            }
            datePickerDialog.show();
        }
    }


    /**
     * Not exposed to JavaScript, so only native callers use it. It resolves a string resource id
     * to text on the UI thread, then uses the same fragment method as the string overload.
     */
    public void updateToolBar(final int pageName, final long start) {
        if (webViewFragment.isActivityAndFragmentAlive()) {
            webViewFragment.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    FragmentActivity activity = webViewFragment.getActivity();
                    if (activity != null) {
                        String pageNameStr = ResourceUtils.getStringResource(activity, pageName);
                        webViewFragment.updateToolBar(pageNameStr, start);
                    }
                }
            });
        }
    }

    /**
     * The same fixed name is returned for every page, gate or no gate.
     */
    @JavascriptInterface
    public String getAppName(){
        return "QUICKMART";
    }
    /**
     * Returns true unconditionally.
     */
    @JavascriptInterface
    public boolean isEmailAttachmentAvailable(){
        return true;
    }
}
