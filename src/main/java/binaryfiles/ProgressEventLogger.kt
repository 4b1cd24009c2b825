/*
 * Listens to bundle progress updates and acts only on the Progress kind of status. A config update
 * stores the multiWidget version on ReactNativeManager and sends a custom event to the crash
 * logger. A finished download ends DownloadTracker's timing for that module, and each such update
 * is written to the debug log.
 */
package binaryfiles

import app.crash.CrashLogger
import app.log.Logger2
import app.reactnative.bundles.ReactNativeManager
import binaryfile.progress.ProgressListener
import binaryfile.progress.ProgressStatus as ProgressDetail
import binaryfile.progress.ProgressEvent
import binaryfile.progress.ProgressUpdate as ProgressInfo

internal class ProgressEventLogger : ProgressListener {

    private val tag = "BinaryFileManagerLogger"
    private val bundleNameKey = "bundleName"
    private val currentVersionKey = "currentVersion"
    private val nextVersionKey = "nextVersion"
    private val messageKey = "message"

    override fun updateProgress(progressInfo: ProgressInfo) {
        if (progressInfo.progress is ProgressDetail.Progress) {
            val progressDetail = progressInfo.progress
            when (progressDetail.progressState) {
                ProgressEvent.CONFIG_UPDATED -> {
                    // Only the multiWidget module updates the cached version, but every module's
                    // config update is still logged.
                    if (progressInfo.module == "multiWidget")
                        ReactNativeManager.cachedMultiWidgetVersion = progressInfo.nextVersion
                    logEvent(progressDetail.progressState.name, progressInfo)
                }
                ProgressEvent.DOWNLOAD_COMPLETE -> {
                    // The module name matches the key DownloadTracker stored when tracking
                    // started.
                    DownloadTracker.stopTrackingBundleDownload(progressInfo.module)
                }
                else -> {}
            }
            Logger2.debug(
                tag,
                "bundle:" + progressInfo.module
                        + " currentVersion:" + progressInfo.currentVersion
                        + " nextVersion:" + progressInfo.nextVersion
                        + " log: " + progressDetail.progressState
                        + " " + progressInfo.message
            )
        }
    }

    /**
     * Sends an event named HERMES_ plus the event name, for example HERMES_CONFIG_UPDATED.
     * Versions are turned into strings, so a null version is sent as the text null, and message is
     * added only when present.
     */
    fun logEvent(eventName: String, progressInfo: ProgressInfo) {
        val data = mutableMapOf(
            bundleNameKey to progressInfo.module,
            currentVersionKey to "${progressInfo.currentVersion}",
            nextVersionKey to "${progressInfo.nextVersion}",
        )
        progressInfo.message?.let {
            data[messageKey] = it
        }
        CrashLogger.logCustomEvents(
            "HERMES_${eventName}",
            data
        )
    }

}
