// Stand-in for the MoEngage inbox repository (no registry serves the SDK here): the inbox storage of one SDK instance.
package inboxrepo

import android.content.Context
import repository.BaseRepository
import sdk.SdkInstance
import storage.InboxStorage

class InboxRepositoryImpl(context: Context, private val storage: InboxStorage, sdkInstance: SdkInstance) : BaseRepository {
    fun getStorage(): InboxStorage = storage
}
