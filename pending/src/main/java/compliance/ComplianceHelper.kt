/*
 * Wipes stored SDK data and turns off tracking features in response to a compliance request.
 * clearData and resetCompliance hand their work to the instance's task handler, so it runs there
 * and not on the caller's thread. updateInstanceConfig changes the in-memory init config at once
 * and then queues the compliance-flag reset.
 */
package compliance

import android.content.Context
import app.config5.GeofenceConfig
import app.config5.TrackingConfig
import app.lifecycle.StorageClearer
import sdkcore.ComplianceType
import sdkcore.SdkInstance

internal class ComplianceHelper(private val sdkInstance: SdkInstance) {
    private val tag: String = "Core_ComplianceHelper"

    internal fun clearData(context: Context, complianceType: ComplianceType) {
        sdkInstance.getTaskHandler().execute {
            try {
                sdkInstance.logger.log { tag + " clearData() : " }
                ComplianceManager.getRepository(context, sdkInstance).clearData()
                // GDPR requests keep the cache, and every other compliance type clears it too.
                if (complianceType != ComplianceType.GDPR) {
                    ComplianceManager.getCacheHandler(context, sdkInstance).clearCache()
                }
                StorageClearer.Companion.clearStorage(context, sdkInstance)
            } catch (e: Exception) {
                // Failures are logged and swallowed, so an exception in the repository clear also
                // skips the cache and storage clears after it.
                sdkInstance.logger.log(1, e) { tag + " clearData() : " }
            }
        }
    }

    internal fun resetCompliance(context: Context) {
        sdkInstance.getTaskHandler().execute {
            ComplianceManager.getRepository(context, sdkInstance).storeComplianceFlag(false)
        }
    }

    internal fun updateInstanceConfig(context: Context) {
        sdkInstance.logger.log { tag + " updateInstanceConfig() : " }
        sdkInstance.getInitConfig().setGeofenceConfig(GeofenceConfig(false))
        // The tracking config is rebuilt with its primary and extra options kept and only its
        // middle argument set to false.
        sdkInstance.getInitConfig().setTrackingConfig(
            TrackingConfig(
                sdkInstance.getInitConfig().getTrackingConfig().getPrimaryOptions(),
                false,
                sdkInstance.getInitConfig().getTrackingConfig().getExtraOptions()
            )
        )

        resetCompliance(context)
    }
}
