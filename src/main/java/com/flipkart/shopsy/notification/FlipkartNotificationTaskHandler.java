/*
 * Schedules a one-off background work request at a random delay within a configured window. When
 * that work runs, it reports a push-notification callback event built from the message id, context
 * id and event type carried in the work input. The handler registers itself with FkPNTaskWorker
 * under its simple class name, both at construction and again before each scheduling, so the
 * worker can route the request back to runTask. Scheduling happens only when Google Play services
 * reports success; otherwise an error is logged and nothing is enqueued.
 */
package com.flipkart.shopsy.notification;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;

import app.log.Logger2;
import app.notification2.QuadString;

import com.flipkart.android.configmodel.NotificationConfig;
import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.google.android.gms.common.ConnectionResult;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class FlipkartNotificationTaskHandler implements TaskHandler{

    /**
     * The registration key is the simple class name, the same key later passed to FkPNTaskWorker's
     * schedule, so the two must stay identical.
     */
    public FlipkartNotificationTaskHandler(){
        FkPNTaskWorker.Companion.addTaskHandler(FlipkartNotificationTaskHandler.class.getSimpleName(), this);
    }

    void scheduleNotificationTask(Context context, Data inputData){
        try {
            NotificationConfig pnConfig = FlipkartApplication.getConfigManager().getPNConfig();
            int gpAvailability = PushNotificationUtils.isGoogleApiAvailable(context);
            if(gpAvailability == ConnectionResult.SUCCESS) {
                FkPNTaskWorker.Companion.addTaskHandler(FlipkartNotificationTaskHandler.class.getSimpleName(), this);
                Random random = new Random();
                long seconds = 3600;
                if (pnConfig != null) {
                    // A missing config or a configured value of zero both fall back to a window of
                    // 3600 seconds.
                    seconds = pnConfig.expiryWindowStartTaskRangeSeconds == 0 ? 3600 : pnConfig.expiryWindowStartTaskRangeSeconds;
                }
                // random initial delay somewhere within the configured window
                long windowInterval = (long) (random.nextDouble() * seconds);
                // Example: nextDouble() of 0.25 with a 3600-second window gives a 900-second
                // delay; the cast truncates, so the delay always lies in the range 0 to seconds
                // minus one.
                OneTimeWorkRequest.Builder initialDelay = new OneTimeWorkRequest.Builder(FkPNTaskWorker.class)
                        .setInitialDelay(windowInterval, TimeUnit.SECONDS)
                        .setInputData(inputData);
                FkPNTaskWorker.Companion.schedule(FlipkartNotificationTaskHandler.class.getSimpleName(), initialDelay, context, false);
            }else {
                Logger2.error(FlipkartNotificationTaskHandler.class.getSimpleName(), "GCM Service is not available on this device");
            }
        }catch (Exception e){
            // Any exception, including one from the config lookup, is only logged, and no work is
            // scheduled.
            Logger2.printStackTrace(e);
        }
    }


    @Override
    public TaskRunResult runTask(@NonNull Context context, @NonNull Data inputData) {
        // Absent keys yield null strings, which go into the QuadString unchanged; its fourth slot
        // is always null here.
        String messageId = inputData.getString("MESSAGE_ID");
        String contextId = inputData.getString("CONTEXT_ID");
        String pnCallbackEventType = inputData.getString("PN_CALLBACK_EVENT_TYPE");
        QuadString quadString = new QuadString(contextId, messageId, pnCallbackEventType, null);
        PushNotificationHolder.instance.trackEvent(quadString);
        // Success is returned whatever trackEvent did, so this work is never retried by its
        // result.
        return TaskRunResult.RESULT_SUCCESS;
    }

    @Override
    public void rescheduleTask(@NonNull Context context) {
        // do nothing
    }
}
