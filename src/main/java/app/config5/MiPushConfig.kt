/*
 * Holds private push credentials and a registration flag. The default has a blank id and key with
 * registration off, and toString prints both credentials.
 */
package app.config5

class MiPushConfig(
    private val appId: String,
    private val appKey: String,
    private val isRegistrationEnabled: Boolean) {

    companion object {
        fun defaultValue(): MiPushConfig {
            return MiPushConfig("", "", false)
        }
    }

    override fun toString(): String {
        return "(appId='$appId', appKey='$appKey', isRegistrationEnabled=$isRegistrationEnabled)"
    }
}
