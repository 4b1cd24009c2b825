/*
 * Supplies, on demand, the push tracker's tag with an onCreate() completion message.
 */
package com.moengage.pushbase.activities

internal class PushTrackerOnCreate2(private val tracker: PushTracker) : Function0<String> {
    override fun invoke(): String = "${tracker.tag} onCreate() : Completed execution"
}
