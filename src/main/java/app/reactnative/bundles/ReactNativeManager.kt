package app.reactnative.bundles

import android.app.Activity
import android.content.Context
import app.bundle.error.BundleErrorMapper
import app.bundle.BundleResult
import app.config.BrowseBundles
import app.config.ComponentProviders
import app.config4.LocalConfigPreferences
import app.crash.CrashLogger
import binaryfile.manager.BinaryFileManager
import binaryfiles.DownloadTracker
import com.flipkart.shopsy.reactnative.nativeuimodules.NewReactUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ReactNativeManager is responsible for managing React Native bundles, including syncing bundles
 * and retrieving the current version of bundles. It also provides utility methods for resetting
 * bundles and clearing the cross-platform VMs.
 *
 * This class is designed to interact with the `BinaryFileManager` and `BinaryDownloader` to handle
 * downloading, managing, and updating bundles as well as resetting them when necessary.
 */
class ReactNativeManager {

    companion object {
        /**
         * Version cached by [getCurrentVersion]; one value is shared for every bundle name.
         */
        var cachedMultiWidgetVersion: Int? = null


        /**
         * Does nothing when no provider instance is found.
         */
        internal fun clearAllVMs(context: Context) {
            ComponentProviders.findCPVMProviderInstance(context)
                ?.forceClearAllVMs()
        }

        internal suspend fun syncBundle(context: Context, bundleName: String, fileManager: BinaryFileManager?):BundleResult? {
            val result = fileManager?.syncBundle(
                module = bundleName,
                listener = ComponentProviders.findProgressStateListenerInstance(
                    context
                )
            )
            // Failures are logged but still returned. Null is returned when no file manager is
            // given.
            if(result is BundleResult.Failure){
                CrashLogger.logException(BundleErrorMapper.getErrorException(result))
            }
            return result
        }

        /**
         * Returns the current version of the specified bundle.
         * The version is cached after the first fetch to avoid repeated queries.
         *
         * @param bundleName The name of the bundle.
         * @return The current version of the bundle, or the default bundle version if none is known.
         */
        fun getCurrentVersion(bundleName: String, context: Context): Int {
            // The cached value is returned whatever bundleName is passed. A null lookup is never
            // cached, so the next call queries again.
            if (cachedMultiWidgetVersion != null) return cachedMultiWidgetVersion!!

            val fileManager = ComponentProviders.findBinaryFileManagerInstance(context = context)
            cachedMultiWidgetVersion = fileManager?.getCurrentVersion(bundleName)

            return cachedMultiWidgetVersion ?: LocalConfigPreferences.DEFAULT_BUNDLE_VERSION
        }

        fun logCurrentVersion(context: Context) {
            CoroutineScope(Dispatchers.Default).launch {
                val version = getCurrentVersion("multiWidget", context)
                CrashLogger.logCustomEvents(
                    "HERMES_CURRENT_VERSION",
                    mutableMapOf<String, String>().apply {
                        put("version", version.toString())
                    }
                )
            }
        }

        /**
         * Function to reset all bundles.
         *
         * @param context The context to access file manager and perform reset operations.
         */
        fun resetAllBundles(context: Context) {
            val fileManager = ComponentProviders.findBinaryFileManagerInstance(context = context)
            // Names are read before launching. Resets then run one after another on IO, and the
            // caller does not wait for them.
            val bundlesToBeSynced = BrowseBundles.getAllBundleNames();
            CoroutineScope(Dispatchers.IO).launch {
                bundlesToBeSynced.forEach { bundleName ->
                    fileManager?.reset(module = bundleName)
                }
            }
        }

        /**
         * Function to sync all bundles by downloading and updating them if necessary.
         * Bundle names are taken from the server config fetched for all bundles.
         * The multiWidget bundle is always synced; other bundles only when a version is already installed.
         *
         * @param context The context to access file manager, downloader, and synchronization operations.
         * @param preRunReactVm Flag indicating whether to preRun the ReactVMs.
         * @param activity Pre-running only happens when an activity is given.
         */
        fun syncBundles(context: Context, preRunReactVm: Boolean = false, activity: Activity? = null) {
            CoroutineScope(Dispatchers.Default).launch {
                val fileManager = ComponentProviders.findBinaryFileManagerInstance(context = context)
                val binaryDownloader = ComponentProviders.findBinaryDownloaderInstance(context = context)
                // Without either instance nothing is synced, and no error is logged.
                if(fileManager == null || binaryDownloader == null) return@launch

                // The cache is cleared first so the following fetch returns fresh server config.
                binaryDownloader.clearServerConfigCache()
                val groupIndex = binaryDownloader.fetchServerConfigForAllBundles()
                groupIndex?.let { groupIndex ->
                    DownloadTracker.getListOfBundleNames(groupIndex)?.forEach { bundleName ->
                        launch {
                            // Read before syncing so it can be compared with the version after a
                            // successful sync.
                            val currentVersion = fileManager.getCurrentVersion(bundleName)

                            // multiWidget is always synced. Other bundles are synced only when a
                            // version is already installed; a null version means the bundle has
                            // never been installed, so it is skipped.
                            if(bundleName == "multiWidget") {
                                val result = syncBundle(context, bundleName, fileManager)

                                if(result is BundleResult.Success) {
                                    val newVersion = fileManager.getCurrentVersion(bundleName)
                                    // VMs are cleared only when the installed version actually
                                    // changed, so running VMs are not left on the old bundle.
                                    if (currentVersion != newVersion) {
                                        clearAllVMs(context)
                                    }

                                    // Pre-running needs both the flag and a non-null activity; the
                                    // activity itself is not passed on.
                                    if(preRunReactVm && activity != null){
                                        NewReactUtils.preRunReactVM(context, bundleName)
                                    }
                                }
                            } else {
                                if (currentVersion != null) {
                                    syncBundle(context, bundleName, fileManager)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
