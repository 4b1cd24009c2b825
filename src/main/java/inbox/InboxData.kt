/*
 * Pairs an account's metadata with its list of inbox messages, and toString prints both.
 */
package inbox

import app.account.AccountMeta
import app.account.BaseData

class InboxData(
    accountMeta: AccountMeta,
    val inboxMessages: List<InboxMessage>
) : BaseData(accountMeta) {
    override fun toString(): String =
        "InboxData(accountMeta=$accountMeta, inboxMessages=$inboxMessages)"
}
