/*
 * Prepares a React Native VM ahead of use and starts a progress logger, each on Default-dispatcher
 * coroutines so callers return at once. preRunLaunchReactVM chooses the page type: homepage with a
 * HomepageBundleConfig when the multiWidget bundle version is default or negative, otherwise
 * multiWidget with no bundle provider. preRunReactVM holds RNUtilities.rnLock while it builds
 * CrossPlatformViewParams and hands them to a located VMManager. The view callback it attaches
 * stops the perf trace once the VM reports ready.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules

import android.content.Context
import reporting.BundleProvider
import app.reactnative.bundles.ReactNativeManager
import com.flipkart.crossplatform.VMManager
import com.flipkart.crossplatform.CrossPlatformVM
import com.flipkart.crossplatform.CrossPlatformViewParams
import com.flipkart.crossplatform.VMListener
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.perf.AppPerfTrackerConsolidated
import com.flipkart.shopsy.redux.ReduxDependencyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.manager.DependencyLocator
import app.perf.PerfTrackers
import app.crash.ProgressEventLogger
import app.zenvolio.AppReactPackage
import app.config4.LocalConfigPreferences
import app.config.HomepageBundleConfig
import app.config.RNUtilities

class NewReactUtils {
    companion object {
        /**
         * Only onVMReady acts, stopping the trace started in preRunReactVM; the running and error
         * callbacks do nothing.
         */
        private fun createViewCallback(perfTracker: AppPerfTrackerConsolidated?): VMListener {
            return object : VMListener {
                override fun onVMReady(crossPlatformVM: CrossPlatformVM) {
                    perfTracker?.stopTraceAndTrackEvent()
                }

                override fun onApplicationRunning() {

                }

                override fun onError(e: Exception) {
                }
            }
        }

        fun preRunLaunchReactVM(context: Context) {
            // The version check runs here off the caller's thread; preRunReactVM then launches its
            // own coroutine, so this one ends right after choosing.
            CoroutineScope(Dispatchers.Default).launch{
                if (shouldUseHomepageBundle(context)) {
                    preRunReactVM(context, PRELOAD_TYPE_HOMEPAGE, HomepageBundleConfig())
                } else {
                    preRunReactVM(
                        context,
                        PRELOAD_TYPE_MULTIWIDGET
                    )
                }
            }
        }

        /**
         * Preload the react vm for the given page type in background
         */
        fun preRunReactVM(
            context: Context,
            pageType: String,
            bundleProvider: BundleProvider? = null
        ) {
            CoroutineScope(Dispatchers.Default).launch {
                val rnLock = RNUtilities.rnLock
                // The lock is taken before the flag check and released in finally, so a throw
                // during setup still frees it for the next pre-run.
                rnLock.lock()
                try {
                    // When the flag is off, nothing is built and the lock is only taken and
                    // released.
                    if(FlipkartApplication.isFkreactenabled) {
                        val perfTracker: AppPerfTrackerConsolidated = PerfTrackers().startAndGetPerfTrackerForPreRunReactVM(context, pageType)
                        val cpViewParams = CrossPlatformViewParams.getDefaultCPViewParams(pageType, context)
                        // Only a context implementing ReduxDependencyProvider supplies an
                        // activity; any other context gives AppReactPackage a null.
                        val activity = if (context is ReduxDependencyProvider) context.activity else null
                        cpViewParams.addPackage(AppReactPackage(activity))
                        cpViewParams.setViewCallback(createViewCallback(perfTracker))

                        // With a null provider the setter is skipped, so the params keep what
                        // getDefaultCPViewParams set.
                        if (bundleProvider != null) {
                            cpViewParams.setBundleProvider(bundleProvider)
                        }
                        // The same lock is passed to prerunVM while this coroutine still holds it.
                        val complianceManager =
                            DependencyLocator(context, VMManager::class.java).find()
                        // If no VM manager is found, the pre-run is silently skipped.
                        complianceManager?.prerunVM(cpViewParams, RNUtilities.rnLock)
                    }
                } finally {
                    rnLock.unlock()
                }
            }
        }
        private const val PRELOAD_TYPE_HOMEPAGE = "homepage"
        private const val PRELOAD_TYPE_MULTIWIDGET = "multiWidget"

        fun shouldUseHomepageBundle(context: Context): Boolean {
            // Homepage bundle is used while the multiWidget bundle has the default or a negative version
            val currentVersion = ReactNativeManager.getCurrentVersion(PRELOAD_TYPE_MULTIWIDGET, context)
            // For example, a version of -1 or DEFAULT_BUNDLE_VERSION returns true, while any other
            // non-negative version returns false.
            return (currentVersion == LocalConfigPreferences.DEFAULT_BUNDLE_VERSION || currentVersion < 0)
        }

        fun startProgressEventLogger(flowId: String?, identifierValue: String?)
        {
            // A null interval skips logging; null ids reach startProgress as the text "null"
            // through toString.
            CoroutineScope(Dispatchers.Default).launch{
                val globalConfigmanager = FlipkartApplication.getConfigManager()
                globalConfigmanager.getInfiniteLoaderInterval()?.let {
                    ProgressEventLogger.startProgress(
                        flowId.toString(), identifierValue.toString(), it.toInt())
                }
            }
        }
    }
}
