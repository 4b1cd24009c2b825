/*
 * Keeps one InboxInstance per SDK instance id, creating it on first request with a repository
 * built from the context and that instance's storage.
 */
package app.inbox

import sdk.SdkInstance
import inboxrepo.InboxRepositoryImpl
import android.content.Context
import compliance.StorageProvider
import inboxcore.InboxInstance

object InboxInstanceRegistry {
    private val instances = mutableMapOf<String, InboxInstance>()

    fun getInstance(context: Context, sdkInstance: SdkInstance): InboxInstance {
        val appId = sdkInstance.instanceMeta.instanceId
        // An existing entry is returned without taking the lock, and only creation runs under the
        // class lock.
        return instances[appId] ?: synchronized(InboxInstanceRegistry::class.java) {
            // Re-check under the lock before creating a new instance
            (instances[appId] ?: InboxInstance(
                InboxRepositoryImpl(
                    context,
                    StorageProvider.getStorage(context, sdkInstance),
                    sdkInstance
                )
            )).also {
                // Also runs when the re-check finds an entry, which stores the same object again.
                instances[appId] = it
            }
        }
    }
}
