/*
 * Ties the push library's token registration to the stored FCM token and its sent-to-server flag.
 * With no stored token, registration starts. A stored token whose flag is unset is resent on
 * launch. A new token is saved with the flag cleared, handed to the push token handler and sent to
 * the backend.
 */
package com.flipkart.shopsy.notification;

import android.content.Context;
import android.text.TextUtils;

import app.notification2.QuadString;
import pushtoken.PushTokenHandler;
import com.flipkart.pushnotification.analytics.AnalyticsTracker;
import com.flipkart.pushnotification.registration.PushTokenRegistrar;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.StringUtils;

public class ShopsyPushRegistrar extends PushTokenRegistrar {

    private AppPreferences appConfig;

    public ShopsyPushRegistrar(Context context, AppPreferences appConfig,AnalyticsTracker analyticsTracker) {
        super(context, analyticsTracker);
        this.appConfig = appConfig;
        // Subscribes to the global topic and a fixed numeric topic.
        this.topics = new String[]{"global", String.valueOf(1290116)};
    }


    @Override
    public void forceRefresh(String fcmToken) {
        String currentToken = appConfig.getFCMToken();

        // Only a non-empty token that differs from the stored one counts as a refresh; receiving
        // the same token again does nothing.
        if (!StringUtils.isNullOrEmpty(fcmToken) && (!fcmToken.equals(currentToken))) {
            trackEvent(new QuadString("ANDROIDPNTRACKER", null, "TOKEN_REFRESHED", null));

            onRegistered(fcmToken);
        }
    }

    @Override
    public void registerIfNeeded() {
        if (TextUtils.isEmpty(appConfig.getFCMToken())) {
            init();
        } else if (!appConfig.getFCMIdSentToServerStatus()) {
                PushNotificationUtils.sendFCMDataToBackend("launch");
        }
    }

    @Override
    public void sendRegistrationTokenToServer(String token) {
        AppPreferences.PreferenceEditor editor = appConfig.edit();
        editor.saveFCMToken(token);
        // The flag is cleared before sending, so until something marks the token as sent,
        // registerIfNeeded sends it again on later launches.
        editor.saveFCMIdSentToServerStatus(false).apply();
        PushTokenHandler.getInstance().registerToken(FlipkartApplication.getAppContext(), token);
        PushNotificationUtils.sendFCMDataToBackend("launch");
    }
}
