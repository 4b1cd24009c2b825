/*
 * Times React bundle downloads, reports their size and speed to a perf trace, and builds bundle
 * metadata from a server config. startTrackingBundleDownload must run before the request so that
 * DownloadSizeInterceptor finds an entry to put the size on. stopTrackingBundleDownload later
 * finds the URL by module name, computes the speed and stops the trace.
 */
package binaryfiles

import app.bundle.BundleMetaData
import app.cart.model.ApiEnvelope
import app.model.index.GroupIndex
import app.model.index.ItemSummary
import app.mapi.api.MapiService
import app.perf.PerfTrace
import app.perf.PerfTrackers
import app.session.Call2
import reactbundlemodel.ReactBundleRequest

class DownloadTracker {

    companion object {
        /**
         * Keyed by the full download URL and also written by DownloadSizeInterceptor.
         */
        val downloadProgressInfo = mutableMapOf<String, BinaryDownloadInfo>()
        /**
         * Maps a module id such as multiWidget to the URL last tracked for it.
         */
        private val urlByModule = mutableMapOf<String, String>()

        /**
         * Classifies by substring; a name containing both words counts as bundles because that
         * check comes first, and null stops metrics from being reported.
         */
        private fun bundleTypeOf(bundleName: String): String? {
            return when {
                bundleName.contains("bundles") -> "bundles"
                bundleName.contains("patches") -> "patches"
                else -> null
            }
        }

        private fun multiWidgetType(bundleName: String): String? {
            return when {
                bundleName.contains("multiWidget") -> "multiWidget"
                else -> null
            }
        }

        /**
         * Returns the name of the first entry whose offset equals the version, so version 3
         * matches the entry with offset 3; a null version or no match gives null.
         */
        private fun findUrlForVersion(entries: List<ItemSummary>, version: Int?): String? {
            if (version != null){
                return entries.firstOrNull { it.offset == version }?.name
            }
            return null
        }

        // Bytes per millisecond.
        private fun calculateSpeed(timeTaken: Long, downloadSize: Long): Double {
            // For example, 2,000,000 bytes in 4,000 ms gives 500.0.
            return downloadSize * 1.0 / timeTaken
        }

        private fun reportDownloadMetrics(
            bundleName: String,
            appPerfTracker: PerfTrace,
            downloadSpeed: Double,
            downloadSize: Long
        ) {
            // Only URLs naming bundles or patches reach the trace; others return before it is
            // touched.
            val bundleType = bundleTypeOf(bundleName) ?: return
            appPerfTracker.apply {
                putAttribute("bundleType", bundleType)
                putMetric("downloadSize", downloadSize)
                // The speed is truncated toward zero, so 12.9 is reported as 12.
                putMetric("downloadSpeed", downloadSpeed.toLong())
                stopTrace()
            }
        }

        fun startTrackingBundleDownload(url: String) {
            // Only URLs containing multiWidget are tracked; the clock and trace start here.
            val moduleId = multiWidgetType(url) ?: return
            val appPerfTracker = PerfTrackers().startAndGetPerfTrackerForReactBundleDownload()
            downloadProgressInfo[url] = BinaryDownloadInfo(System.currentTimeMillis(), appPerfTracker)
            urlByModule[moduleId] = url
        }

        fun stopTrackingBundleDownload(module: String) {
            // Returns without reporting if the module was never started or the interceptor has not
            // yet recorded a size.
            val url = urlByModule[module] ?: return
            val downloadInfo = downloadProgressInfo[url] ?: return
            val timeTaken = System.currentTimeMillis() - downloadInfo.startTime
            val downloadSize = downloadInfo.downloadSize?: return
            val downloadSpeed = calculateSpeed(timeTaken, downloadSize)
            reportDownloadMetrics(url, downloadInfo.appPerfTracker, downloadSpeed, downloadSize)
        }

        fun getBundleServerConfig(
            useTestEnv: Boolean,
            mapiHttpService: MapiService,
            bundleRequest: ReactBundleRequest
        ): Call2<ApiEnvelope<GroupIndex>, ApiEnvelope<Any>> {
            // The test build goes through its own endpoint with a fixed host string; otherwise the
            // regular endpoint is called.
            return if (useTestEnv) mapiHttpService.getBundleServerConfigForTestBuild(
                    "api.shop.example",
                    bundleRequest
                )
            else mapiHttpService.getBundleServerConfig(bundleRequest)
        }

        fun getListOfBundleNames(serverConfig: GroupIndex): List<String>? {
            // Null keys are dropped, and a null map gives null instead of an empty list.
            return serverConfig.byKey?.keys?.filterNotNull()
        }

        fun generateBundleMetaData(serverConfig: GroupIndex, bundleName: String, currentVersion: Int?): BundleMetaData? {
            // The entry's end becomes the next version, title the URL and kind the URL key;
            // currentUrl is looked up among its entries, and a bundle absent from the config gives
            // null.
            val itemSummary = serverConfig.byKey?.get(bundleName)
            return if (itemSummary != null) {
                val nextVersion = itemSummary.end
                val url = itemSummary.title
                val urlKey = itemSummary.kind
                val patches = itemSummary.entries
                val currentUrl = findUrlForVersion(patches, currentVersion)
                BundleMetaData(
                    nextVersion,
                    url,
                    urlKey,
                    currentUrl,
                )
            } else null
        }

    }

}
