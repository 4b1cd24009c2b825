/*
 * Implements the container's analytics listener. Callbacks that have an analytics counterpart pass
 * a client id to OmnitureTracker; for callbacks given a config, that id is the config's
 * requestClientId. All other callbacks have empty bodies. The four static methods stand apart from
 * the listener: each packs its arguments into a Bundle and logs it through
 * CrashLogger.logCustomEvents, which also merges in the keys set with setString.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.flipkart.ultra.container.v2.analytics.AnalyticsEventListener;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.db.model.menu.UltraMenuItem;
import com.flipkart.ultra.container.v2.db.model.offers.Offer;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.db.room.entity.UltraOfferEntity;
import com.flipkart.ultra.container.v2.ui.helper.EditorMode;

import java.util.Collection;
import java.util.List;

import app.analytics2.OmnitureTracker;
import app.crash.CrashLogger;

/**
 * Sends the partner mini-app container's events to the app's analytics, keyed by the client id
 * the app asked the container for. Events with no analytics counterpart are not sent. The PhonePe
 * payment calls, breadcrumb errors and the end of a payment flow are logged as custom events.
 */
public class TrackingAdapter implements AnalyticsEventListener {

    /** The page hosting the container. */
    public interface AdapterListener {
    }

    private final AdapterListener listener;

    public TrackingAdapter(AdapterListener listener) {
        this.listener = listener;
    }

    public static void onPhonePePaymentStarted(Context context, String sdkPayload, String uri) {
        Bundle params = new Bundle();
        // The event carries only the uri, under the key "uri".
        params.putString("uri", uri);
        CrashLogger.logCustomEvents("PhonePe_payment_started", params);
    }

    public static void onPhonePePaymentEnded(Context context, int requestCode, Intent data) {
        Bundle params = new Bundle();
        params.putInt("requestCode", requestCode);
        // Only whether result data came back is logged, never its contents; a null Intent logs
        // hasResult as false.
        params.putBoolean("hasResult", data != null);
        CrashLogger.logCustomEvents("PhonePe_payment_ended", params);
    }

    /**
     * Reports an error that the breadcrumb endpoint returned for one event, with the client that
     * sent the event.
     */
    public static void onBreadcrumbError(Context context, String clientId, String error) {
        Bundle params = new Bundle();
        // Logging the clientId with the error lets failures from different clients be told apart.
        params.putString("clientId", clientId);
        params.putString("error", error);
        CrashLogger.logCustomEvents("Ultra_breadcrumb_error", params);
    }

    /**
     * Reports that a payment flow of an ultra view ended, with its order and the tab it came from.
     */
    public static void onPaymentEnded(Context context, String orderId, String sourceTab, boolean isPaymentTransaction) {
        Bundle params = new Bundle();
        params.putString("orderId", orderId);
        params.putString("sourceTab", sourceTab);
        // The flag is always put as a boolean, so a false value still appears in the event rather
        // than being left out.
        params.putBoolean("isPaymentTransaction", isPaymentTransaction);
        CrashLogger.logCustomEvents("Ultra_payment_ended", params);
    }

    /**
     * Config errors and their retries send no event.
     */
    @Override public void onConfigError(String clientId, String error) {}
    @Override public void onConfigErrorRetryClicked(String clientId) {}

    @Override
    public void onExitFromUltraConfirmationShown(UltraConfigEntity config) {
        // This reads a field of config, so a null config throws NullPointerException; the same
        // holds for every config-based callback below.
        OmnitureTracker.sendUltraExitPopupShown(config.requestClientId);
    }

    @Override
    public void onExitFromUltraConfirmed(UltraConfigEntity config) {
        OmnitureTracker.sendUltraExitPopupConfirmed(config.requestClientId);
    }

    @Override
    public void onExitFromUltraDismissed(UltraConfigEntity config) {
        OmnitureTracker.sendUltraExitPopupDismissed(config.requestClientId);
    }

    @Override
    public void onFirstPageLoadEnded(String url, UltraConfigEntity config, boolean firstTimeConfigLoad) {
        // The page view is sent when the first page finishes loading; the start callback sends
        // nothing, so each first load counts once.
        OmnitureTracker.sendUltraPageView(config.requestClientId);
    }

    @Override public void onFirstPageLoadStarted(String url, UltraConfigEntity config, boolean firstTimeConfigLoad) {}

    @Override
    public void onOfferMenuClick(String clientId, UltraOfferEntity offer) {
        // Only the clientId argument is reported; the offer itself is not sent.
        OmnitureTracker.sendUltraOffersMenuClick(clientId);
    }

    @Override public void onOfferTermsClicked(String clientId, Offer offer) {}
    @Override public void onOffersListShown(String clientId, UltraOfferEntity offer) {}
    @Override public void onOverflowMenuItemClicked(String clientId, UltraMenuItem menuItem) {}
    @Override public void onPageLoadError(String message, UltraConfigEntity config) {}

    @Override
    public void onPageSourceChanged(String pageSource, String clientId) {
        // pageSource goes first and the client id second, unlike the other tracker calls.
        OmnitureTracker.sendUltraSourceChanged(pageSource, clientId);
    }

    @Override public void onPaymentStarted(String clientId) {}

    @Override
    public void onPermissionAllowClicked(UltraConfigEntity config, Scope[] scopes) {
        OmnitureTracker.sendUltraPermissionAllowed(config.requestClientId);
    }

    @Override
    public void onPermissionAllowDenyShown(UltraConfigEntity config, Scope[] scopes) {
        // Only the shown event carries the scopes array; the allow and deny clicks send just the
        // client id.
        OmnitureTracker.sendUltraPermissionShown(config.requestClientId, scopes);
    }

    @Override
    public void onPermissionDenyClicked(UltraConfigEntity config, Scope[] scopes) {
        OmnitureTracker.sendUltraPermissionDenied(config.requestClientId);
    }

    @Override
    public void onPermissionDismissed(UltraConfigEntity config, Collection<Scope> scopes) {
        // A dismissal is sent through the same call as a deny click, so the two look the same in
        // analytics.
        OmnitureTracker.sendUltraPermissionDenied(config.requestClientId);
    }

    @Override public void onPermissionEditClicked(UltraConfigEntity config, Scope[] scopes) {}

    @Override
    public void onPermissionEditorSaveClicked(UltraConfigEntity config, EditorMode mode, List<Scope> scopes, List<Scope> uncheckedScopes) {
        // Only the scopes the user unchecked are sent, not the ones they kept.
        OmnitureTracker.sendUltraPermissionEditorSaveClicked(config.requestClientId, uncheckedScopes);
    }

    @Override
    public void onPermissionEditorShown(UltraConfigEntity config, EditorMode mode, List<Scope> scopes) {
        // The editor mode is sent so the analytics show which editor variant was shown.
        OmnitureTracker.sendUltraPermissionEditorShown(config.requestClientId, mode);
    }

    /**
     * Scope errors, splash screen events and SSL errors send no event.
     */
    @Override public void onScopeFetchError(String clientId, String error) {}
    @Override public void onScopePostError(String clientId, String error) {}
    @Override public void onSplashScreenHidden(String clientId, UltraConfigEntity config) {}
    @Override public void onSplashScreenShown(String clientId, UltraConfigEntity config) {}
    @Override public void onSplashScreenSlowLoading(String clientId) {}
    @Override public void onSSLError(String clientId, String message, UltraConfigEntity config) {}
}
