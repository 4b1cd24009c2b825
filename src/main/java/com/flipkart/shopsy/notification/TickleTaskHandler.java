/*
 * Runs a periodic "tickle" job that fetches the current FCM token and reports it with device and
 * user details as a TICKLE event. It then forces token re-registration and tracks
 * notification-settings changes. schedulePeriodicTask enqueues the periodic work under the key
 * "PNTaskHandler", the same key the constructor registers this handler under, so FkPNTaskWorker
 * routes each run here. When the config enables awaiting, runTask blocks its worker thread on a
 * one-count latch that the token callback releases, so the work does not finish before the report
 * is sent.
 */
package com.flipkart.shopsy.notification;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;

import app.crash.CrashLogger;
import app.log.Logger2;

import com.flipkart.pushnotification.PushNotificationConfig;
import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import device.DeviceInfo;

public class TickleTaskHandler implements TaskHandler{

    public TickleTaskHandler(){
        FkPNTaskWorker.Companion.addTaskHandler("PNTaskHandler", this);
    }

    private static void reportTickleToBackend(final CountDownLatch effectivelyFinalLatch, Task<String> task) {

        final Handler handler;
        Looper mainLooper;

        if (task.isSuccessful() && task.getResult() != null) {
            // A main-thread handler is created only when there is a latch to release; it is used
            // to delay that release.
            if (effectivelyFinalLatch != null && (mainLooper = Looper.getMainLooper()) != null) {
                handler = new Handler(mainLooper);
            } else {
                handler = null;
            }

            JsonObject jsonObject = new JsonObject();
            JsonObject deviceDetails = new JsonObject();

            deviceDetails.addProperty("osName", "android");
            deviceDetails.addProperty("osVersion", DeviceInfo.getOsVersion());
            deviceDetails.addProperty("appName", "shopsy");
            deviceDetails.addProperty("appVersion", Integer.toString(DeviceInfo.getAppVersionNumber()));
            deviceDetails.addProperty("brand", DeviceInfo.getManufacturer());
            deviceDetails.addProperty("model", DeviceInfo.getModel());
            deviceDetails.addProperty("state", "TICKLE");

            // Stays null for logged-out sessions, and Gson stores a null property as JSON null.
            String userId = null;
            if (FlipkartApplication.getSessionManager().isLoggedIn()) {
                userId = FlipkartApplication.getSessionManager().getUserAccountId();
            }
            deviceDetails.addProperty("userId", userId);
            String fcmToken = task.getResult();
            deviceDetails.addProperty("token", fcmToken);
            jsonObject.add("deviceDetails", deviceDetails);

            // Payload shape: a deviceDetails object holding osName, osVersion, appName,
            // appVersion, brand, model, state "TICKLE", userId and token, serialized to a string.
            PushNotificationHolder.instance.trackEvent("ANDROIDPNTRACKER", null, "TICKLE", jsonObject.toString());

            // The freshly fetched token is handed to the registration handler for a forced
            // refresh.
            PushNotificationHolder.registrationHandler.forceRefresh(fcmToken);
            PushNotificationHolder.instance.trackNotificationSettingsChange();

            // release the waiting worker, delayed on the main thread when possible
            if (effectivelyFinalLatch != null) {
                if (handler != null) {
                    // Releases the worker 1000 ms later on the main thread; without a main looper
                    // the latch is counted down at once.
                    handler.postDelayed(() -> effectivelyFinalLatch.countDown(), 1000L);
                } else {
                    effectivelyFinalLatch.countDown();
                }
            }
        }
    }

    /**
     * Logs only when the config enables the dev event, recording whether awaiting is on.
     */
    private void logTickleInitiated(PushNotificationConfig pnConfig){
        if (pnConfig != null && pnConfig.isTickleDevEventEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("awaitEnabled", pnConfig.isAwaitEnabled());
            CrashLogger.logCustomEvents("TICKLE_INITIATED", bundle);
        }
    }


    @Override
    public TaskRunResult runTask(@NonNull Context context, @NonNull Data inputData) {

        try {
            final PushNotificationConfig pnConfig = PushNotificationHolder.config;
            // The latch exists only when the config requests awaiting; without it runTask returns
            // without waiting for the token callback.
            final CountDownLatch effectivelyFinalLatch = (pnConfig != null && pnConfig.isAwaitEnabled()) ? new CountDownLatch(1) : null;
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener((Task<String> task) -> reportTickleToBackend(effectivelyFinalLatch, task));

            // Logged after the listener is attached but before blocking, so it is recorded even if
            // the wait is long.
            logTickleInitiated(pnConfig);

            if (effectivelyFinalLatch != null) {
                // Blocks the worker thread until the callback counts down; an interruption throws
                // and is caught below.
                effectivelyFinalLatch.await();
            }

        }catch (Exception e){
            Logger2.printStackTrace(e);
            CrashLogger.logException(e);
        }

        // Success is reported even after an exception, so the periodic work keeps its normal
        // schedule.
        return TaskRunResult.RESULT_SUCCESS;
    }

    @Override
    public void rescheduleTask(@NonNull Context context) {
        // do nothing
    }

    /**
     * Scheduling needs Play services and the daily task enabled in config; otherwise it returns
     * early, or tracks GAPI_NA when Play services is unavailable. The interval from
     * getDailyTaskInterval is in seconds. The work requires a connected network and, per config,
     * charging. The last argument to schedule comes from updateCurrentDailyTask.
     */
    public void schedulePeriodicTask(Context context){
        try{
            int gpAvailability = PushNotificationUtils.isGoogleApiAvailable(context);
            if(gpAvailability == ConnectionResult.SUCCESS){
                PushNotificationConfig pushNotificationConfig = PushNotificationHolder.config;
                if (pushNotificationConfig == null || !pushNotificationConfig.isDailyTaskEnabled()) {
                    return;
                }

                Constraints constraints = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresCharging(pushNotificationConfig.requiresCharging())
                        .build();

                PeriodicWorkRequest.Builder initialDelay = new PeriodicWorkRequest.Builder(FkPNTaskWorker.class, pushNotificationConfig.getDailyTaskInterval(), TimeUnit.SECONDS)
                        .setConstraints(constraints);
                FkPNTaskWorker.Companion.schedule("PNTaskHandler", initialDelay, context, pushNotificationConfig.updateCurrentDailyTask());
            }else {
                PushNotificationHolder.instance.trackEvent("ANDROIDPNTRACKER", null, "GAPI_NA");
            }
        }catch (Exception e){
            Logger2.printStackTrace(e);
        }
    }
}
