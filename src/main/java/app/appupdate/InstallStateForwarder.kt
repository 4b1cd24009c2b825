/*
 * Listens for install state changes and forwards each one as a bridge map to sendEvent. The map
 * has an eventType and, while downloading, a percentage. After DOWNLOADED or CANCELED it removes
 * itself through unregisterCallback.
 */
package app.appupdate

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class InstallStateForwarder(
  val sendEvent: (WritableMap) -> Unit,
  val unregisterCallback: (InstallStateUpdatedListener) -> Unit,
) : InstallStateUpdatedListener {
  override fun onStateUpdate(state: InstallState) {
    val params: WritableMap = Arguments.createMap()
    // Any status outside the five listed returns early, so no event is sent for it.
    when (state.installStatus()) {
      InstallStatus.DOWNLOADED -> {
        // DOWNLOADED and CANCELED end the download, so the listener unregisters itself before the
        // last event.
        unregisterCallback(this)
        params.putString("eventType", "DOWNLOADED")
      }
      InstallStatus.CANCELED -> {
        unregisterCallback(this)
        params.putString("eventType", "CANCELLED")
      }
      InstallStatus.DOWNLOADING -> {
        val totalBytesToDownload = state.totalBytesToDownload()
        val bytesDownloaded = state.bytesDownloaded()

        // Progress is a percentage as a double. For example, 3 of 12 bytes gives 25.0.
        val downloadProgress = (bytesDownloaded * 100.0) / totalBytesToDownload

        params.putString("eventType", "DOWNLOADING")
        params.putDouble("downloadProgress", downloadProgress)
      }
      InstallStatus.PENDING -> {
        params.putString("eventType", "PENDING")
      }
      InstallStatus.FAILED -> {
        params.putString("eventType", "FAILED")
      }
      else -> return
    }
    sendEvent(params)
  }
}
