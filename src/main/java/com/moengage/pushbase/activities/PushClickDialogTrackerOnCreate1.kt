/*
 * Supplies, on demand, the dialog tracker's tag followed by an onCreate() label.
 */
package com.moengage.pushbase.activities

internal class PushClickDialogTrackerOnCreate1(private val tracker: PushClickDialogTracker) :
    Function0<String> {
    override fun invoke(): String = "${tracker.tag} onCreate() : "
}
