// Stand-in for the MoEngage inbox storage (no registry serves the SDK here): the stored inbox messages; no campaign is
// delivered, so none are ever stored.
package storage

import inbox.InboxMessage

class InboxStorage {
    val messages: List<InboxMessage> = emptyList()
}
