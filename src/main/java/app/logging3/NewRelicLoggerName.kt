/*
 * Singleton marker identifying the New Relic logger, returned by NewRelicLogger.getName.
 */
package app.logging3

internal object NewRelicLoggerName : LoggerName
