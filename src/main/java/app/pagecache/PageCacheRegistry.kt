/*
 * Sends each cache invalidation or deletion request to every registered page cache module and
 * merges their replies into one promise. Every request builds a fresh AggregateResolver sized to
 * the current module count. The promise resolves true only if all modules report success, and
 * resolves true at once when none are registered.
 */
package app.pagecache

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray

object PageCacheRegistry {
    /**
     * Holds only non-null modules, because registerModule filters nulls; duplicates are kept and
     * are each called and counted.
     */
    private val registeredModules = ArrayList<PageCacheModule?>()

    @JvmStatic
    @Synchronized
    fun registerModule(module: PageCacheModule?) {
        // A null module is not kept: it would never report, and each resolver expects one report
        // per kept module.
        if (module != null) {
            registeredModules.add(module)
        }
    }

    @JvmStatic
    @Synchronized
    fun invalidateCacheForPage(pageUrl: String, promise: Promise? = null) {
        // Example: with three modules the promise resolves after the third report, and it resolves
        // false if any one of them failed; a null promise still runs every module.
        val resolver = AggregateResolver(promise, registeredModules.size)
        registeredModules.forEach {
            it?.invalidateCacheForPage(pageUrl, resolver);
        }
    }

    @JvmStatic
    @Synchronized
    fun invalidateCache(promise: Promise? = null) {
        val resolver = AggregateResolver(promise, registeredModules.size)
        registeredModules.forEach {
            it?.invalidateCache(resolver);
        }
    }

    @JvmStatic
    @Synchronized
    fun invalidatePagesWithTags(pageTags: ReadableArray, promise: Promise? = null) {
        val resolver = AggregateResolver(promise, registeredModules.size)
        registeredModules.forEach {
            it?.invalidatePagesWithTags(pageTags, resolver);
        }
    }

    @JvmStatic
    @Synchronized
    fun deletePagesWithTags(pageTags: ReadableArray, promise: Promise? = null) {
        val resolver = AggregateResolver(promise, registeredModules.size)
        registeredModules.forEach {
            it?.deletePagesWithTags(pageTags, resolver);
        }
    }
}
