/*
 * Shows a push notification saved in preferences from inside a WorkManager job, and schedules that
 * job. schedulePeriodicTask checks Google Play services availability. It then registers this
 * handler with FkPNTaskWorker under its tag and enqueues a one-time request that needs a connected
 * network. runTask deserialises the saved packet, removes its id from the stored id list and hands
 * the push holder a wrapper flagged as running on WorkManager.
 */
package com.flipkart.shopsy.notification

import android.content.Context
import android.text.TextUtils
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.crash.CrashLogger
import app.log.Logger2
import app.notification2.NotificationWrapper
import app.notification3.NotificationUtils
import app.util.ParseUtils
import com.flipkart.pushnotification.PushNotificationHolder
import com.flipkart.shopsy.config.AppPreferences
import com.google.android.gms.common.ConnectionResult

class ImagePNTaskHandler : TaskHandler {
    /**
     * Every path returns success: a null context, an empty packet string, a packet that fails to
     * deserialise and a shown notification all give the same result.
     */
    override fun runTask(context: Context?, inputData: Data?): TaskRunResult {
        if (context != null) {
            val notificationDataPacketString = AppPreferences.instance().getNotificationDataPacket()
            if (!TextUtils.isEmpty(notificationDataPacketString)) {
                val notificationDataPacket = PushNotificationHolder.getSerializer()
                    .deserializeNotificationDataPacket(notificationDataPacketString)
                if (notificationDataPacket != null) {
                    // Scheduled notifications are stored under the id plus "_alarm", so that suffixed
                    // id is the one removed.
                    var notificationIdWithThemeType =
                        if (ParseUtils.parseToBool(notificationDataPacket.isScheduledPN, false)) {
                            notificationDataPacket.id + "_alarm"
                        } else notificationDataPacket.id
                    // The stored ids are one string; removeItemFromList returns the updated
                    // string, which is written back in place of the old one.
                    val notificationIds: String =
                        PushNotificationHolder.instance.preferenceManager.notificationIds
                    // The id is removed from the shown ids the push view checks before the
                    // notification is shown.
                    PushNotificationHolder.instance.preferenceManager.saveNotificationIds(
                        NotificationUtils.removeItemFromList(
                            notificationIds,
                            notificationIdWithThemeType
                        )
                    )
                    // The wrapper is flagged as running on WorkManager before showPN receives it.
                    val notificationWrapper = NotificationWrapper(notificationDataPacket)
                    notificationWrapper.setRunningOnWorkManager(true)

                    PushNotificationHolder.instance.showPN(notificationWrapper)
                }
            }
        }
        return TaskRunResult.RESULT_SUCCESS
    }

    /**
     * Empty, so nothing is rescheduled through this handler.
     */
    override fun rescheduleTask(context: Context?) {
    }

    fun schedulePeriodicTask(context: Context) {
        try {
            // Only a SUCCESS result schedules work; any other availability code just logs an
            // error. Any thrown error is logged and reported rather than passed to the caller.
            if (PushNotificationUtils.isGoogleApiAvailable(context) == ConnectionResult.SUCCESS) {
                scheduleTask(context)
            } else Logger2.error(
                "ImagePNTaskHandler",
                "GCM Service is not available on this device"
            )
        } catch (e: Throwable) {
            Logger2.printStackTrace(e)
            CrashLogger.logException(e)
        }
    }

    private fun scheduleTask(context: Context) {
        val TAG = "ImagePNTaskHandler"
        // The same tag is used both to register this handler and to schedule the request.
        FkPNTaskWorker.addTaskHandler(TAG, this)
        val builder: OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(
            FkPNTaskWorker::class.java
        )
            .setConstraints(buildTaskConstraints())
        FkPNTaskWorker.schedule(TAG, builder, context, true)
    }

    private fun buildTaskConstraints(): Constraints {
        // Only a connected network is required; no charging, battery or idle constraint is set.
        return Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    }
}
