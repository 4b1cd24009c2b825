/*
 * Callbacks for app open and app install, each given the context and the SDK instance.
 */
package app.lifecycle

import sdk.SdkInstance
import android.content.Context

interface AppLifecycleListener {

    fun onAppOpen(context: Context, sdkInstance: SdkInstance)

    fun onAppInstall(context: Context, sdkInstance: SdkInstance)
}
