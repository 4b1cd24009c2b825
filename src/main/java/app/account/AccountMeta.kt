/*
 * Wraps an app id, which toString prints as AccountMeta(appId='...').
 */
package app.account

class AccountMeta internal constructor(
    val appId: String
) {
    override fun toString(): String {
        return "AccountMeta(appId='$appId')"
    }
}
