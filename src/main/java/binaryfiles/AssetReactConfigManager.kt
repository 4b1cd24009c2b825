/*
 * Loads a JSON config shipped in the app's assets into a GroupIndex once and keeps it in memory,
 * along with the homepage entry's version and URL read from it. cacheConfig and
 * getAssetReactConfig fill the shared cache. The homepage getters read that cache, so one of the
 * loaders should run first.
 */
package binaryfiles

import android.content.Context
import app.log.Logger2
import app.model.index.GroupIndex
import app.serialization.provider.JsonUtils2
import com.flipkart.shopsy.utils.AppUiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AssetReactConfigManager {

    var assetConfigCache: GroupIndex? = null
    private var assetHomepageVersionCache: Int? = null
    private var assetHomepageUrlCache: String? = null

    suspend fun cacheConfig(context: Context) {
        // The asset read and parse run on a background dispatcher so callers can invoke this from
        // the main thread.
        withContext(Dispatchers.Default) {
            if (assetConfigCache == null) {
                Logger2.debug("AssetReactConfigManager", "Populating assetConfigCache")
                assetConfigCache = getAssetReactConfig(context)
            } else {
                Logger2.debug("AssetReactConfigManager", "assetConfigCache already populated")
            }
        }
    }

    /**
     * Uses the homepage entry's end as the version; with a context it loads the config if needed,
     * and without one it only reads the cache. A null result is not kept, so the next call tries
     * again and default is returned meanwhile.
     */
    fun getAssetHomepageVersion(default: Int, context: Context? = null): Int {
        if (assetHomepageVersionCache == null) {
            assetHomepageVersionCache = if (context != null) {
                getAssetReactConfig(context)?.let { it.byKey["homepage"]?.end }
            } else {
                assetConfigCache?.let { it.byKey["homepage"]?.end }
            }
        }
        return assetHomepageVersionCache ?: default
    }

    fun getAssetHomepageUrl(): String? {
        if (assetHomepageUrlCache == null) {
            assetHomepageUrlCache = assetConfigCache?.let { it.byKey["homepage"]?.title }
        }
        return assetHomepageUrlCache
    }

    fun getAssetReactConfig(context: Context): GroupIndex? {
        return if (assetConfigCache == null) {
            val jsonText =
                AppUiUtils.readConfigFromAssets("binaryReactConfig.json", context)
            // The result is stored even when null, so a missing or unreadable asset is read again
            // on the next call.
            jsonText?.let { JsonUtils2.getSerializer(context).deserializeBinaryReactConfig(it) }
                .also { assetConfigCache = it }
        } else {
            assetConfigCache
        }
    }
}
