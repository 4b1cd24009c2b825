// Stand-in for the MoEngage push SDK's notification permission updater (no registry serves the SDK here): no MoEngage
// server is reachable, so the permission state is not reported.
package pushpermission

import android.content.Context
import sdk.SdkInstance

class NotificationPermissionUpdater(private val sdkInstance: SdkInstance) {
    fun update(context: Context) {
    }
}
