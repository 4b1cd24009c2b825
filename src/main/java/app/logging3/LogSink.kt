/*
 * Gives each log level a default body that forwards tag and message to the imported printer, so
 * implementers override only the levels they handle differently.
 */
package app.logging3

import app.log.Logger2 as LogPrinter

interface LogSink {
    /**
     * These defaults ignore priority, because Logger2 has already filtered by it.
     */
    fun logDebug(priority: LogPriority, tag: String, message: String) {
        LogPrinter.debug(tag, message)
    }

    fun logInfo(priority: LogPriority, tag: String, message: String) {
        LogPrinter.info(tag, message)

    }

    fun logVerbose(priority: LogPriority, tag: String, message: String) {
        LogPrinter.verbose(tag, message)

    }

    fun logWarn(priority: LogPriority, tag: String, message: String) {
        LogPrinter.warn(tag, message)

    }

    fun logError(priority: LogPriority, tag: String, message: String) {
        LogPrinter.error(tag, message)

    }
}
