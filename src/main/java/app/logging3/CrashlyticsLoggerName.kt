/*
 * Singleton marker identifying the Crashlytics-backed logger, returned by FirebaseLogger.getName.
 */
package app.logging3

internal object CrashlyticsLoggerName : LoggerName
