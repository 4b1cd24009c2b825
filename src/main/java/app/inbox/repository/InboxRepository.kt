/*
 * Repository contract that adds access to inbox storage on top of BaseRepository.
 */
package app.inbox.repository

import repository.BaseRepository
import storage.InboxStorage

interface InboxRepository : BaseRepository {
    fun getStorage(): InboxStorage
}
