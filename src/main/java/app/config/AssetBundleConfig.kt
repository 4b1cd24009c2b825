package app.config

import app.manager.LogoutHandler
import reporting.BundleProvider
import reporting.BundleProvider.StoredBundle

abstract class AssetBundleConfig : BundleProvider {
    override fun getStorageBundle(): StoredBundle {
        return getAssetBundleDetails()
    }

    /**
     * The subclass name is used only while LogoutHandler.enabled; otherwise the fixed default
     * name is returned.
     */
    override fun overrideBundleName(): String {
        return if (LogoutHandler.enabled) getOverrideBundleName() else "AwesomeProject"
    }

    abstract fun getAssetBundleDetails(): StoredBundle

    abstract fun getOverrideBundleName(): String
}
