/*
 * Bundles the push settings: a token retry interval, notification display settings and three
 * provider configs, with defaultValue assembling each nested default.
 */
package app.config5

class PushConfig(
    val tokenRetryInterval: Long,
    // PushMeta
    var meta: NotificationConfig,
    private val miPush: MiPushConfig,
    val fcm: RegistrationConfig,
    private val pushKit: PushKitConfig) {

    companion object{
        fun defaultValue(): PushConfig {
            // The retry interval defaults to 20, and meta is a var, so it can be replaced after
            // construction.
            return PushConfig(20,
                NotificationConfig.defaultValue(),
                MiPushConfig.defaultValue(),
                RegistrationConfig.defaultValue(),
                PushKitConfig.defaultValue())
        }
    }

    override fun toString(): String {
        return "(tokenRetryInterval=$tokenRetryInterval, meta=$meta, " +
                "miPush=$miPush, fcm=$fcm, pushKit=$pushKit)"
    }
}
