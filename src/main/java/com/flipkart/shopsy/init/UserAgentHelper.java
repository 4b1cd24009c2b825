/*
 * Builds the user-agent strings the app sends and keeps them in two static caches for the life of
 * the process. fetchUserAgent is the entry point: a remote config flag picks either the
 * slash-separated V2 format or the webview agent. The webview agent joins a browser-style agent
 * with the older standardised format, separated by a space. The browser-style part is either the
 * platform WebView default or a hand-built Mozilla string, chosen by config. Device-derived fields
 * pass through appendSanitized, so only printable ASCII reaches the result.
 */
package com.flipkart.shopsy.init;

import device.DeviceInfo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.flipkart.android.configmodel.UserAgentConfig;

import app.log.Logger2;

import app.crash.CrashLogger;

import java.util.ArrayList;
import java.util.Locale;

public class UserAgentHelper {
    /**
     * Filled by fetchUserAgent on its first call; once it is non-empty, later config changes no
     * longer affect what is returned.
     */
    private static String cachedUserAgent;
    /**
     * Cache used only by getUserAgentForWebView, so direct callers of that method also get a
     * stable value.
     */
    private static String cachedWebViewUserAgent;

    /**
     * Any exception or class-loading error from the WebView lookup is reported and then treated
     * like an empty answer, so the caller gets the hand-built agent from getDefaultUserAgent
     * instead.
     */
    private static String getWebViewUserAgent(Context context) {
        String userAgetn = null;
        try {
            userAgetn = WebSettings.getDefaultUserAgent(context);
        }
        catch (Exception | VerifyError | NoClassDefFoundError ex) {
            CrashLogger.logException(ex);
        }
        if (TextUtils.isEmpty(userAgetn)) {
            userAgetn = getDefaultUserAgent();
            CrashLogger.logMessage("Setting up custom user agent: " + userAgetn);
        }
        return userAgetn;
    }

    /**
     * A positive API threshold wins over the model list. For example, threshold 29 on a device
     * with SDK_INT 30 returns true without looking at models. Otherwise the result is true when
     * the list is exactly one "*" or holds Build.MODEL with an exact, case-sensitive match. A
     * missing config is logged and yields false.
     */
    private static boolean shouldUseCustomUserAgent() {

        UserAgentConfig userAgentConfig = FlipkartApplication.getConfigManager().getUserAgentConfig();
        String model = Build.MODEL;
        boolean retVal = false;

        if (userAgentConfig != null) {
            if (userAgentConfig.useCustomUserAgentStartingFromAndroidApiVersion > 0) {
                return Build.VERSION.SDK_INT >= userAgentConfig.useCustomUserAgentStartingFromAndroidApiVersion;
            }
            else {
                ArrayList<String> useCustomUAModels = userAgentConfig.getUseCustomUserAgentForDeviceModel();
                if (useCustomUAModels != null && useCustomUAModels.size() > 0) {
                    // A lone "*" matches every device; when other entries are present, "*" is just
                    // a model name that will not match.
                    if (useCustomUAModels.size() == 1 && useCustomUAModels.contains("*")) {
                        return true;
                    }
                    if (!TextUtils.isEmpty(model) && userAgentConfig.getUseCustomUserAgentForDeviceModel().contains(model)) {
                        return true;
                    }
                }
            }
        }
        else {
            CrashLogger.pushAndUpdate("User agent config absent");
        }
        return retVal;
    }

    /**
     * Returns the text before the first occurrence of the separator, or s unchanged when it is
     * absent. For example, "14/beta" with "/" gives "14". split treats the separator as a regex,
     * which is harmless for "/". V2 fields are joined with "/", so this keeps the field count
     * fixed.
     */
    private static String truncateAt(String s, String truncateAt) {
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(truncateAt) && s.contains(truncateAt)) {
            String t[] = s.split(truncateAt);
            return t[0];
        }
        return s;
    }

    /**
     * Keeps only characters with codes 32 to 126, so control characters and non-ASCII letters are
     * dropped: "Café\n" appends "Caf". A null input appends nothing. The same builder is returned,
     * which lets callers chain the next append.
     */
    private static StringBuilder appendSanitized(StringBuilder sb, String strToAppend) {
        if (strToAppend != null) {
            final int length = strToAppend.length();

            for (int i = 0; i < length; i++) {
                char char_ = strToAppend.charAt(i);

                int val = (int) char_;
                //Hyphen has val as 45
                if (val > 31 && val < 127) {
                    sb.append(char_);
                }
            }
        }
        return sb;
    }

    public static String fetchUserAgent(Context context) {
        if (!TextUtils.isEmpty(cachedUserAgent)) {
            return cachedUserAgent;
        }

        // Config is read only when the cache is empty, so an empty result would be rebuilt on the
        // next call.
        UserAgentConfig userAgentConfig = FlipkartApplication.getConfigManager().getUserAgentConfig();
        if (userAgentConfig != null && userAgentConfig.useNewFormatUA) {
            cachedUserAgent = generateStandardisedUserAgentV2();
        } else {
            cachedUserAgent = getUserAgentForWebView(context);
        }
        return cachedUserAgent;
    }

    /**
     * Shape is prefix/Retail/versionNumber/Android/Mobile or Tablet, then
     * "(manufacturer/model/deviceId)". Unlike V2, these fields are sanitized but not cut at
     * slashes.
     */
    public static String generateStandardisedUA() {
        StringBuilder ua = new StringBuilder();
        ua.append("FKUA/Retail").append("/") // Always FKUA/Retail
                .append(DeviceInfo.getAppVersionNumber()).append("/") //Version number
                .append("Android");

        if (DeviceInfo.isTablet()) {
            ua.append("/Tablet");
        } else {
            ua.append("/Mobile");
        }
        ua.append(" (");
        appendSanitized(ua, DeviceInfo.getManufacturer()).append("/");
        appendSanitized(ua, DeviceInfo.getModel()).append("/");
        appendSanitized(ua, DeviceInfo.getDeviceId()).append(")");
        return ua.toString();
    }

    /**
     * Produces eleven slash-separated fields ending in OS version, manufacturer, model, device id,
     * locale, version name and version number. Every variable field except the version number is
     * cut at its first "/", so parsers can split on "/" by position.
     */
    public static String generateStandardisedUserAgentV2(){
        StringBuilder ua = new StringBuilder();
        ua.append("FKUA").append("/")
                .append("Retail").append("/");
        ua.append("Android");

        if (DeviceInfo.isTablet()) {
            ua.append("/").append("Tablet");
        } else {
            ua.append("/").append("Mobile");
        }
        ua.append("/");
        appendSanitized(ua, truncateAt(DeviceInfo.getOsVersion(), "/")).append("/");
        appendSanitized(ua, truncateAt(DeviceInfo.getManufacturer(), "/")).append("/");
        appendSanitized(ua, truncateAt(DeviceInfo.getModel(), "/")).append("/");
        appendSanitized(ua, truncateAt(DeviceInfo.getDeviceId(), "/")).append("/");
        // The locale string, for example "en_US", is cut at "/" but not sanitized, unlike the
        // device fields around it.
        ua.append(truncateAt(Locale.getDefault().toString(), "/")).append("/");
        appendSanitized(ua, truncateAt(DeviceInfo.getAppVersionName(), "/")).append("/");
        // The version number goes last, with no trailing slash.
        ua.append(DeviceInfo.getAppVersionNumber());
        return ua.toString();
    }

    /**
     * Mimics a browser agent from Build fields. For example, release "13", model "M1" and id
     * "AB12" give "Mozilla/5.0 (Linux; Android 13; M1 Build/AB12)".
     */
    public static String getDefaultUserAgent() {
        StringBuilder result = new StringBuilder(128);
        result.append("Mozilla/5.0 (Linux; Android ");

        String androidVersion = Build.VERSION.RELEASE;
        // An empty release string falls back to the fixed "8.0", so the version slot is never
        // blank.
        result.append(androidVersion.length() > 0 ? androidVersion : "8.0");

        // The model is added only when the codename is "REL", which marks a release build; on a
        // preview build it is left out.
        if("REL".equals(Build.VERSION.CODENAME)) {
            String model = Build.MODEL;
            if (model.length() > 0) {
                result.append("; ").append(model);
            }
        }

        String buildId = Build.ID;
        if(buildId.length() > 0) {
            result.append(" Build/").append(buildId);
        }

        result.append(")");
        return result.toString();
    }

    public static String getRawUserAgentString(Context context) {
        String retVal = "";
        // When the config forces a custom agent, the WebView is never queried. The other branch
        // still falls back to the hand-built agent, so a non-throwing call never returns an empty
        // string.
        if (UserAgentHelper.shouldUseCustomUserAgent()) {
            Logger2.debug("UserAgent", "Using custom user agent");
            retVal = getDefaultUserAgent();
            CrashLogger.logMessage("On custom user agent device: " + retVal);
        } else {
            retVal = getWebViewUserAgent(context);
        }
        return retVal;
    }

    /**
     * Result is the sanitized raw agent, a space, then the standardised one. If the raw lookup
     * throws, rawUserAgent stays empty and the result starts with a space.
     */
    public static String getUserAgentForWebView(Context context){
        // Once cached, neither config nor WebView is consulted again.
        if(!TextUtils.isEmpty(cachedWebViewUserAgent))
            return cachedWebViewUserAgent;

        String rawUserAgent = "";
        try {
            rawUserAgent = getRawUserAgentString(context);
        }catch (Exception e){
            // A failure, including one from the config lookup, is only logged; the standardised
            // half is still built and cached.
            Logger2.debug("Issue in getting user agent: " + e.getMessage());
        }
        String standardisedUserAgent = generateStandardisedUA();
        StringBuilder sb = new StringBuilder();
        // The raw agent is sanitized here because a WebView default can contain characters outside
        // printable ASCII.
        UserAgentHelper.appendSanitized(sb, rawUserAgent).append(" ").append(standardisedUserAgent);
        cachedWebViewUserAgent = sb.toString();
        return cachedWebViewUserAgent;
    }
}
