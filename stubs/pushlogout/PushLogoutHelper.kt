// Stand-in for the MoEngage push SDK's logout helper (no registry serves the SDK here): no MoEngage push is ever
// shown, so there is nothing to clear on logout.
package pushlogout

import android.content.Context
import sdk.SdkInstance

object PushLogoutHelper {
    fun clear(context: Context, sdkInstance: SdkInstance) {
    }
}
