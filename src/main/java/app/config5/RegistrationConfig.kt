/*
 * Holds a public registration flag; defaultValue turns it on, and PushConfig uses it as its fcm
 * setting.
 */
package app.config5

class RegistrationConfig(val isRegistrationEnabled: Boolean) {

    companion object{
        fun defaultValue(): RegistrationConfig {
            return RegistrationConfig(true)
        }
    }

    override fun toString(): String {
        return "(isRegistrationEnabled=$isRegistrationEnabled)"
    }
}
