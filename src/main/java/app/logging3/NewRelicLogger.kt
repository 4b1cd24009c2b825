/*
 * Forwards attributes, breadcrumbs, handled exceptions and custom events to the New Relic agent.
 * isEnabled returns false when no config manager exists and otherwise reads its New Relic flag.
 * Priority is accepted but not used, and isToBeLogged accepts every level.
 */
package app.logging3

import app.crash.CrashLogger
import com.flipkart.shopsy.init.FlipkartApplication
import com.newrelic.agent.android.NewRelic

internal class NewRelicLogger: LogClient {
    override fun addAttributes(key: String, value: String) {
        // The "UserId" key sets the New Relic user identity, and other keys become attributes.
        if ("UserId" == key) {
            NewRelic.setUserId(value)
        } else {
            NewRelic.setAttribute(key, value)
        }
    }

    override fun addBreadcrumbs(
        priority: LogPriority,
        message: String,
        map: Map<String, Any>?,
    ) {
        NewRelic.recordBreadcrumb(message, map)
    }

    override fun getName(): LoggerName {
        return NewRelicLoggerName
    }

    override fun handledException(
        priority: LogPriority,
        throwable: Throwable,
    ) {
        NewRelic.recordHandledException(throwable)
    }

    override fun isEnabled(): Boolean {
        return FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager()
            .isNewRelicEnabled()
    }

    override fun logCustomEvent(
        priority: LogPriority,
        eventName: String,
        value: String,
    ) {
        // A single value becomes a one-entry map keyed by the event name, so ("login", "ok") gives
        // {login=ok}.
        logCustomEvents(priority, eventName, mapOf(Pair(eventName, value)))
    }

    override fun logCustomEvents(
        priority: LogPriority,
        eventName: String,
        values: Map<String, Any>,
    ) {
        // Events are recorded under the "Log" event type after the values pass through
        // CrashLogger.addExtraParamas.
        NewRelic.recordCustomEvent("Log", eventName, CrashLogger.addExtraParamas(values))
    }

    override fun isToBeLogged(priority: LogPriority): Boolean = true
}
