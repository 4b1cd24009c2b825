/*
 * Turns token and acknowledgement diagnostics into crash-log custom events and data-governance
 * events. logEvent fills an AppEvent with session info and network meta and passes it to
 * sendEvent, which feeds both sinks, while logError writes to the crash log only. logToken is
 * gated by a config flag, checks both tokens off the caller's thread and reports only failures.
 */
package app.kevlar

import android.os.Bundle
import app.crash.CrashLogger
import app.perf.AppEventFactory
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.datagovernance.events.common.onetech.AppEvent
import com.flipkart.shopsy.datagovernance.utils.ExceptionTrackingUtils
import com.flipkart.shopsy.init.FlipkartApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object KevlarLogUtils {

    // Pattern a well-formed token must match; falls back to a built-in one when not configured
    private val kevlarRegexLazy: Regex by lazy {
        val regex = FlipkartApplication.getConfigManager().getKevlarRegex()
            ?: "^(?:[a-zA-Z\\d+=/]+\\.){2}[\\w+=/-]+\$"
        Regex(regex)
    }

    internal fun getKevlarRegex(): Regex = kevlarRegexLazy

    private fun sendEvent(event: AppEvent) {
        val bundle = Bundle()
        bundle.putString("info", event.value)

        event.meta?.let {
            bundle.putString("connection_type", it.radio)
            bundle.putString("connection_quality", it.connectionQuality)
        }

        // Only a named event reaches the crash log; the ingestion below happens either way.
        event.name?.let {
            CrashLogger.logCustomEvents(it, bundle)
        }

        DGEventsController.getInstance().ingestEvent(
            ExceptionTrackingUtils.buildNavigationContext(FlipkartApplication.appInstance),
            event
        )
    }

    fun logError(value: String, errorMessage: String, url: String, statusCode: Int) {
        val bundle = Bundle()
        bundle.putString("info", value)
        bundle.putString("errorMessage", errorMessage)
        bundle.putString("ERROR", statusCode.toString())
        CrashLogger.logCustomEvents("KEVLAR_ACK_FAILED", bundle)
    }

    fun logEvent(tag: String, value: String) {
        val event = AppEvent()
        event.name = tag
        event.value = value
        AppEventFactory.populateSessionInfo(event)
        event.meta = AppEventFactory.getPopulatedMeta(
            FlipkartApplication.getInstance()
        )

        sendEvent(event)
    }

    fun logToken(
        origin: String,
        accessToken: String?,
        refreshToken: String?,
        isLoggedIn: Boolean? = null
    ) {
        if (!FlipkartApplication.getConfigManager().isKevlarTokenLogEnabled()) {
            return
        }

        // Each call launches its own coroutine on the default dispatcher and returns before the
        // matching finishes.
        CoroutineScope(Dispatchers.Default).launch {
            // A null token is matched as an empty string.
            val validAT = getKevlarRegex().matches(accessToken ?: "")
            val validRT = getKevlarRegex().matches(refreshToken ?: "")

            // Logs only when a token fails, with flags written as TRUE/FALSE. For example, a valid
            // access token and a null refresh token give ValidAT=TRUE and ValidRT=FALSE. LoggedIn
            // falls back to the session manager when it is not passed.
            if (!validAT || !validRT) {
                CrashLogger.logCustomEvents(
                    "KEVLAR_LOG_TOKEN",
                    mapOf(
                        "Origin" to origin,
                        "ValidAT" to validAT.toString().uppercase(),
                        "ValidRT" to validRT.toString().uppercase(),
                        "LoggedIn" to (
                            isLoggedIn ?: FlipkartApplication.getSessionManager().isLoggedIn()
                            ).toString().uppercase(),
                        "UserID" to (FlipkartApplication.getSessionManager().userAccountId ?: "")
                    )
                )
            }
        }
    }
}
