package app.pagecache

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray

/**
 * Modules stay in registration order, and duplicates are added again. Every method locks on this
 * object.
 */
object PageCacheRegistry {
    private val registeredModules = ArrayList<PageCacheModule?>()

    @JvmStatic
    @Synchronized
    fun registerModule(module: PageCacheModule?) {
        registeredModules.add(module)
    }

    @JvmStatic
    @Synchronized
    fun invalidateCacheForPage(pageUrl: String, promise: Promise? = null) {
        // The expected count covers only non-null entries, as null entries never report.
        val resolver = AggregateResolver(promise, registeredModules.count { it != null })
        registeredModules.forEach {
            it?.invalidateCacheForPage(pageUrl, resolver);
        }
    }

    @JvmStatic
    @Synchronized
    fun invalidateCache(promise: Promise? = null) {
        val resolver = AggregateResolver(promise, registeredModules.count { it != null })
        registeredModules.forEach {
            it?.invalidateCache(resolver);
        }
    }

    @JvmStatic
    @Synchronized
    fun invalidatePagesWithTags(pageTags: ReadableArray, promise: Promise? = null) {
        val resolver = AggregateResolver(promise, registeredModules.count { it != null })
        registeredModules.forEach {
            it?.invalidatePagesWithTags(pageTags, resolver);
        }
    }

    @JvmStatic
    @Synchronized
    fun deletePagesWithTags(pageTags: ReadableArray, promise: Promise? = null) {
        val resolver = AggregateResolver(promise, registeredModules.count { it != null })
        registeredModules.forEach {
            it?.deletePagesWithTags(pageTags, resolver);
        }
    }
}
