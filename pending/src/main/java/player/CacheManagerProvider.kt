/*
 * Lazily builds one shared CacheManager that keeps media in an "exoplayer" folder under the app
 * cache directory and downloads through a network data source factory. The getter is synchronized,
 * so concurrent first calls still build only one manager.
 */
package player

import android.content.Context
import com.flipkart.media.cache.CacheManager
import com.flipkart.media.utils.MediaUtils
import com.flipkart.shopsy.init.FlipkartApplication
import datasource.NetworkDataSourceFactory
import util.ArrayBinarySearch
import java.io.File

object CacheManagerProvider {
    private var cacheManager: CacheManager? = null

    @Synchronized
    fun getInstance(context: Context): CacheManager {
        // Once the manager exists, the context passed on later calls is ignored, so the first
        // caller's context sets the cache location.
        return cacheManager ?: run {
            val dataSourceFactory = NetworkDataSourceFactory(
                FlipkartApplication.getRequestQueueHelper().getOkHttpClient(context),

                ArrayBinarySearch.createDataSourceFactory(context, MediaUtils.getApplicationName(context))
            )
            val manager = CacheManager.Builder(context)
                .setCacheDirectory(File(context.cacheDir.toString() + File.separator + "exoplayer"))
                .setDataSourceDownloadFactory(dataSourceFactory)
                .build()
            cacheManager = manager
            manager
        }
    }
}
