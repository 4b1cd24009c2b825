/*
 * Schedules and runs periodic background syncs of user state and app config through
 * FkPNTaskWorker. schedulePeriodicTask reads each interval in hours from the config manager. For
 * each non-null interval, it registers this object as a handler and schedules a periodic request
 * that carries the task type as input data. When the work runs, runTask reads that type back under
 * the same "taskType" key and either rereads config or fetches user state.
 */
package com.flipkart.shopsy.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import app.crash.CrashLogger
import app.log.Logger2
import com.flipkart.shopsy.config.ConfigHelper
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.notification.FkPNTaskWorker
import com.flipkart.shopsy.notification.PushNotificationUtils
import com.flipkart.shopsy.notification.TaskHandler
import com.flipkart.shopsy.notification.TaskRunResult
import com.google.android.gms.common.ConnectionResult
import java.util.concurrent.TimeUnit

class UserSessionPullTask : TaskHandler {
    /**
     * Get the constraints for the task to run i.e. charging and connected to a network
     */
    private fun createConstraints(): Constraints {
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresCharging(true)
            .build()
        return constraints
    }

    /**
     * Prepare the input data for the task with the given task type
     */
    private fun createTaskInputData(taskType: String): Data {
        val inputData: Data = Data.Builder()
            .putString("taskType", taskType)
            .build()
        return inputData
    }

    /**
     * Method for scheduling repeating task at specified interval
     */
    private fun scheduleUserSessionPull(
        repeatInterval: Int,
        taskType: String,
        context: Context
    ) {
        // Each task type gets its own name, "userSessionPull" plus the type, which is used both
        // for the handler and for the scheduled work, so the two types are scheduled separately.
        FkPNTaskWorker.addTaskHandler("userSessionPull" + taskType, this)
        FkPNTaskWorker.schedule(
            "userSessionPull" + taskType, PeriodicWorkRequest
                .Builder(
                    FkPNTaskWorker::class.java, repeatInterval.toLong(),
                    TimeUnit.HOURS
                )
                .setConstraints(createConstraints())
                .setInputData(createTaskInputData(taskType)), context, true
        )
    }

    override fun runTask(context: Context?, inputData: Data?): TaskRunResult {
        val taskType: String? = inputData?.getString("taskType")
        // A missing or empty type fails the run. A null context or an unknown type ends in success
        // without doing any work, and only the two known types log the sync-initiated event.
        if (TextUtils.isEmpty(taskType)) return TaskRunResult.RESULT_FAILURE
        if (context == null) return TaskRunResult.RESULT_SUCCESS
        if (TaskType.TASK_APP_CONFIG.type == taskType) {
            ConfigHelper(context).readConfig()
        } else if (TaskType.TASK_USER_STATE.type == taskType) {
            val userStateFetcher = UserStateCallback()
            userStateFetcher.setLocationDisabled(true)
            userStateFetcher.getUserState(context)
        } else {
            val invalidTaskTypeEx = Exception("Invalid task type scheduled")
            CrashLogger.logException(invalidTaskTypeEx)
            return TaskRunResult.RESULT_SUCCESS
        }
        val bundle = Bundle()
        bundle.putString("taskType", taskType)
        CrashLogger.logCustomEvents("USER_SESSION_SYNC_INITIATED", bundle)
        return TaskRunResult.RESULT_SUCCESS
    }

    /**
     * Nothing is rescheduled here; a periodic request repeats on its own.
     */
    override fun rescheduleTask(context: Context) {
        //Do Nothing here
    }

    fun schedulePeriodicTask(context: Context) {
        try {
            // Scheduling happens only when Google Play services report SUCCESS; otherwise only an
            // error is logged.
            if (PushNotificationUtils.isGoogleApiAvailable(context) == ConnectionResult.SUCCESS) {
                val userStateSyncInterval: Number? =
                    FlipkartApplication.getConfigManager().userStateSyncIntervalHours
                val appConfigSyncInterval: Number? =
                    FlipkartApplication.getConfigManager().appConfigSyncIntervalHours
                // toInt truncates, so a configured interval of 1.5 becomes 1 hour.
                if (userStateSyncInterval != null) scheduleUserSessionPull(
                    userStateSyncInterval.toInt(),
                    TaskType.TASK_USER_STATE.type,
                    context
                )
                if (appConfigSyncInterval != null) scheduleUserSessionPull(
                    appConfigSyncInterval.toInt(),
                    TaskType.TASK_APP_CONFIG.type,
                    context
                )
            } else {
                Logger2.error("userSessionPull", "GCM Service is not available on this device")
            }
        } catch (ex: Throwable) {
            Logger2.printStackTrace(ex)
            CrashLogger.logException(ex)
        }
    }
}
