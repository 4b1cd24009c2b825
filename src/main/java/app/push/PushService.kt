/*
 * Enumerates the push services a token can belong to: FCM, Push Kit and Mi Push.
 */
package app.push

enum class PushService {
    FCM,
    PUSH_KIT,
    MI_PUSH
}
