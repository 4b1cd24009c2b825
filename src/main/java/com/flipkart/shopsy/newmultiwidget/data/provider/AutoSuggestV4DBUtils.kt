/*
 * Serves auto-suggest order history per marketplace from a shared in-memory cache. On a cache miss
 * it returns an empty list at once. It also launches an IO coroutine in the caller's lifecycle
 * scope, which loads the history from the database into the cache. Only calls made after that load
 * finishes see the data.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider

import androidx.lifecycle.LifecycleCoroutineScope
import com.flipkart.shopsy.init.FlipkartApplication
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.order.OrderItem

object AutoSuggestV4DBUtils {
    @JvmStatic
    fun getHistoryListForMarketPlaceAndStoreAsync(marketplace: String, lifecycleScope: LifecycleCoroutineScope): List<OrderItem> {
        // Creates the shared map on first use, so the get and the background put have a target.
        if (AutoSuggestHistoryStore.historyCache == null) {
            AutoSuggestHistoryStore.historyCache = ConcurrentHashMap()
        }
        // toList gives the caller its own list, separate from the cached entry.
        var historyList: List<OrderItem>? = AutoSuggestHistoryStore.historyCache?.get(marketplace)?.toList()
        if (historyList == null) {
            // Nothing cached yet: load the history from the database in the background
            lifecycleScope.launch(Dispatchers.IO) {
                AutoSuggestHistoryStore.historyCache?.put(
                    marketplace,
                    AutoSuggestHistoryStore.loadAutoSuggestHistoryPayloadFromDb(
                        FlipkartApplication.getAppContext(),
                        marketplace
                    )
                )
            }
        }
        // Each miss before a load completes launches another load, and a cancelled scope leaves
        // the cache unfilled.
        return historyList ?: emptyList()
    }
}
