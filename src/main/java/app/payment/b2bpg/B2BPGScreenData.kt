/*
 * Carries an optional target app package name, null by default.
 */
package app.payment.b2bpg

data class B2BPGScreenData(
    val targetAppPackageName: String? = null
)
