/*
 * Persists one bundle's version, URL and checksum in a private SharedPreferences file named per
 * module, with version -1 as the marker for no stored config.
 */
package app.config4

import android.content.Context
import android.util.Log
import app.bundle.BundleMetaData
import helpers.Logger as BinaryFileManagerLogger

class LocalConfigPreferences(module: String, context: Context) {
    companion object {
        val DEFAULT_BUNDLE_VERSION = -1
    }

    val PREFERENCES_NAME = "BinaryFileManagerLocalConfig"

    /**
     * For module "a" the file is "BinaryFileManagerLocalConfig:a", so each module keeps its own
     * keys.
     */
    private val localConfigPref = context.getSharedPreferences("$PREFERENCES_NAME:$module", Context.MODE_PRIVATE)

    val KEY_BUNDLE_VERSION = "bundleVersion"
    val KEY_BUNDLE_URL = "bundleUrl"
    val KEY_BUNDLE_CHECKSUM = "bundleChecksum"

    fun clearLocalConfigPreference() {
        localConfigPref.edit().also {
            // Clearing is written with apply, which is asynchronous, unlike the update below,
            // which commits synchronously.
            it.clear()
            it.apply()
        }
    }

    fun getLocalConfigPreference(): BundleMetaData? {
        val bundleVersion = localConfigPref.getInt(KEY_BUNDLE_VERSION, DEFAULT_BUNDLE_VERSION)
        return if (bundleVersion == DEFAULT_BUNDLE_VERSION) {
            null
        } else {
            // A missing URL or checksum falls back to an empty string, so a stored version alone
            // still yields metadata.
            val bundleUrl = localConfigPref.getString(KEY_BUNDLE_URL, "") ?: ""
            val bundleChecksum = localConfigPref.getString(KEY_BUNDLE_CHECKSUM, "") ?: ""
            BundleMetaData(bundleVersion, bundleUrl, bundleChecksum)
        }
    }

    fun updateLocalConfigPreference(bundleMetaData: BundleMetaData): Boolean {
        // Returns false without writing when the version matches the stored one; otherwise returns
        // the result of commit.
        return if (bundleMetaData.bundleVersion == localConfigPref.getInt(KEY_BUNDLE_VERSION, DEFAULT_BUNDLE_VERSION)) false else {
            Log.d(BinaryFileManagerLogger.BASE_TAG, "Config updated to version: ${bundleMetaData.bundleVersion}")
            localConfigPref.edit().also {
                it.putInt(KEY_BUNDLE_VERSION, bundleMetaData.bundleVersion)
                it.putString(KEY_BUNDLE_URL, bundleMetaData.bundleUrl)
                it.putString(KEY_BUNDLE_CHECKSUM, bundleMetaData.bundleChecksum)
            }.commit()
        }
    }
}
