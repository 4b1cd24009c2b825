/*
 * Pairs a push token string with its PushService, and toString prints both.
 */
package app.push

class PushToken internal constructor(
    internal val pushToken: String,
    internal val service: PushService
) {
    override fun toString(): String {
        return "Token(pushToken='$pushToken', service=$service)"
    }
}
