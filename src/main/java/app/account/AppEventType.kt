/*
 * Enumerates two app event kinds: install and update.
 */
package app.account

internal enum class AppEventType {
    INSTALL, UPDATE
}
