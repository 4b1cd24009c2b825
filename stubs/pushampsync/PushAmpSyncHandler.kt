// Stand-in for the MoEngage push-amplification sync handler (no registry serves the SDK here): no MoEngage server is
// reachable, so a sync fetches nothing.
package pushampsync

import android.content.Context

object PushAmpSyncHandler {
    fun startSync(context: Context) {
    }
}
