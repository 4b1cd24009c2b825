// Stand-in for the MoEngage inbox instance (no registry serves the SDK here): reads the stored messages of one SDK
// instance, all or by tag, and marks a message clicked.
package inboxcore

import inbox.InboxMessage
import inboxrepo.InboxRepositoryImpl

class InboxInstance(private val repository: InboxRepositoryImpl) {
    fun getAllMessages(): List<InboxMessage> = repository.getStorage().messages

    fun getMessages(tag: String): List<InboxMessage> = getAllMessages().filter { it.tag == tag }

    fun trackMessageClicked(message: InboxMessage) {
        message.isClicked = true
    }
}
