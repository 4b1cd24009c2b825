/*
 * Carries push-notification tracking data: status, library, WorkManager use, URL, count and app
 * version, with OS and device fields defaulting to the running device's Build values.
 */
package com.flipkart.shopsy.notification

import android.os.Build

data class PNTrackingCargoPayload(
    val status: Status,
    val lib: Library,
    val inWorkManager : Boolean,
    val url: String,
    val pnCount : Int,
    val appVersion : String,
    val appVersionCode : Int,
    val osVersion: String = Build.VERSION.RELEASE,
    val deviceModel: String = Build.MODEL,
    val deviceManufacturer: String = Build.MANUFACTURER,
    val errorInfo: ErrorInfo? = null,
    ){

    /**
     * Both factories return a NotificationBuilder, only error passing errorInfo.
     */
    companion object Factory {
        @JvmStatic
        fun error(errorInfo: ErrorInfo): NotificationBuilder {
            return NotificationBuilder(errorInfo)
        }

        @JvmStatic
        fun success(): NotificationBuilder {
            return NotificationBuilder()
        }
    }
}
