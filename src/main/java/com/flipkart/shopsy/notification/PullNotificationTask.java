/*
 * Fetches pending notifications from a sync endpoint during background work, shows or filters
 * them, and schedules further runs through WorkManager. runTask sends the stored sync key, the ids
 * already received and the user pin code. The async callback shows the returned items, saves the
 * returned cursor as the next sync key, notifies the callback and may queue a one-off retry. When
 * config enableAwait is set, a CountDownLatch keeps runTask blocked until that callback finishes.
 * The periodic jobs come from schedulePeriodicTask and schedulePeriodicTaskWithCharging.
 * startIntelligentPullForPing starts a chain of ONE_OFF_EXP jobs, which retryIfNeeded extends
 * while no visible notification was shown, up to the configured frequency.
 */
package com.flipkart.shopsy.notification;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;

import app.crash.CrashLogger;
import app.log.Logger2;
import app.network3.ResultCallback2;
import app.notification2.NotificationWrapper;
import notificationdata.PushNotification;
import error.ErrorInfo;
import sync.model.SyncPage;
import sync.model.SyncRequest;

import com.flipkart.android.configmodel.PullConfig;
import com.flipkart.mapi.model.notification.data.NotificationType;
import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PullNotificationTask implements TaskHandler {

    /**
     * Called with onPullNotificationComplete after both the error and the success outcome of a
     * fetch; may be null, which each call site checks.
     */
    PullNotificationCallback callback;

    /**
     * Registers this instance with FkPNTaskWorker under both periodic work names, the plain one
     * and the charging one, before storing the callback.
     */
    public PullNotificationTask(PullNotificationCallback callback) {
        FkPNTaskWorker.Companion.addTaskHandler("PullNotificationManager", this);
        FkPNTaskWorker.Companion.addTaskHandler("PullNotificationManagerCharging", this);
        this.callback = callback;
    }

    @Override
    public void rescheduleTask(Context context) {
        // Only the plain periodic job is re-created here; the charging job is scheduled solely
        // through schedulePeriodicTaskWithCharging.
        schedulePeriodicTask(context);
    }

    @Override
    public TaskRunResult runTask(final Context context, final Data inputData) {

        PushNotificationHolder.instance.trackEvent("ANDROIDPNTRACKER", null, "PULL_INITIATED");

        // The same RESULT_SUCCESS value is returned on every path, including a missing config, a
        // fetch error and an interrupted wait.
        final TaskRunResult result = TaskRunResult.RESULT_SUCCESS;
        final PullConfig pullConfig = FlipkartApplication.getConfigManager().getPullNotificationConfig();
        // Without config nothing is fetched and no latch exists, so the method returns at once.
        if (pullConfig == null)
            return result;

        // The latch is created only when enableAwait is set. It then holds runTask at the await
        // below until one of the network callbacks counts it down, so the work does not end before
        // the response is handled.
        CountDownLatch countDownLatch = null;
        if (pullConfig.enableAwait) {
            countDownLatch = new CountDownLatch(1);
        }
        if (pullConfig.enablePullNotification) {

            // The key is the cursor saved by the last successful pull, and it goes back to the
            // server in the SyncRequest.
            String key = AppPreferences.instance().getPullNotificationSyncKey();
            String messageIds = PushNotificationHolder.instance.getPreferenceManager().getNotificationMessageIds();
            // Splitting "a,,b" yields an empty middle entry, which the loop drops, giving [a, b];
            // a null preference gives an empty list.
            String[] ids = messageIds != null ? messageIds.split(",") : new String[0];
            List<String> receivedNotificationsList = new ArrayList<>(ids.length);
            for (String id : ids) {
                if (!TextUtils.isEmpty(id))
                    receivedNotificationsList.add(id);
            }

            final FlipkartApplication application = (FlipkartApplication) context.getApplicationContext();
            // Effectively final copy so the anonymous callback can capture the latch, which may be
            // null.
            final CountDownLatch finalCountDownLatch = countDownLatch;
            FlipkartApplication.getMAPIHttpService().getPullNotificationData(new SyncRequest(key, receivedNotificationsList, AppPreferences.instance().getUserPinCode())).enqueue(new ResultCallback2<SyncPage, Object>() {
                @Override
                public void errorReceived(ErrorInfo errorInfo) {
                    if (callback != null) {
                        callback.onPullNotificationComplete();
                    }
                    // The retry check gets false here, so a ONE_OFF_EXP run whose fetch failed
                    // always considers another attempt; the latch is released last, after any
                    // retry is queued.
                    PushNotificationHolder.instance.trackEvent("ANDROIDPNTRACKER", null, "PULL_FETCH_FAILURE");
                    retryIfNeeded(inputData, application, false);
                    releaseLatch(finalCountDownLatch);
                }

                @Override
                public void onSuccess(SyncPage response) {
                    // Config is re-read here, so a pull disabled while the request was pending
                    // shows nothing and leaves the sync key unchanged.
                    PullConfig pullConfigFromOnSuccess = FlipkartApplication.getConfigManager().getPullNotificationConfig();
                    boolean isVisibleNotificationShown = false;
                    if (response != null && pullConfigFromOnSuccess != null && pullConfigFromOnSuccess.enablePullNotification) {
                        if (response.items != null && !response.items.isEmpty()) {

                            // All times are epoch seconds. The window starts at today's midnight
                            // plus getBlackoutStartTimeInSec and ends at 23:00 today plus
                            // getBlackoutEndTimeInSec; with offsets 82800 and 25200 it runs from
                            // 23:00 today to 06:00 tomorrow.
                            Calendar cal = Calendar.getInstance();
                            long currentTime = cal.getTimeInMillis() / 1000;
                            cal.set(Calendar.HOUR_OF_DAY, 0);
                            cal.set(Calendar.MINUTE, 0);
                            cal.set(Calendar.SECOND, 0);
                            cal.set(Calendar.MILLISECOND, 0);
                            long blackOutStartTime = cal.getTimeInMillis() / 1000 + pullConfigFromOnSuccess.getBlackoutStartTimeInSec();
                            cal.set(Calendar.HOUR_OF_DAY, 23);
                            long blackOutEndTime = cal.getTimeInMillis() / 1000 + pullConfigFromOnSuccess.getBlackoutEndTimeInSec();

                            // Among items that are neither chat nor scheduled, silent ones are
                            // shown until the first non-silent one is shown; every such item after
                            // it is only tracked as ignored. For [silent A, B, C, silent D], A and
                            // B are shown while C and D are ignored.
                            boolean nonSilentNotificationShown = false;
                            for (PushNotification pushNotification : response.items) {
                                if (pushNotification != null) {
                                    NotificationWrapper notificationWrapper = new NotificationWrapper(pushNotification);
                                    if (!notificationWrapper.hasExpired()) {
                                        PushNotificationHolder.instance.trackEvent(notificationWrapper.getContextId(), notificationWrapper.getMessageId(), "PULL_RECEIVED");
                                        // Chat-action items are always shown, count as visible and
                                        // do not use up the single non-silent slot.
                                        if (PushNotificationUtils.isChatAction(notificationWrapper)) {
                                            PushNotificationHolder.instance.showPN(notificationWrapper);
                                            isVisibleNotificationShown = true;
                                            continue;
                                        } else if (notificationWrapper.isScheduledPN()) {
                                            PushNotificationHolder.instance.showPN(notificationWrapper);
                                            continue;
                                        } else {
                                            if (!nonSilentNotificationShown) {
                                                if (NotificationType.SILENT_PN != notificationWrapper.getType()) {
                                                    nonSilentNotificationShown = true;
                                                    isVisibleNotificationShown = true;
                                                }
                                                // Defer the notification past the blackout end if it arrives inside the blackout window
                                                if (blackOutStartTime < currentTime && currentTime < blackOutEndTime && notificationWrapper.getExpiry() > blackOutEndTime) {
                                                    notificationWrapper.setTimeToshowPN(blackOutEndTime + 1000);
                                                }
                                                PushNotificationHolder.instance.showPN(notificationWrapper);
                                            } else {
                                                PushNotificationHolder.instance.trackEvent(notificationWrapper.getContextId(), notificationWrapper.getMessageId(), "PULL_RECEIVED_IGNORED");
                                            }
                                        }
                                    } else {
                                        // notification has expired.
                                        PushNotificationHolder.instance.trackEvent(notificationWrapper.getContextId(), notificationWrapper.getMessageId(), "PULL_EXPIRED");
                                    }
                                }
                            }
                        }

                        // update pull key irrespective of pull notifications received, if the config is enabled.
                        AppPreferences.instance().edit().setPullNotificationSyncKey(response.cursor).apply();
                    }
                    // These steps run after every success response, even a null or empty one. The
                    // callback is notified, the retry check runs and the latch is released last.
                    if (callback != null) {
                        callback.onPullNotificationComplete();
                    }
                    retryIfNeeded(inputData, application, isVisibleNotificationShown);
                    releaseLatch(finalCountDownLatch);
                }
            });
            // Logged as soon as the request is queued, before any response arrives; a value such
            // as "TASK_SCHEDULE await : true" is recorded.
            String taskType = "";
            if (inputData != null) {
                taskType = inputData.getString("task_type");
            }
            Bundle bundle = new Bundle();
            bundle.putString("task_type", taskType + " await : " + pullConfig.enableAwait);
            CrashLogger.logCustomEvents("PN_PULL_INITIATED", bundle);
        } else {
            // With pull disabled, only the plain periodic job is cancelled here.
            FkPNTaskWorker.Companion.cancel(context, "PullNotificationManager");
            // Release the latch when pull notifications are disabled in config.
            releaseLatch(countDownLatch);
        }

        // Blocks the worker thread until a callback counts down; an interrupt ends the wait early
        // and the method still returns success.
        if (countDownLatch != null) {
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Requires PushNotificationUtils.isGoogleApiAvailable to return 0 as well as an enabled
     * config; all three scheduling methods check this before queueing work.
     */
    private boolean isPullNotificationEnabled(Context context) {
        if (PushNotificationUtils.isGoogleApiAvailable(context) != 0) {
            return false;
        }
        PullConfig pullConfig = FlipkartApplication.getConfigManager().getPullNotificationConfig();
        return pullConfig != null && pullConfig.enablePullNotification;
    }

    public void schedulePeriodicTask(Context context) {
        if (isPullNotificationEnabled(context)) {
            // task_type identifies the trigger in runTask's log event; retryIfNeeded ignores runs
            // whose type is not ONE_OFF_EXP.
            Data inputData = new Data.Builder()
                    .putString("task_type", "TASK_SCHEDULE")
                    .build();
            final PullConfig pullConfig = FlipkartApplication.getConfigManager().getPullNotificationConfig();
            if (pullConfig != null) {
                // Any pending job with this name is removed before the new one is queued, so
                // changed interval, flex or charging settings are applied.
                FkPNTaskWorker.Companion.cancel(context, "PullNotificationManager");
                Constraints constraints = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresCharging(pullConfig.requiresCharging())
                        .build();

                // Interval and flex are config values in seconds; charging follows config here,
                // unlike the charging variant.
                PeriodicWorkRequest.Builder pullWork = new PeriodicWorkRequest.Builder(FkPNTaskWorker.class, pullConfig.getInterval(), TimeUnit.SECONDS, pullConfig.getFlex(), TimeUnit.SECONDS)
                        .setConstraints(constraints)
                        .setInputData(inputData);

                FkPNTaskWorker.Companion.schedule("PullNotificationManager", pullWork, context, false);
            }
        }
    }

    public void schedulePeriodicTaskWithCharging(Context context) {
        if (isPullNotificationEnabled(context)) {
            Data inputData = new Data.Builder()
                    .putString("task_type", "TASK_SCHEDULE_CHARGING")
                    .build();

            final PullConfig pullConfig = FlipkartApplication.getConfigManager().getPullNotificationConfig();
            if (pullConfig != null) {
                // Its own work name lets this job exist alongside the plain periodic one, and
                // charging is always required.
                FkPNTaskWorker.Companion.cancel(context, "PullNotificationManagerCharging");
                Constraints constraints = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresCharging(true)
                        .build();
                PeriodicWorkRequest.Builder pullWork = new PeriodicWorkRequest.Builder(FkPNTaskWorker.class, pullConfig.getInterval(), TimeUnit.SECONDS, pullConfig.getFlex(), TimeUnit.SECONDS)
                        .setConstraints(constraints)
                        .setInputData(inputData);
                FkPNTaskWorker.Companion.schedule("PullNotificationManagerCharging", pullWork, context, false);
            }
        }
    }

    /**
     * Starts a fresh one-off chain at retry 0 from config values, only when
     * enableIntelligentPullForPing is set.
     */
    public void startIntelligentPullForPing(Context context) {
        final PullConfig pullConfig = FlipkartApplication.getConfigManager().getPullNotificationConfig();
        if (pullConfig != null && pullConfig.enableIntelligentPullForPing()) {
            long startTime = pullConfig.getPullOneOffStartTime();
            long endTime = pullConfig.getPullOneOffEndTime();
            int frequency = pullConfig.getMaxFrequency();
            boolean isChargingRequired = pullConfig.requireChargingIntelligentPullForPing();
            scheduleIntelligentPullRetry(context, startTime, endTime, isChargingRequired, frequency, 0);
        }
    }

    /**
     * Extends a ONE_OFF_EXP chain only when the finished run showed nothing visible, reading
     * values from the run's input data with config as fallback. With frequency 3 the jobs carry
     * retry 1, 2 and 3; after the third, 3 < 3 fails and no job is queued, so a chain has at most
     * three runs.
     */
    void retryIfNeeded(final Data inputData, Context context, boolean visibleNotificationShown) {
        final PullConfig pullConfig = FlipkartApplication.getConfigManager().getPullNotificationConfig();

        if (!visibleNotificationShown && inputData != null && "ONE_OFF_EXP".equals(inputData.getString("task_type")) && pullConfig != null) {

            long startTime = inputData.getLong("start_time", pullConfig.getPullOneOffStartTime());
            long endTime = inputData.getLong("end_time", pullConfig.getPullOneOffEndTime());
            boolean isChargingRequired = inputData.getBoolean("require_charging", pullConfig.requiresCharging());

            int frequency = inputData.getInt("frequency", pullConfig.getMaxFrequency());
            int retry = inputData.getInt("retry", 0);

            if (retry < frequency) {
                scheduleIntelligentPullRetry(context, startTime, endTime, isChargingRequired, frequency, retry);
            }
        }
    }

    /**
     * Writes the incremented retry into the new job's data and delays the job by startTime
     * seconds, storing startTime and endTime multiplied by the new retry; the stored start_time
     * becomes the next delay. From startTime 60 the delays run 60, 60, 120, with stored values 60,
     * 120, 360.
     */
    private void scheduleIntelligentPullRetry(Context context, long startTime, long endTime, boolean isChargingRequired, int frequency, int retry) {
        try {
            if (isPullNotificationEnabled(context) && retry < frequency) {
                // Removes any pending job of this name before queueing the next one.
                FkPNTaskWorker.Companion.cancel(context, "IntelligentPullForPing");
                Data.Builder inputDataBuilder = new Data.Builder()
                        .putString("task_type", "ONE_OFF_EXP")
                        .putInt("retry", ++retry)
                        .putInt("frequency", frequency)
                        .putLong("start_time", startTime * retry)
                        .putLong("end_time", endTime * retry)
                        .putBoolean("require_charging", isChargingRequired);
                Data inputData = inputDataBuilder.build();

                Constraints constraints = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresCharging(isChargingRequired)
                        .build();

                OneTimeWorkRequest.Builder pullWorkBuilder = new OneTimeWorkRequest.Builder(FkPNTaskWorker.class)
                        .setConstraints(constraints)
                        .setInitialDelay(startTime, TimeUnit.SECONDS)
                        .setInputData(inputData);

                FkPNTaskWorker.Companion.schedule("IntelligentPullForPing", pullWorkBuilder, context, false);
            }
        } catch (Throwable t) {
            Logger2.printStackTrace(t);
        }
    }

    /**
     * The latch is null whenever enableAwait is off, so every release goes through this check.
     */
    private void releaseLatch(CountDownLatch latch) {
        if (latch != null)
            latch.countDown();
    }
}
