/*
 * Wraps the Play Core in-app update manager in a small lifecycle. create builds the underlying
 * manager and optionally registers an install-state listener. The check methods fetch
 * AppUpdateInfo asynchronously and report through callbacks, and startAppUpdateFlow launches the
 * update screen for a given info. destroy unregisters only the listener instance it receives and
 * then drops the manager, after which every call does nothing except checkAppUpdateAvailability,
 * which reports onError(null).
 */
package app.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import app.crash.CrashLogger;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.flipkart.shopsy.utils.NavigationUtils;
import com.google.android.play.core.install.model.InstallStatus;

public class AppUpdateManager {
    /**
     * Null before startUpdate runs and after destroy; every method checks it for null first, and
     * all of them except startAppUpdateFlow read it into a local copy.
     */
    private com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;

    /**
     * Private, so instances come only from create, which always builds the Play Core manager.
     */
    private AppUpdateManager() {
    }

    /**
     * A null listener skips registration, but the underlying manager is still created.
     */
    public static AppUpdateManager create(Context context, com.google.android.play.core.install.InstallStateUpdatedListener appUpdateListener) {
        AppUpdateManager mgr = createEmpty();
        mgr.startUpdate(context, appUpdateListener);
        return mgr;
    }

    private void startUpdate(Context context, com.google.android.play.core.install.InstallStateUpdatedListener listener) {
        appUpdateManager = AppUpdateManagerFactory.create(context);
        if (listener != null) {
            appUpdateManager.registerListener(listener);
        }
    }

    /**
     * Checks that the platform will allow the specified type of update.
     */
    public void checkAppUpdateAvailability(int appUpdateType, UpdateCallback updateCallback) {
        com.google.android.play.core.appupdate.AppUpdateManager updateManager = appUpdateManager;
        if (updateManager != null) {
            // The callbacks run asynchronously when the Play Core task completes; a failed lookup
            // goes to onError with the task's exception.
            updateManager.getAppUpdateInfo()
                    .addOnSuccessListener(appUpdateInfo -> notifyAvailability(appUpdateType, updateCallback, appUpdateInfo))
                    .addOnFailureListener(updateCallback::onError);
        } else {
            // With no manager, onError receives null, so implementations must accept a null
            // exception.
            updateCallback.onError(null);
        }
    }

    /**
     * Only code 2 with the requested type allowed reaches appUpdateAvailable. Code 2 with
     * isUpdateTypeAllowed false calls nothing, codes 1 and 3 also call nothing, and any other
     * code, such as 0, goes to onError.
     */
    private static void notifyAvailability(int appUpdateType, UpdateCallback updateCallback, com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        switch (appUpdateInfo.updateAvailability()) {
            case 1:
                break;
            case 2: // update available
                if (appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
                    updateCallback.appUpdateAvailable(appUpdateInfo);
                }
                break;
            case 3:
                break;
            default:
                updateCallback.onError(new Exception("Unknown app update code"));
                break;
        }
    }

    /**
     * Fetches the update info and calls completeUpdate only when installStatus is DOWNLOADED; a
     * failed fetch triggers nothing.
     */
    public void checkAndCompletePendingAppUpdate() {
        com.google.android.play.core.appupdate.AppUpdateManager updateManager = appUpdateManager;
        if (updateManager != null) {
            // am captures this for the lambda; completeIfDownloaded later goes through
            // completePendingAppUpdate, which re-checks the field, so a destroy in between turns
            // it into a no-op.
            AppUpdateManager am = this;
            updateManager.getAppUpdateInfo()
                    .addOnSuccessListener(appUpdateInfo -> am.completeIfDownloaded(appUpdateInfo));
        }
    }

    private void completeIfDownloaded(com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            completePendingAppUpdate();
        }
    }

    /**
     * Calls completeUpdate without checking install status; checkAndCompletePendingAppUpdate is
     * the variant that first confirms the download finished.
     */
    public void completePendingAppUpdate() {
        com.google.android.play.core.appupdate.AppUpdateManager updateManager = appUpdateManager;
        if (updateManager != null) {
            updateManager.completeUpdate();
        }
    }

    /**
     * A null listener skips unregistering, yet the manager is still dropped; a second destroy
     * finds null and does nothing.
     */
    public void destroy(com.google.android.play.core.install.InstallStateUpdatedListener listener) {
        com.google.android.play.core.appupdate.AppUpdateManager updateManager = appUpdateManager;
        if (updateManager != null) {
            if (listener != null) {
                updateManager.unregisterListener(listener);
            }
            appUpdateManager = null;
        }
    }

    /**
     * Does nothing when there is no manager or NavigationUtils reports the activity as not alive;
     * 247 is passed as the request code for this flow's result.
     */
    public void startAppUpdateFlow(com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo, int appUpdateType, Activity currentActivity) {
        if (appUpdateManager != null && NavigationUtils.isActivityAlive(currentActivity)) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, currentActivity, 247);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is logged through CrashLogger and not rethrown, so the caller
                // receives no signal.
                CrashLogger.logException(e);
            }
        }
    }

    private static AppUpdateManager createEmpty() {
        return new AppUpdateManager();
    }

    /**
     * Receives the outcome of checkAppUpdateAvailability; onError may receive null when no manager
     * exists.
     */
    public interface UpdateCallback {
        void onError(Exception e);

        void appUpdateAvailable(com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo);
    }

    /**
     * Notified by checkForPendingAppUpdate when a downloaded update is waiting to be installed.
     */
    public interface InstallListener {
        void appUpdateInstallPending();
    }

    /**
     * Like checkAndCompletePendingAppUpdate, but it only informs the callback instead of
     * completing the update; nothing fires when no manager exists or the fetch fails.
     */
    public void checkForPendingAppUpdate(InstallListener callback) {
        com.google.android.play.core.appupdate.AppUpdateManager updateManager = appUpdateManager;
        if (updateManager != null) {
            updateManager.getAppUpdateInfo()
                    .addOnSuccessListener(appUpdateInfo -> notifyInstallPending(callback, appUpdateInfo));
        }
    }

    private static void notifyInstallPending(InstallListener callback, com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            callback.appUpdateInstallPending();
        }
    }
}
