/*
 * Contract for a page cache that joins the registry; each method should report to the resolver
 * once per request, since the resolver counts one report per module.
 */
package app.pagecache

import com.facebook.react.bridge.ReadableArray

interface PageCacheModule {
    fun invalidateCacheForPage(pageUrl: String, resolver: AggregateResolver)

    fun invalidateCache(resolver: AggregateResolver)

    fun invalidatePagesWithTags(pageTags: ReadableArray, resolver: AggregateResolver)

    fun deletePagesWithTags(pageTags: ReadableArray, resolver: AggregateResolver)
}
