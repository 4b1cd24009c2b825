/*
 * Static helpers for push notifications: checking whether a notification opens a chat screen,
 * probing Google Play services availability, and registering the stored FCM token with the
 * backend. sendFCMDataToBackend reads the saved token and requests the Firebase installation id
 * asynchronously. sendTokenToServer then posts both values with device details and records in
 * AppPreferences whether the backend accepted them. doRegisterForFCM only delegates to
 * PushNotificationHolder's registration handler.
 */
package com.flipkart.shopsy.notification;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger2;
import app.network3.ResultCallback2;
import app.notification2.NotificationWrapper;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.StringUtils;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;

import sync.model.EmptyModel;
import device.DeviceInfo;
import error.ErrorInfo;

public class PushNotificationUtils {

    /**
     * Returns true only for actions whose screen type is chat, allChat or allFriend; a null action
     * or empty screen type gives false, but the wrapper itself must not be null.
     */
    static boolean isChatAction(NotificationWrapper notificationWrapper) {

        RenderableAction action = notificationWrapper.getAction();

        return action != null
                && !TextUtils.isEmpty(action.getScreenType())
                && (AppAction.chat.toString().equals(action.getScreenType())
                || AppAction.allChat.toString().equals(action.getScreenType())
                || AppAction.allFriend.toString().equals(action.getScreenType()));
    }


    /**
     * The task result is the Firebase installation id, sent as fid next to the FCM token; a failed
     * task or a null id returns without any request.
     */
    private static void sendTokenToServer(String loginId, String fcmToken, Task<String> task) {
        if (!task.isSuccessful() || task.getResult() == null) return;
        String fid = task.getResult();
        Logger2.debug("FCM:sending token");
        FlipkartApplication.getMAPIHttpService()
                .registerPushNotification(loginId, String.valueOf(true), "shopsy",
                        Integer.toString(DeviceInfo.getAppVersionNumber()), "android",
                        DeviceInfo.getDeviceId(),fcmToken, fid, DeviceInfo.getOsName(),
                        DeviceInfo.getOsVersion(), DeviceInfo.getManufacturer(),
                        DeviceInfo.getModel()).enqueue(new ResultCallback2<EmptyModel, Object>() {
                            @Override
                            public void errorReceived(ErrorInfo errorInfo) {
                                // Failure stores the sent status as false, so the preference
                                // reflects that the token has not reached the backend.
                                AppPreferences.instance().edit().saveFCMIdSentToServerStatus(false).apply();
                                Logger2.debug("FCM:Error received for notification response "+ errorInfo.message);
                            }
                            @Override
                            public void onSuccess(EmptyModel screen) {
                                Logger2.debug("FCM:Success received for notification response");
                                AppPreferences.instance().edit().saveFCMIdSentToServerStatus(true).apply();
                            }
                        });
    }

    public static void doRegisterForFCM() {
        PushNotificationHolder.registrationHandler.registerIfNeeded();
    }

    /**
     * Returns the ConnectionResult code, where ConnectionResult.SUCCESS means usable; any
     * exception maps to -1, which callers here treat as unavailable because it differs from
     * SUCCESS.
     */
    public static int isGoogleApiAvailable(Context context){
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        try {
            return googleApiAvailability.isGooglePlayServicesAvailable(context);
        }catch (Exception e){
            return -1;
        }
    }

    public static void sendFCMDataToBackend(String loginId) {
        Logger2.debug("FCM:sendFCMDataToBackend "+loginId);
        String fcmToken = AppPreferences.instance().getFCMToken();
        // Without a stored token nothing is sent, and no installation id is requested.
        if (StringUtils.isNullOrEmpty(fcmToken)) {
            return;
        }
        // The listener runs later on task completion, using the loginId and token captured at call
        // time.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(task -> sendTokenToServer(loginId, fcmToken, task));
    }
}
