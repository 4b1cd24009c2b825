/*
 * Closed set of three singleton priority levels passed to logging calls.
 */
package app.logging3

sealed class LogPriority {
    object PriorityLow : LogPriority()
    object PriorityMedium : LogPriority()
    object PriorityHigh : LogPriority()
}
