/*
 * Runs a periodic background check of whether the user is enrolled in a program, and schedules or
 * cancels that check. schedulePeriodicTask registers this handler as CheckEligibility. It
 * schedules work only when the availability check returns 0, the per-user flag and remote config
 * both enable it, and the configured interval is positive, and otherwise it cancels the work. Each
 * run asks the server about the stored eligibility type. An ADOPTED or APPROVED token starts the
 * upload service when the network is up, and any other token cancels the work and clears the
 * stored settings.
 */
package app.bnpl;

import androidx.work.PeriodicWorkRequest;
import androidx.work.Constraints;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.NetworkType;
import androidx.work.Data;

import app.cart.model.ApiEnvelope;
import app.log.Logger2;
import app.model.session.SessionInfo;
import app.session.Call2;

import com.flipkart.shopsy.bnpl.BNPLUploadService;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.notification.FkPNTaskWorker;
import com.flipkart.shopsy.notification.PushNotificationUtils;
import com.flipkart.shopsy.notification.TaskHandler;
import com.flipkart.shopsy.notification.TaskRunResult;
import com.flipkart.shopsy.utils.NetworkUtils;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import api.ApiCallback;
import error.ErrorInfo;

public class BnplEligibilityTask implements TaskHandler {


    /**
     * A null or empty stored type falls back to BNPL and is saved, so later runs and the upload
     * service see the same value.
     */
    private String getEligibilityType() {
        String eligibilityType = AppPreferences.instance().getCheckEligibilityType();
        if (TextUtils.isEmpty(eligibilityType)) {
            // Default to BNPL when no type is stored
            eligibilityType = "BNPL";
            AppPreferences.instance().edit().setCheckEligibilityType("BNPL").apply();
        }
        return eligibilityType;
    }

    /**
     * Clearing the per-user flag means a later schedulePeriodicTask call cancels the work instead
     * of scheduling it again.
     */
    void disableEligibility(Context context) {
        FkPNTaskWorker.Companion.cancel(context, "CheckEligibility");
        AppPreferences.instance().edit().setCEEnabledForUser(false).apply();
        AppPreferences.instance().edit().setCheckEligibilityType(null).apply();
    }

    @Override
    public void rescheduleTask(Context context) {
        // Every scheduling condition is checked again here, so this may cancel the work instead of
        // scheduling it.
        schedulePeriodicTask(context);
    }

    /**
     * Checks if the user is enrolled in the program and either starts the upload service
     * or disables the eligibility checks.
     */
    @Override
    public TaskRunResult runTask(Context context, Data inputData) {
        final String eligibilityType = getEligibilityType();
        // The call is asynchronous: runTask reports success as soon as the request is queued,
        // whatever the server answers.
        FlipkartApplication.getMAPIHttpService().checkUserEnrolledInProgram(eligibilityType).enqueue(new ApiCallback<ApiEnvelope<SessionInfo>, ApiEnvelope<Object>>() {
            @Override
            public void performUpdate(Response<ApiEnvelope<SessionInfo>> httpResponse) {

            }

            @Override
            public void onSuccess(Call2<ApiEnvelope<SessionInfo>, ApiEnvelope<Object>> call, Response<ApiEnvelope<SessionInfo>> httpResponse) {
                // A non-2xx status, a missing body or a missing response object changes nothing.
                if (httpResponse.isSuccessful() && httpResponse.body() != null && httpResponse.body().response != null) {
                    String sessionToken = httpResponse.body().response.sessionToken;
                    // The comparison ignores case, and a null token matches neither value, so it
                    // disables eligibility.
                    if (!("ADOPTED".equalsIgnoreCase(sessionToken) || "APPROVED".equalsIgnoreCase(sessionToken))) {
                        disableEligibility(context);
                    } else if (NetworkUtils.isNetworkAvailable(context)) {
                        // Without a network this run does nothing, and the next periodic run tries
                        // again.
                        BNPLUploadService.start(context, 4, eligibilityType);
                    }
                }
            }

            @Override
            public void onFailure(Call2<ApiEnvelope<SessionInfo>, ApiEnvelope<Object>> call, ErrorInfo<ApiEnvelope<Object>> errorInfo) {

            }
        });

        return TaskRunResult.RESULT_SUCCESS;

    }


    public void schedulePeriodicTask(Context context) {
        try {
            //Check whether google play service enabled on device
            if (PushNotificationUtils.isGoogleApiAvailable(context) == 0) {
                // The schedule value is read as seconds; 0 or less sends control to the cancel
                // branch.
                if (AppPreferences.instance().isBnplCeEnabledForUser() && FlipkartApplication.getConfigManager().isCheckEligibilityEnabled() && FlipkartApplication.getConfigManager().getCheckEligibilitySchedule() > 0) {
                    FkPNTaskWorker.Companion.addTaskHandler("CheckEligibility", this);
                    Constraints constraints = new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .setRequiresCharging(true)
                            .build();
                    // The work needs a connected network and a charging device; a schedule value
                    // of 86400 gives one run a day.
                    FkPNTaskWorker.Companion.schedule("CheckEligibility", new PeriodicWorkRequest.Builder(FkPNTaskWorker.class, FlipkartApplication.getConfigManager().getCheckEligibilitySchedule(), TimeUnit.SECONDS).setConstraints(constraints), context, true);
                } else {
                    FkPNTaskWorker.Companion.cancel(context, "CheckEligibility");
                }
            } else {
                Logger2.error("CheckEligibility", "GCM Service is not available on this device");
            }
        } catch (Throwable e) {
            Logger2.printStackTrace(e);
        }
    }
}
