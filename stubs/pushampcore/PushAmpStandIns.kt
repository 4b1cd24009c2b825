// Stand-in for the MoEngage push-amplification module (no registry serves the SDK here): no MoEngage server is
// reachable, so there are no messages to fetch; a sync job ends at once and is not run again.
package pushampcore

import android.content.Context
import coremodel.JobCompletionCallback
import coremodel.JobMeta
import sdk.SdkInstance

class PushAmpController private constructor() {
    fun onAppOpen(context: Context) {
    }

    fun onLogout(context: Context) {
    }

    companion object {
        private val instance = PushAmpController()

        fun get(sdkInstance: SdkInstance): PushAmpController = instance
    }
}

object PushAmpInitializer {
    fun initialise() {
    }
}

object PushAmpSyncManager {
    fun sync(context: Context, callback: JobCompletionCallback) {
        callback.listener.jobComplete(JobMeta(callback.jobParameters, false))
    }
}
