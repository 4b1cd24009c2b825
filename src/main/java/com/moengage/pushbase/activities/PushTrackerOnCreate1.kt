/*
 * Supplies, on demand, the push tracker's tag followed by an onCreate() label.
 */
package com.moengage.pushbase.activities

internal class PushTrackerOnCreate1(private val tracker: PushTracker) : Function0<String> {
    override fun invoke(): String = "${tracker.tag} onCreate() : "
}
