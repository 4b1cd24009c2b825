// Stand-in for the MoEngage SDK core's storage provider (no registry serves the SDK here): one inbox storage per SDK instance.
package compliance

import android.content.Context
import sdk.SdkInstance
import storage.InboxStorage

object StorageProvider {
    private val storages = mutableMapOf<String, InboxStorage>()

    @Synchronized
    fun getStorage(context: Context, sdkInstance: SdkInstance): InboxStorage =
        storages.getOrPut(sdkInstance.instanceMeta.instanceId) { InboxStorage() }
}
