/*
 * Exposes a fixed, read-only set of three activity class names, which ActivityOptOutConfig appends
 * to every opt-out list it builds.
 */
package app.config5

private val defaultActivityNames: Set<String> = setOf(
    "com.moengage.pushbase.activities.PushTracker",
    "com.moengage.pushbase.activities.SnoozeTracker",
    "com.moengage.integrationverifier.internal.IntegrationVerificationActivity"
)

fun getDefaultActivityNames(): Set<String> {
    return defaultActivityNames
}
