/*
 * Declares what a log client provides on top of LogSink: a name for routing, enable and priority
 * checks, and breadcrumb, exception, event and attribute calls.
 */
package app.logging3

interface LogClient : LogSink {
    fun getName(): LoggerName
    fun isEnabled(): Boolean
    /**
     * Logger2 checks this together with isEnabled before each dispatch.
     */
    fun isToBeLogged(priority: LogPriority): Boolean
    fun addBreadcrumbs(priority: LogPriority, message: String, params: Map<String, Any>? = null)
    fun handledException(priority: LogPriority, throwable: Throwable)
    fun logCustomEvent(priority: LogPriority, eventName: String, properties: String)
    fun logCustomEvents(priority: LogPriority, eventName: String, properties: Map<String, Any>)
    fun addAttributes(key: String, value: String)
}
