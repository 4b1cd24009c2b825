/*
 * Holds a private token-registration flag, which is off by default and visible only through
 * toString.
 */
package app.config5

class PushKitConfig(private val isTokenRegistrationEnabled: Boolean) {

    companion object {
        fun defaultValue(): PushKitConfig {
            return PushKitConfig(false)
        }
    }

    override fun toString(): String {
        return "(isTokenRegistrationEnabled=$isTokenRegistrationEnabled)"
    }
}
