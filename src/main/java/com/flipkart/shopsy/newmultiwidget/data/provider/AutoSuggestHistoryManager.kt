/*
 * Keeps autosuggest search history per marketplace in two forms: an in-memory cache of
 * TrackingEvent lists, and history widgets stored in the AutoSuggestV4Table rows whose type has
 * bit 16 set. The cache is filled on first read from those rows and later changed only in memory
 * by saveAutoSuggestHistory. Selecting or deleting a suggestion rewrites the stored widgets
 * through batched ContentProviderOperations handed to AsyncRunner. Every database write here runs
 * while holding the lock on BaseDataProcessor's class, so these writes are serialized with one
 * another. updateData stores server results for a query separately from the history rows.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider

import app.analytics.TrackingEvent
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import app.model.client.ClientPayload
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.BaseDataProcessor
import com.flipkart.shopsy.utils.AsyncRunner
import com.flipkart.shopsy.utils.StringUtils
import com.flipkart.ultra.container.v2.ui.helper.gson.Serializer
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import database.WidgetMappers
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryStore as AutoSuggestDao
import app.model8.Widget
import model.order.OrderItem
import app.response.ActionBindingData
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object AutoSuggestHistoryManager {
    /**
     * One list per marketplace, created lazily. Once a marketplace is loaded it is never re-read
     * from the provider, even if the list is empty; only prependHistoryEntry replaces it.
     */
    private var historyCache: ConcurrentHashMap<String, List<TrackingEvent>>? = null
    /**
     * Scratch map from a suggestion key to its first position in the array being updated. It is
     * built by indexSuggestions and set back to null after each use, so positions never carry over
     * between widgets.
     */
    private var keyIndex: HashMap<HistoryKey, Int>? = null

    /**
     * Identifies a suggestion by its title and optional store text, so the same title under two
     * stores counts as two entries.
     */
    class HistoryKey(
        var title: String,
        var store: String? = null
    ) {
        /**
         * A null store is concatenated as the text "null", so ("shoes", null) hashes the string
         * "shoesnull".
         */
        override fun hashCode(): Int = (title + store).hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HistoryKey) return false
            // Keys are equal when titles match and both stores are the same non-null text, or when
            // both stores are null.
            if (title == other.title && store != null && store.equals(other.store)) {
                return true
            }
            return title == other.title && store == null && other.store == null
        }
    }

    /**
     * A null index is replaced by an empty map and reported as not containing the key.
     */
    private fun isInKeyIndex(key: HistoryKey): Boolean {
        return if (keyIndex != null) {
            keyIndex!!.containsKey(key)
        } else {
            keyIndex = HashMap()
            false
        }
    }

    /**
     * Reads value.tx and value.stx from each suggestion. For duplicates only the first position is
     * kept, so [A, B, A] maps A to 0.
     */
    private fun indexSuggestions(list: List<JsonElement>) {
        if (keyIndex == null) keyIndex = HashMap()
        for ((index, element) in list.withIndex()) {
            val jsonObject = element.asJsonObject
            val value = jsonObject?.get("value")?.asJsonObject
            val title = value?.get("tx")?.asString
            val store = value?.get("stx")?.asString
            val key = buildKey(title, store)
            if (keyIndex?.containsKey(key) == false) {
                keyIndex?.put(key, index)
            }
        }
    }

    /**
     * An empty store is treated as missing, so tx "shoes" with stx "" gives HistoryKey("shoes"). A
     * missing or empty title falls back to HistoryKey(""), so all untitled entries share one key.
     */
    private fun buildKey(title: String?, store: String?): HistoryKey = when {
        !title.isNullOrEmpty() && !TextUtils.isEmpty(store) -> HistoryKey(title, store)
        !title.isNullOrEmpty() -> HistoryKey(title)
        else -> HistoryKey("")
    }

    /**
     * On the first call for a marketplace this queries the provider on the calling thread. The
     * result is stored in the cache, and later calls return it without querying again.
     */
    fun getHistoryListForMarketPlace(marketplace: String): List<TrackingEvent> {
        if (historyCache == null) {
            historyCache = ConcurrentHashMap()
        }
        var list = historyCache!![marketplace]
        if (list == null) {
            list = queryHistory(FlipkartApplication.getAppContext(), marketplace)
            historyCache!![marketplace] = list
        }
        return list
    }

    /**
     * Builds the row for a marketplace that has no history row yet. It first writes a query entry
     * with an empty query string and isDirty 1, then builds result values for a widget holding
     * only the selected item.
     */
    private fun buildQueryValues(
        context: Context,
        item: JsonObject,
        marketplace: String,
        query: String?
    ): ContentValues {
        val resolver = context.contentResolver
        val queryString = ""
        val timestamp = System.currentTimeMillis()
        val queryValues = AutoSuggestDao.getContentValuesForQuery(queryString, null, marketplace)
        queryValues.put("isDirty", 1L)
        val queryId = AutoSuggestDao.insertOrUpdateQueryEntry(
            queryValues,
            resolver,
            "",
            marketplace
        )
        // Passes 16 where updateData passes 1, matching the (type & '16') filter that every
        // history query uses.
        return AutoSuggestDao.getContentValuesForResult(
            queryId,
            timestamp,
            marketplace,
            0,
            16,
            0,
            null,
            null,
            "AUTOSUGGEST_VERTICAL_LIST_PACKET_WIDGET",
            buildHistoryWidget(item)
        )
    }

    /**
     * Each access builds a new one-element list.
     */
    val supportedPacketTypes: List<String>
        get() {
            val supportedTypes = ArrayList<String>()
            supportedTypes.add("VERTICAL_LIST")
            return supportedTypes
        }

    val supportedAutoSuggestTypes: List<String>
        get() {
            val supportedTypes = ArrayList<String>()
            supportedTypes.add("SIMPLE_SUGGESTION")
            return supportedTypes
        }

    /**
     * Maps each cached event field by field: mediaPath, which holds the marketplace, becomes
     * itemId; the timestamp becomes quantity; and the query becomes productId.
     */
    fun getV4CompatibleHistoryListForMarktplace(marketplace: String): List<OrderItem> {
        val trackingEvents = getHistoryListForMarketPlace(marketplace)
        val v4_order_items = ArrayList<OrderItem>()
        for (trackingEvent in trackingEvents) {
            val v4_order_item = OrderItem()
            v4_order_item.itemId = trackingEvent.mediaPath
            v4_order_item.quantity = trackingEvent.timestamp
            v4_order_item.productId = trackingEvent.query
            v4_order_items.add(v4_order_item)
        }
        return v4_order_items
    }

    /**
     * Rewrites every history row of the marketplace to include the item. If no history row exists,
     * or the cursor is null, it inserts a fresh one instead. Afterwards it asks the store to trim
     * the history.
     */
    private fun recordSuggestionSelection(
        resolver: ContentResolver,
        marketplace: String,
        context: Context,
        item: JsonObject,
        query: String?
    ) {
        synchronized(BaseDataProcessor::class.java) {
            val operations = ArrayList<ContentProviderOperation>()
            val table = MultiWidgetContract.AutoSuggestV4Table.getContentUri()
            val cursor: Cursor? = resolver.query(
                table, null,
                "(type & '16') AND marketplace = ?", arrayOf(marketplace), null
            )

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val result = WidgetMappers.map(cursor)
                    // updateWidgetSuggestions edits the widget's JSON in place and returns the
                    // same widget, which is then encoded for the update.
                    val historyWidget = updateWidgetSuggestions(result.data_, item)
                    val op = historyWidget?.let {
                        // Passing 0 as the title hash means an update is built only for rows whose
                        // title_hashcode is 0. Other rows yield null and are left out of the
                        // batch.
                        getAddSuggestionAsHistoryInWidgetOperation(context, result._id, it, marketplace, 0)
                    }
                    if (op != null) operations.add(op)
                } while (cursor.moveToNext())
            } else {
                val values = buildQueryValues(context, item, marketplace, query)
                operations.add(ContentProviderOperation.newInsert(table).withValues(values).build())
            }

            cursor?.close()
            // The batch is applied only when there is at least one operation, but trimHistory runs
            // in either case.
            if (operations.size > 0) AutoSuggestDao.applyBatch(resolver, operations)
            AutoSuggestDao.trimHistory(resolver, marketplace)
        }
    }

    /**
     * Produces an action model shaped {"sug": [item], "ti": "", "ex": {shownItems, state
     * COLLAPSED, type V5AutoSuggestExpandable}}. shownItems is read from the config manager at
     * build time.
     */
    private fun buildHistoryWidget(item: JsonObject): Widget {
        val items = ArrayList<JsonObject>()
        items.add(item)
        val widget = Widget()
        widget.widgetType = "AUTOSUGGEST_VERTICAL_LIST_PACKET_WIDGET"
        val sug = JsonObject()
        sug.add("sug", Gson().toJsonTree(items))
        sug.addProperty("ti", "")
        val expandableInfo = JsonObject()
        expandableInfo.addProperty("shownItems", FlipkartApplication.getConfigManager().v5AutoSuggestMaxHistoryToShow)
        expandableInfo.addProperty("state", "COLLAPSED")
        expandableInfo.addProperty("type", "V5AutoSuggestExpandable")
        sug.add("ex", Gson().toJsonTree(expandableInfo))
        val data = ActionBindingData()
        data.actionModel = sug
        widget.payload = data
        return widget
    }

    /**
     * Keeps the newest suggestion at the end of the "sug" array. For example, selecting B in [A,
     * B, C] gives [A, C, B], and selecting D gives [A, B, C, D]. If the widget has no "sug" array,
     * nothing is added and the widget is returned unchanged.
     */
    private fun updateWidgetSuggestions(widget: Widget?, item: JsonObject): Widget? {
        val data = widget?.payload
        val actionBindingData = if (data is ActionBindingData) data else null
        val actionModel = actionBindingData?.actionModel
        val sug = actionModel?.asJsonObject
        val suggestions = sug?.get("sug")?.asJsonArray
        val value = item["value"]?.asJsonObject
        // Drop the oldest entry once the history is full
        if (suggestions != null && suggestions.size() == maxHistorySize) {
            // This removal edits the stored array itself, before the copy below, so it holds even
            // though "sug" is replaced afterwards.
            suggestions.remove(0)
        }
        val title = value?.get("tx")?.asString
        val store = value?.get("stx")?.asString
        // Works on a copy because the index positions refer to this list, and the copy is written
        // back as a whole.
        val list = suggestions?.toMutableList()
        val key = buildKey(title, store)
        if (list != null) indexSuggestions(list)
        // An already stored suggestion is moved to the end instead of being duplicated
        if (isInKeyIndex(key)) {
            // The key was just found, so the fallback 0 is not reached here.
            val index = keyIndex?.get(key) ?: 0
            if (list != null && list.size > index) list.removeAt(index)
            list?.add(item)
        } else {
            list?.add(item)
        }
        // Clearing the index stops positions from this widget being used for the next row in the
        // same batch.
        keyIndex = null
        // Replaces the old array with the edited list, serialized by the shared Serializer Gson.
        sug?.add("sug", Serializer.getGson().toJsonTree(list))
        return widget
    }

    /**
     * A null context is ignored. The resolver is taken here, and the database work is handed to
     * AsyncRunner.runAsyncParallel.
     */
    fun onV5ItemSelected(context: Context?, mrktplace: String, query: String?, suggestion: JsonObject) {
        if (context == null) return

        val resolver = context.contentResolver
        AsyncRunner.runAsyncParallel {
            recordSuggestionSelection(resolver, mrktplace, context, suggestion, query)
        }
    }

    /**
     * Same pattern as onV5ItemSelected, but removes the suggestion from every stored history
     * widget of the marketplace.
     */
    fun onV5SuggestionDelete(context: Context?, mrktplace: String, suggestion: JsonObject) {
        if (context == null) return

        val resolver = context.contentResolver
        AsyncRunner.runAsyncParallel {
            deleteSuggestionFromHistory(resolver, mrktplace, suggestion, context)
        }
    }

    /**
     * Unlike selection, this never inserts a row and never trims; marketplaces without history
     * rows are left as they are.
     */
    private fun deleteSuggestionFromHistory(
        resolver: ContentResolver,
        marketPlace: String,
        item: JsonObject,
        context: Context
    ) {
        synchronized(BaseDataProcessor::class.java) {
            val operations = ArrayList<ContentProviderOperation>()
            val table = MultiWidgetContract.AutoSuggestV4Table.getContentUri()
            val cursor: Cursor? = resolver.query(
                table, null,
                "(type & '16') AND marketplace = ?", arrayOf(marketPlace), null
            )

            keyIndex = null

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val result = WidgetMappers.map(cursor)
                    val widget = result.data_
                    val data = widget?.payload
                    val bindingData = if (data is ActionBindingData) data else null
                    val actionModel = bindingData?.actionModel
                    val sug = actionModel?.asJsonObject
                    val suggestions = sug?.get("sug")?.asJsonArray
                    // JsonArray.contains and remove compare JSON structurally, so only an entry
                    // equal to the passed object in every member is removed, and only its first
                    // occurrence.
                    if (suggestions?.contains(item) == true) {
                        suggestions.remove(item)
                    }
                    // An update is built for every row, including rows where nothing was removed.
                    val op = widget?.let {
                        getAddSuggestionAsHistoryInWidgetOperation(context, result._id, it, marketPlace, 0)
                    }
                    if (op != null) operations.add(op)
                } while (cursor.moveToNext())
            }

            cursor?.close()
            if (operations.size > 0) {
                AutoSuggestDao.applyBatch(resolver, operations)
            }
        }
    }

    /**
     * Builds an update only if a row with this exact title hash, id and marketplace exists at call
     * time. The update reuses the same selection and replaces the whole data column with the
     * encoded widget. It returns null when no row matches, and the cursor is closed on both paths.
     */
    fun getAddSuggestionAsHistoryInWidgetOperation(
        context: Context,
        id: Long,
        widget: Widget,
        marketPlace: String,
        nonEncryptedTitleHashCode: Long
    ): ContentProviderOperation? {
        val resolver = context.contentResolver
        val SELECTION = "title_hashcode =? AND _id =? AND marketplace =?"

        val SELECTION_ARGS = arrayOf(
            nonEncryptedTitleHashCode.toString(),
            id.toString(),
            marketPlace
        )

        val table = MultiWidgetContract.AutoSuggestV4Table.getContentUri()
        val cursor: Cursor? = resolver.query(table, null, SELECTION, SELECTION_ARGS, null)

        if (cursor != null && cursor.moveToFirst()) {
            val values = ContentValues()
            values.put(
                "data",
                WidgetMappers.widgetDataAdapter.encode(widget)
            )
            cursor.close()

            return ContentProviderOperation.newUpdate(table)
                .withSelection(SELECTION, SELECTION_ARGS)
                .withValues(values)
                .build()
        }

        cursor?.close()
        return null
    }

    /**
     * Stores one server response for a query. The query entry is written with isDirty 0, then a
     * single batch deletes the earlier results and inserts the new ones. A null payload or an
     * empty sponsorList returns before anything is written.
     */
    fun updateData(
        data: ClientPayload?,
        contentResolver: ContentResolver,
        marketPlace: String,
        businessUnit: String,
        queryString: String
    ) {
        synchronized(BaseDataProcessor::class.java) {
            if (data == null || StringUtils.isNullOrEmpty(data.sponsorList)) {
                return
            }
            val timestamp = System.currentTimeMillis()
            val queryValues = AutoSuggestDao.getContentValuesForQuery(
                queryString,
                data.requestId,
                marketPlace
            )
            queryValues.put("isDirty", 0L)
            val queryId = AutoSuggestDao.insertOrUpdateQueryEntry(
                queryValues,
                contentResolver,
                queryString,
                marketPlace
            )
            val table = MultiWidgetContract.AutoSuggestV4Table.getContentUri()
            // Capacity covers the one delete plus one insert per widget.
            val operations = ArrayList<ContentProviderOperation>(data.sponsorList.size + 1)
            // Replace the earlier non-history results of this query
            operations.add(
                ContentProviderOperation.newDelete(table)
                    .withSelection(
                        "query_id =? and (~type & '16')",
                        arrayOf(queryId.toString())
                    )
                    .build()
            )
            // The delete sits first in the batch, so the new rows inserted after it are not
            // removed by it.
            val sponsorListCount = data.sponsorList.size
            for (loop in 0 until sponsorListCount) {
                val sponsoredWidget = data.sponsorList.get(loop)
                // Each stored widget gets the response query under "query" in extras2, creating
                // the map if it is absent.
                if (sponsoredWidget != null && sponsoredWidget.extras2 == null) {
                    sponsoredWidget.extras2 = HashMap<String, Any>()
                }
                if (sponsoredWidget != null) {
                    sponsoredWidget.extras2?.put("query", data.query)
                }
                if (sponsoredWidget != null) {
                    // The position is the index in sponsorList, so a null entry leaves a gap. For
                    // example, [W0, null, W2] is stored at positions 0 and 2.
                    val values = AutoSuggestDao.getContentValuesForResult(
                        queryId,
                        timestamp,
                        if (TextUtils.isEmpty(marketPlace)) "FLIPKART" else marketPlace,
                        0,
                        1,
                        loop,
                        data.requestId,
                        data.requestId,
                        sponsoredWidget.widgetType,
                        sponsoredWidget)
                    operations.add(ContentProviderOperation.newInsert(table).withValues(values).build())
                }
            }
            AutoSuggestDao.applyBatch(contentResolver, operations)
        }
    }

    /**
     * Read from the config manager on each access, so a config change takes effect on the next
     * update.
     */
    private val maxHistorySize: Int
        get() = FlipkartApplication.getConfigManager().v5AutoSuggestMaxHistorySize

    /**
     * Puts the event at the front of a copy and drops at most one entry from the end. With a limit
     * of 5 and 5 entries, the sixth is added and the last one falls off. Only the in-memory cache
     * is changed here.
     */
    private fun prependHistoryEntry(event: TrackingEvent, marketPlace: String) {
        val existing = getHistoryListForMarketPlace(marketPlace)
        val updated = ArrayList<TrackingEvent>(existing.size)
        updated.addAll(existing)
        updated.add(0, event)
        val limit = maxHistorySize
        if (updated.size > limit) {
            updated.removeAt(updated.size - 1)
        }
        historyCache?.put(marketPlace, updated)
    }

    /**
     * An empty marketplace is stored as "FLIPKART". Passing -1 as the timestamp makes
     * createHistoryItem use the current time, and a null query saves nothing.
     */
    fun saveAutoSuggestHistory(marketplace: String, query: String?) {
        val mp = if (TextUtils.isEmpty(marketplace)) "FLIPKART" else marketplace
        val item = createHistoryItem(mp, query, -1L)
        if (item != null) {
            prependHistoryEntry(item, mp)
        }
    }

    /**
     * Returns null for a null query before any side effect. Otherwise it also passes the query to
     * saveDistinctAutoSuggestHistoryURI, which happens for every loaded row as well as for new
     * saves.
     */
    private fun createHistoryItem(
        mediaPath: String?,
        query: String?,
        timestamp: Long?
    ): TrackingEvent? {
        if (query == null) return null
        val trackingEvent = TrackingEvent()
        trackingEvent.query = query
        // A null or non-positive timestamp is replaced by the current time, so -1 from
        // saveAutoSuggestHistory becomes now.
        trackingEvent.timestamp = if (timestamp != null && timestamp > 0L) timestamp else System.currentTimeMillis()
        trackingEvent.mediaPath = if (TextUtils.isEmpty(mediaPath)) "FLIPKART" else mediaPath
        trackingEvent.deleted = false
        AutoSuggestDao.saveDistinctAutoSuggestHistoryURI(query)
        return trackingEvent
    }

    /**
     * Turns stored history widgets into events: each suggestion that has an action object
     * contributes its action url as the query, using the row's last_browsed_time_stamp as the
     * time. Suggestions without an action or url are skipped, and the order follows the rows and
     * then each "sug" array.
     */
    private fun queryHistory(context: Context, marketPlace: String): List<TrackingEvent> {
        val events = ArrayList<TrackingEvent>()
        val autosuggestUrl = MultiWidgetContract.AutoSuggestV4Table.getContentUri()
        val cursor: Cursor? = context.contentResolver.query(
            autosuggestUrl,
            null, "(type & '16') AND marketplace = ?", arrayOf(marketPlace), null
        )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    val autoSuggestResults = WidgetMappers.map(cursor)
                    val widget = autoSuggestResults.data_ as Widget
                    val payload = widget.payload
                    val actionBindingData = payload as ActionBindingData
                    val actionModel = actionBindingData.actionModel
                    val sug = actionModel?.asJsonObject
                    val suggestions = sug?.get("sug")?.asJsonArray
                    if (suggestions != null) {
                        for (suggestionElement in suggestions) {
                            val suggestionObject = suggestionElement?.asJsonObject
                            val action = suggestionObject?.get("action")?.asJsonObject
                            if (action != null) {
                                val url = action["url"]?.asString
                                val eventHistory = createHistoryItem(
                                    marketPlace,
                                    url,
                                    autoSuggestResults.last_browsed_time_stamp
                                )
                                if (eventHistory != null) {
                                    events.add(eventHistory)
                                }
                            }
                        }
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        return events
    }
}
