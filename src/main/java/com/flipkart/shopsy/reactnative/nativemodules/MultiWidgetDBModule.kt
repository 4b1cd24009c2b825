/*
 * Lets the React Native layer batch writes to a local page and widget cache database.
 * executeOperations reads each JS operation map, and addOperation sends it to a builder that turns
 * it into a deferred lambda. All the lambdas then run together in one dbHelper transaction on an
 * IO coroutine, and the promise is settled once. Builders read payload fields through
 * ReactPageMapper when the operation is queued, while the database writes wait for the
 * transaction. The class also implements PageCacheModule, whose invalidate and delete calls act at
 * once and resolve their AggregateResolver with true.
 */
package com.flipkart.shopsy.reactnative.nativemodules

import android.content.Context
import app.crash.CrashLogger
import app.database.WidgetRecord
import app.pagecache.AggregateResolver
import app.pagecache.PageCacheModule
import app.pagecache.PageCacheRegistry
import app.perf.PageLoadEvent
import app.galdedor.db.ReactDBHelper
import app.galdedor.db.ReactPageMapper
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.galdedor.utils.DBOperationType
import com.flipkart.shopsy.utils.convertMapToJson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiWidgetDBModule @JvmOverloads constructor(
    reactContext: ReactApplicationContext?,
    androidContext: Context?,
    private val dbHelper: ReactDBHelper = ReactDBHelper.getInstance(),
    private val dbUtils: ReactPageMapper = ReactPageMapper.getInstance()
) : BaseNativeModule(reactContext, androidContext, "MultiWidgetDB"), PageCacheModule {

    fun executeOperations(operations: ReadableArray, promise: Promise) {
        // Each call creates a fresh IO scope, so the JS caller waits only on the promise and not
        // on the work itself.
        CoroutineScope(Dispatchers.IO).launch {
          try {
            // Lambdas are gathered first and run only after every operation has been parsed, so
            // one transaction covers the whole batch.
            val dbOperations = mutableListOf<() -> Unit>()
            val executedOperations = mutableListOf<String>()

            for (i in 0 until operations.size()) {
                // A null entry in the array is skipped silently.
                operations.getMap(i)?.let { operation ->
                    addOperation(operation, dbOperations, executedOperations)
                }
            }
            // An exception from a lambda, or from parsing before this call, reaches the catch
            // below and rejects the promise.
            dbHelper.executeInTransaction(dbOperations)
            // This log lists every non-null type sent, including unknown types and operations that
            // queued nothing.
            CrashLogger.logMessage("Executed operations: [${executedOperations.joinToString(", ")}]")
            promise.resolve(true)
          } catch (e: Exception) {
            promise.reject(e)
          }
        }
    }

    private fun addOperation(operation: ReadableMap, dbOperations: MutableList<() -> Unit>, executedOperations: MutableList<String>) {
        // Both lookups return null rather than throwing, so a malformed operation falls through
        // without queuing anything.
        val type = ReactPageMapper.getStringOrNull(operation, "type")
        val payload = ReactPageMapper.getMapOrNull(operation, "payload")
        when (type) {
            // Payload-based types are ignored when "payload" is missing. The cache types further
            // down read "pageURI" or "pageTags" from the operation map itself.
            DBOperationType.UPDATE_PAGE_RESPONSE.type -> payload?.let { updatePageResponse(it, dbOperations) }
            DBOperationType.UPDATE_PAGE_DATA.type -> payload?.let { updatePageData(it, dbOperations) }
            DBOperationType.UPDATE_SLOT_DATA.type -> payload?.let { updateWidgetData(it, dbOperations) }
            DBOperationType.UPDATE_SHARED_DATA.type -> payload?.let { updateSharedData(it, dbOperations) }
            DBOperationType.UPDATE_WIDGETS_OF_TYPE.type -> payload?.let { updateWidgetsOfType(it, dbOperations) }
            DBOperationType.UPDATE_WIDGETS_OF_TYPE_AND_MARKETPLACE.type -> payload?.let { updateWidgetsOfTypeAndMarketplace(it, dbOperations) }
            DBOperationType.DELETE_SLOT_DATA.type -> payload?.let { deleteSlotData(it, dbOperations) }
            DBOperationType.CLEAR_CACHE.type -> clearCache(dbOperations)
            DBOperationType.CLEAR_CACHE_FOR_PAGE.type -> clearCacheForPage(operation, dbOperations)
            DBOperationType.DELETE_PAGES_WITH_TAGS.type -> deletePagesWithTags(operation, dbOperations)
            DBOperationType.INVALIDATE_CACHE.type -> invalidateCache(dbOperations)
            DBOperationType.INVALIDATE_CACHE_FOR_PAGE.type -> invalidateCacheForPage(operation, dbOperations)
            DBOperationType.INVALIDATE_PAGES_WITH_TAGS.type -> invalidatePagesWithTags(operation, dbOperations)
            else -> {}
        }
        // The type is recorded even if nothing was queued; for example, an UPDATE_SLOT_DATA entry
        // without a payload still shows up in the log.
        type?.let{
            executedOperations.add(type)
        }
    }

    /**
     * These interface overrides run right away, outside any transaction, unlike the private
     * overloads of the same names that only queue work.
     */
    override fun invalidateCache(promise: AggregateResolver) {
        dbHelper.invalidateScreenData()
        promise.resolve(true)
    }

    override fun invalidateCacheForPage(pageUrl: String, promise: AggregateResolver) {
        dbHelper.invalidateScreenForPage(pageUrl)
        promise.resolve(true)
    }

    override fun invalidatePagesWithTags(pageTags: ReadableArray, promise: AggregateResolver) {
        // Tags are normalised by dbUtils before dbHelper sees them.
        val tags = dbUtils.processPageTags(pageTags)
        dbHelper.invalidateScreenForTags(tags)
        promise.resolve(true)
    }

    override fun deletePagesWithTags(pageTags: ReadableArray, promise: AggregateResolver) {
        val tags = dbUtils.processPageTags(pageTags)
        dbHelper.clearScreenForTags(tags)
        promise.resolve(true)
    }

    private fun clearCache(dbOperations: MutableList<() -> Unit>) {
        dbOperations.add {
            dbHelper.clearScreenData()
        }
    }

    private fun clearCacheForPage(operation: ReadableMap, dbOperations: MutableList<() -> Unit>) {
        // If "pageURI" is missing, nothing is queued for this operation.
        ReactPageMapper.getStringOrNull(operation, "pageURI")?.let { pageUrl ->
            dbOperations.add {
                dbHelper.clearScreenForPage(pageUrl)
            }
        }
    }

    /**
     * The queued invalidate and delete variants go through PageCacheRegistry rather than calling
     * dbHelper directly, as the overrides above do.
     */
    private fun invalidateCache(dbOperations: MutableList<() -> Unit>) {
        dbOperations.add {
            PageCacheRegistry.invalidateCache()
        }
    }

    private fun invalidateCacheForPage(operation: ReadableMap, dbOperations: MutableList<() -> Unit>) {
        ReactPageMapper.getStringOrNull(operation, "pageURI")?.let { pageUrl ->
            dbOperations.add {
                PageCacheRegistry.invalidateCacheForPage(pageUrl)
            }
        }
    }

    private fun invalidatePagesWithTags(operation: ReadableMap, dbOperations: MutableList<() -> Unit>) {
        ReactPageMapper.getArrayOrNull(operation, "pageTags")?.let { pageTags ->
            dbOperations.add {
                PageCacheRegistry.invalidatePagesWithTags(pageTags)
            }
        }
    }

    private fun deletePagesWithTags(operation: ReadableMap, dbOperations: MutableList<() -> Unit>) {
        ReactPageMapper.getArrayOrNull(operation, "pageTags")?.let { pageTags ->
            dbOperations.add {
                PageCacheRegistry.deletePagesWithTags(pageTags)
            }
        }
    }

    private fun updatePageData(payload: ReadableMap, dbOperations: MutableList<() -> Unit>) {
        val pageUrl = ReactPageMapper.getStringOrNull(payload, "pageURI")
        val pageData = ReactPageMapper.getMapOrNull(payload, "pageData")
        if (pageUrl != null && pageData != null) {
            // Building the request happens now, on the IO thread; only the updateScreenData write
            // is deferred into the transaction.
            val screenDataRequest = dbUtils.createScreenFromPageDataMap(pageUrl, pageData)
            dbOperations.add {
                dbHelper.updateScreenData(
                    pageUrl,
                    screenDataRequest.pageData,
                    screenDataRequest.lastUpdatedTime
                )
            }
        }
    }

    /**
     * This is public, unlike the other payload builders. A null record from
     * createWidgetFromWidgetMap queues nothing.
     */
    fun updateWidgetData(payload: ReadableMap, dbOperations: MutableList<() -> Unit>) {
        val pageUrl = ReactPageMapper.getStringOrNull(payload, "pageURI")
        val slotData = ReactPageMapper.getMapOrNull(payload, "slotData")
        if (pageUrl != null && slotData != null) {
            val widgetRecord = dbUtils.createWidgetFromWidgetMap(pageUrl, slotData)
            widgetRecord?.let {
                dbOperations.add {
                    dbHelper.updateWidgetData(
                        pageUrl,
                        it.widgetId,
                        it.widgetData
                    )
                }
            }
        }
    }

    private fun updatePageResponse(payload: ReadableMap, dbOperations: MutableList<() -> Unit>) {
        val pageUrl = ReactPageMapper.getStringOrNull(payload, "pageURI")
        // An absent flag counts as not paginated, which means existing widgets are replaced.
        val isPaginated = ReactPageMapper.getBooleanOrNull(payload, "isPaginated") ?: false
        val pageResponse = ReactPageMapper.getMapOrNull(payload, "pageResponse")
        if (pageUrl != null && pageResponse != null) {
            // Extract all entities
            val screenData = dbUtils.createScreenFromResponse(pageUrl, pageResponse) ?: return
            val widgets = dbUtils.createWidgetsFromResponse(pageUrl, pageResponse)
            val sharedEntries = dbUtils.createSharedDataFromResponse(pageResponse)
            val widgetToSharedData = dbUtils.createWidgetToSharedDataFromResponse(pageResponse)

            dbOperations.add {
                 // The timer covers only the database work inside the transaction, not the parsing
                 // done above.
                 val dbTimer  = PageLoadEvent.TraceTimer("OVERALL_DB_TIME")
                 dbTimer.startTrace()
                // Clean up existing widgets if not paginated
                if (!isPaginated) {
                    dbHelper.deleteWidgetsForPage(pageUrl)
                }

                dbHelper.updatePageResponse(
                    screenData,
                    widgets,
                    sharedEntries,
                    widgetToSharedData.map { it.first to it.second }
                )

                // Cleanup obsolete data
                dbHelper.clearObsoleteData()

                dbTimer.stopTrace()

                (FlipkartApplication.getAppContext() as FlipkartApplication).loadTraceV4TrackerManager.getLoadTraceTracker(
                    pageUrl
                )?.addDistributedTrace(dbTimer)
            }
        }
    }

    /**
     * No fields are checked here, so this operation is always queued.
     */
    private fun updateSharedData(payload: ReadableMap, dbOperations: MutableList<() -> Unit>){
        val sharedData = dbUtils.createSharedDataFromMap(payload)
        dbOperations.add {
            dbHelper.updateSharedDataHelper(sharedData)
        }
    }

    private fun updateWidgetsOfType(payload: ReadableMap, dbOperations: MutableList<() -> Unit>){
        val widgetType = ReactPageMapper.getStringOrNull(payload, "widgetType")
        val widgetData = ReactPageMapper.getMapOrNull(payload, "widgetData")
        if (widgetType != null && widgetData != null) {
            dbOperations.add {
                // The JSON conversion and the lookup of matching widgets both happen at
                // transaction time, so they see rows written earlier in the same batch.
                val jsonWidgetData = widgetData.convertMapToJson()
                getWidgetsAndUpdate(widgetType, jsonWidgetData)
            }
        }
    }

    private fun updateWidgetsOfTypeAndMarketplace(payload: ReadableMap, dbOperations: MutableList<() -> Unit>){
        val widgetType = ReactPageMapper.getStringOrNull(payload, "widgetType")
        val widgetData = ReactPageMapper.getMapOrNull(payload, "widgetData")
        val marketplace = ReactPageMapper.getStringOrNull(payload, "marketplace")
        // All three fields must be present; otherwise nothing is queued.
        if (widgetType != null && widgetData != null && marketplace != null) {
            dbOperations.add {
                val jsonWidgetData = widgetData.convertMapToJson()
                updateWidgetsOfTypeAndMarketplace(widgetType, jsonWidgetData, marketplace)
            }
        }
    }

    private fun getWidgetsAndUpdate(widgetType: String, widgetData: JsonObject) {
        // Reads and writes here go through ReactDBHelper.getInstance(), not through the
        // constructor's dbHelper.
        val widgets = ReactDBHelper.getInstance().getWidgetsOfTypes(widgetType)
        updateWidgetData(widgets, widgetData)
    }

    /**
     * Replaces the "widget" entry inside each stored record's "slotData". For example,
     * {"slotData":{"widget":{old},"id":"a"}} becomes {"slotData":{"widget":{new},"id":"a"}}, and
     * other keys are kept.
     */
    private fun updateWidgetData(widgets: List<WidgetRecord>, widgetData: JsonObject) {
        val parser = JsonParser()
        widgets.forEach { widget ->
            if (widget.widgetData != null) {
                // asJsonObject throws if the stored text is not a JSON object, and that exception
                // rejects the whole batch.
                val rootJson = parser.parse(widget.widgetData).asJsonObject
                rootJson?.let { json ->
                    val slotData = json.getAsJsonObject("slotData")
                    slotData?.add("widget", widgetData)
                    // When "slotData" was absent, Gson's add stores JsonNull, so the record is
                    // written back with "slotData": null.
                    json.add("slotData", slotData)
                    ReactDBHelper.getInstance().updateWidgetData(
                        widget.pageUrl,
                        widget.widgetId,
                        json.toString()
                    )
                }
            }
        }
    }

    private fun updateWidgetsOfTypeAndMarketplace(widgetType: String, widgetData: JsonObject, marketplace: String) {
        val widgets = ReactDBHelper.getInstance().getWidgetsOfTypeAndMarketplace(widgetType, marketplace)
        updateWidgetData(widgets, widgetData)
    }

    private fun deleteSlotData(payload: ReadableMap, dbOperations: MutableList<() -> Unit>){
        val pageUrl = ReactPageMapper.getStringOrNull(payload, "pageURI")
        // The slot is identified by the "id" key of the payload.
        val slotId = ReactPageMapper.getStringOrNull(payload, "id")
        if (pageUrl != null && slotId != null) {
            dbOperations.add {
                dbHelper.deleteWidgetData(
                    pageUrl,
                    slotId
                )
            }
        }
    }

    /**
     * Returns this same instance typed as PageCacheModule.
     */
    fun getStorageModule(): PageCacheModule = this

}
