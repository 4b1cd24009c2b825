package app.logging3

/**
 * Identifies one kind of log client (New Relic, Crashlytics), so a log call can be limited to
 * the clients it names.
 */
interface LoggerName
