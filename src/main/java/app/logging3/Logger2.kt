/*
 * Fans each logging call out to a fixed list of LogClient instances assembled through Builder.
 * Every public method funnels into notifyEnabledClients, which filters clients by an optional list
 * of names, then by isEnabled and isToBeLogged for the call's priority. It then runs that method's
 * lambda on each remaining client in list order. Default priorities differ by kind: level logs use
 * PriorityHigh, handled exceptions PriorityLow, and breadcrumbs and events PriorityMedium.
 */
package app.logging3

/**
 * Private, so instances come only from Builder; the list order is the order in which clients
 * receive each call.
 */
class Logger2 private constructor(
    val clients: List<LogClient>
) {
    /**
     * JvmOverloads generates Java overloads, so Java callers can omit the trailing defaulted
     * arguments.
     */
    @JvmOverloads
    fun logDebug(tag: String, message: String, priority: LogPriority = LogPriority.PriorityHigh, clientTypes: List<LoggerName>? = null) {
        notifyEnabledClients(priority, clientTypes) { it.logDebug(priority, tag, message) }
    }

    @JvmOverloads
    fun logInfo(tag: String, message: String, priority: LogPriority = LogPriority.PriorityHigh, clientTypes: List<LoggerName>? = null) {
        notifyEnabledClients(priority, clientTypes) { it.logInfo(priority, tag, message) }
    }

    @JvmOverloads
    fun logVerbose(tag: String, message: String, priority: LogPriority = LogPriority.PriorityHigh, clientTypes: List<LoggerName>? = null) {
        notifyEnabledClients(priority, clientTypes) { it.logVerbose(priority, tag, message) }
    }

    @JvmOverloads
    fun logWarn(tag: String, message: String, priority: LogPriority = LogPriority.PriorityHigh, clientTypes: List<LoggerName>? = null) {
        notifyEnabledClients(priority, clientTypes) { it.logWarn(priority, tag, message) }
    }

    @JvmOverloads
    fun logError(tag: String, message: String, priority: LogPriority = LogPriority.PriorityHigh, clientTypes: List<LoggerName>? = null) {
        notifyEnabledClients(priority, clientTypes) { it.logError(priority, tag, message) }
    }

    @JvmOverloads
    fun handledException(throwable: Throwable, priority: LogPriority = LogPriority.PriorityLow, clientTypes: List<LoggerName>? = null) {
        notifyEnabledClients(priority, clientTypes) { it.handledException(priority, throwable) }
    }

    @JvmOverloads
    fun addBreadcrumbs(message: String, params: HashMap<String, Any>? = null, priority: LogPriority = LogPriority.PriorityMedium, clientTypes: List<LoggerName>? = null) {
        notifyEnabledClients(priority, clientTypes) { it.addBreadcrumbs(priority, message, params) }
    }

    @JvmOverloads
    fun logCustomEvent(eventName: String, value: String, priority: LogPriority = LogPriority.PriorityMedium, clientTypes: List<LoggerName>? = null) {
        notifyEnabledClients(priority, clientTypes) { it.logCustomEvent(priority, eventName, value) }
    }

    @JvmOverloads
    fun logCustomEvents(eventName: String, value: Map<String, Any>, priority: LogPriority = LogPriority.PriorityMedium, clientTypes: List<LoggerName>? = null) {
        notifyEnabledClients(priority, clientTypes) { it.logCustomEvents(priority, eventName, value) }
    }

    /**
     * Always sent at PriorityLow with no name filter; the value reaches clients as its toString
     * text through the string template.
     */
    fun addAttributes(key: String, value: Any) {
        notifyEnabledClients(LogPriority.PriorityLow, null) { it.addAttributes(key, "$value") }
    }

    private fun notifyEnabledClients(
        priority: LogPriority,
        requestedTypes: List<LoggerName>?,
        block: (LogClient) -> Unit
    ) {
        // Example: if requestedTypes holds one name, only clients whose getName equals it are
        // considered. A null list admits every client, while an empty list admits none.
        clients.forEach { client ->
            if (requestedTypes == null || client.getName() in requestedTypes) {
                // Both checks must pass, so a disabled client is skipped whatever the priority.
                if (client.isEnabled() && client.isToBeLogged(priority)) {
                    block(client)
                }
            }
        }
    }

    class Builder {
        /**
         * build hands this same list object to Logger2, so clients added later through this
         * builder also receive calls.
         */
        val clients = mutableListOf<LogClient>()

        fun addClient(client: LogClient): Builder {
            clients += client
            // Returning the builder lets calls chain, as LoggerProvider does.
            return this
        }

        fun build(): Logger2 = Logger2(clients)
    }
}
