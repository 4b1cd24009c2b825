// Stand-in for the MoEngage SDK core's logger and its account lookup (no registry serves the SDK here): messages go to
// the platform log; an instance's account is its instance id.
package logging

import android.util.Log
import app.account.AccountMeta
import sdk.SdkInstance

object Logger {
    private const val TAG = "MoEngage"

    fun log(message: () -> String) {
        Log.d(TAG, message())
    }

    /** Level 1 is an error. */
    fun log(level: Int, throwable: Throwable?, message: () -> String) {
        if (level == 1) Log.e(TAG, message(), throwable) else Log.d(TAG, message(), throwable)
    }

    fun print(message: () -> String) {
        Log.i(TAG, message())
    }
}

object LogTagProvider {
    fun getLogTag(sdkInstance: SdkInstance): AccountMeta = AccountMeta(sdkInstance.instanceMeta.instanceId)
}
