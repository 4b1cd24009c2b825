/*
 * Builds a NavigationData from a parsed URI in a fixed sequence. It creates the object titled with
 * the screen type, copies the URL into three places and picks a login header from the query. It
 * then copies tracking, navigation-context and marketplace query values into headers or extras.
 * buildFromUri and setScreenName are the package-private entry points the factories call; the
 * private helpers each read one part of the URI and write into the same action. Every copy step
 * skips values that are null or empty, so absent keys leave the headers and extras unchanged.
 */
package app.navigation.actions;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cart.model.NavigationData;

import com.flipkart.shopsy.utils.TrackingParams;

import java.util.List;
import java.util.Set;

public class ActionUtils {

    static NavigationData buildFromUri(@Nullable String screenType, @NonNull Uri uri) {
        String url = uri.toString();
        // newAction has to run first because every later step writes into the object it returns.
        NavigationData action = newAction(screenType);
        setUrl(action, url);
        setLoginRequirement(uri, action);
        addTrackingParams(uri, action);
        addNavigationContext(uri, action);
        addMarketplace(uri, action);
        return action;
    }

    @NonNull
    private static NavigationData newAction(String screenType) {
        NavigationData action = new NavigationData();
        action.title = screenType;
        return action;
    }

    private static void addNavigationContext(@NonNull Uri uri, @NonNull NavigationData action) {
        // The navigation-ctx query value is stored under a different header name, findingMethod.
        String fm = uri.getQueryParameter("navigation-ctx");
        if (!TextUtils.isEmpty(fm)) {
            action.headers.put("findingMethod", fm);
        }
    }

    private static void addMarketplace(@NonNull Uri uri, @NonNull NavigationData action) {
        String marketplace = uri.getQueryParameter("marketplace");
        if (!TextUtils.isEmpty(marketplace)) {
            action.extras.put("marketplace", marketplace);
        }
    }

    private static void addTrackingParams(@NonNull Uri uri, @NonNull NavigationData action) {
        Set<String> queryParameterList = uri.getQueryParameterNames();
        if (queryParameterList != null) {
            List<String> trackingParamList = TrackingParams.getTrackingParamKeys();
            // Only query keys that also appear in the tracking key list are copied, each as a
            // header of the same name; if the list held "ref", the query "?ref=abc&x=1" would add
            // header ref=abc and ignore x.
            for (String param : queryParameterList) {
                if (trackingParamList.contains(param)) {
                    String trackingParamValue = uri.getQueryParameter(param);
                    if (!TextUtils.isEmpty(trackingParamValue)) {
                        action.headers.put(param, trackingParamValue);
                    }
                }
            }
        }
    }

    /**
     * If the url has passed the boolean query parameter 'login' with value 'true',
     * use the 'LEGACY_LOGIN' instead of the default header 'LOGIN_NOT_REQUIRED'.
     */
    private static void setLoginRequirement(@NonNull Uri uri, @NonNull NavigationData action) {
        // Android treats any present value other than "false" or "0" as true, so login=yes also
        // selects LEGACY_LOGIN, and a missing login key gives LOGIN_NOT_REQUIRED.
        String header = uri.getBooleanQueryParameter("login", false) ? "LEGACY_LOGIN" :
                "LOGIN_NOT_REQUIRED";
        action.header = header;
    }

    private static void setUrl(@NonNull NavigationData action, @NonNull String url) {
        // The full URL string becomes the deep link, the screenName field and the "url" extra
        // alike.
        action.deepLink = url;
        action.screenName = url;
        action.extras.put("url", url);
    }

    static void setScreenName(String screenName, @NonNull NavigationData action) {
        // Writes only the "screenName" extra key; the screenName field set by setUrl keeps the
        // URL.
        action.extras.put("screenName", screenName);
    }


}
