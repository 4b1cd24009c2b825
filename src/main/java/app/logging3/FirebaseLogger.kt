/*
 * Forwards logging calls to Firebase, where attributes, breadcrumbs and handled exceptions go to
 * Crashlytics and custom events go to Firebase Analytics. Both enable checks read the config
 * manager only in release builds, so other builds report disabled. isEnabled reflects only the
 * Crashlytics breadcrumb flag, while analytics events are gated separately inside logCustomEvents.
 * No state is kept, and the Firebase singletons are fetched on each call.
 */
package app.logging3

import android.content.Context
import android.os.Bundle
import com.flipkart.shopsy.init.FlipkartApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class FirebaseLogger: LogClient {
    /**
     * Non-release builds skip the config lookup, so the result is false, and a null config manager
     * also yields false.
     */
    private fun isCrashlyticsBreadcrumbsEnabled(): Boolean {
        val configManager =
            if (FlipkartApplication.isReleaseBuild) FlipkartApplication.getConfigManager() else null
        return configManager?.isEnableCrashlyticsBreadCrumbs == true
    }

    private fun isFirebaseAnalyticsEnabled(): Boolean {
        val configManager =
            if (FlipkartApplication.isReleaseBuild) FlipkartApplication.getConfigManager() else null
        return configManager?.isFirebaseAnalyticsEnabled == true
    }

    override fun addAttributes(key: String, value: String) {
        // The "UserId" key sets the Crashlytics user identifier instead of a custom key.
        if ("UserId" == key) {
            FirebaseCrashlytics.getInstance().setUserId(value)
        } else {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value)
        }
    }

    override fun addBreadcrumbs(
        priority: LogPriority,
        message: String,
        map: Map<String, Any>?,
    ) {
        val newMessage = StringBuilder(message)
        map?.let {
            // For example, message "tap" with {a=1} logs "tap; values: {a=1}", while an empty or
            // null map logs just the message.
            if (map.isNotEmpty()) {
                newMessage.append("; values: ").append(map.toString())
            }
        }
        FirebaseCrashlytics.getInstance().log(newMessage.toString())
    }

    override fun getName(): LoggerName {
        return CrashlyticsLoggerName
    }

    override fun handledException(
        priority: LogPriority,
        throwable: Throwable,
    ) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun isEnabled(): Boolean {
        return isCrashlyticsBreadcrumbsEnabled()
    }

    override fun logCustomEvent(
        priority: LogPriority,
        eventName: String,
        value: String,
    ) {
        logCustomEvents(priority, eventName, mapOf(Pair(eventName, value)))
    }

    override fun logCustomEvents(
        priority: LogPriority,
        eventName: String,
        values: Map<String, Any>,
    ) {
        val context: Context? = FlipkartApplication.getAppContext()
        if (context != null && isFirebaseAnalyticsEnabled()) {
            val params = Bundle()
            // Each value is stored through toString(), so numbers and booleans reach Analytics as
            // text.
            values.entries.forEach { value -> params.putString(value.key, value.value.toString()) }
            FirebaseAnalytics.getInstance(context)
                .logEvent(eventName, params)
        }
    }

    override fun isToBeLogged(priority: LogPriority): Boolean = true
}
