/*
 * Converts a React Native page response, read as ReadableMap and ReadableArray, into database
 * records: a ScreenRecord, WidgetRecords, SharedData rows and widget-to-shared-data id pairs. Each
 * public fromResponse method takes one top-level key and passes it to a builder. The builders read
 * fields through the companion's null-tolerant getters, so an absent key or a null value becomes a
 * null field rather than an exception. Nested maps are turned into JSON text with the injected
 * Gson. SharedData rows and widget pairs both build their shared-data ids with the same
 * getSharedDataUniqueId call, using namespace and key.
 */
package app.galdedor.db

import app.database.ScreenRecord
import app.database.SharedData
import app.database.WidgetRecord
import app.serialization.provider.JsonUtils2
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils
import com.google.gson.Gson
import android.util.Pair as Pair2

/**
 * The only state is the Gson, so one instance can serve every caller, and the companion keeps one.
 */
class ReactPageMapper(val gson: Gson) {

    /**
     * Each key in one namespace map becomes one SharedData row whose value is that key's map as
     * JSON; keys for which getMap yields null add nothing.
     */
    private fun addSharedDataFromMap(
        list: MutableList<SharedData>,
        namespace: String,
        sharedDataMap: ReadableMap
    ) {
        val keyIterator = sharedDataMap.keySetIterator()
        while (keyIterator.hasNextKey()) {
            val sharedDataKey = keyIterator.nextKey()
            val sharedDataValueMap = sharedDataMap.getMap(sharedDataKey)
            if (sharedDataValueMap != null) {
                val uniqueId = MultiWidgetProviderUtils.getSharedDataUniqueId(namespace, sharedDataKey)
                val serializedValue = gson.toJson(sharedDataValueMap.toHashMap())
                if (serializedValue != null) {
                    list.add(SharedData(uniqueId, namespace, sharedDataKey, serializedValue))
                }
            }
        }
    }

    /**
     * A pair is added only when "id", "namespace" and "widgetId" are all present and non-null. The
     * second element uses the same getSharedDataUniqueId(namespace, key) call as the SharedData
     * rows.
     */
    private fun addWidgetToSharedData(
        list: MutableList<Pair2<String, String>>,
        map: ReadableMap
    ) {
        val sharedDataId = getStringOrNull(map, "id")
        val sharedDataNamespace = getStringOrNull(map, "namespace")
        val widgetId = getStringOrNull(map, "widgetId")
        if (sharedDataId != null && sharedDataNamespace != null && widgetId != null) {
            val uniqueId: String = MultiWidgetProviderUtils.getSharedDataUniqueId(sharedDataNamespace, sharedDataId)
            list.add(Pair2(widgetId, uniqueId))
        }
    }

    /**
     * Null slot entries and slots without an "id" are dropped, so the result can be shorter than
     * the array.
     */
    private fun createWidgetsFromArray(pageUrl: String, slots: ReadableArray): List<WidgetRecord> {
        val widgets = mutableListOf<WidgetRecord>()
        val slotsSize = slots.size()
        for (i in 0 until slotsSize) {
            slots.getMap(i)?.let { slotMap ->
                val widget = createWidgetFromWidgetMap(pageUrl, slotMap)
                if (widget != null) {
                    widgets.add(widget)
                }
            }
        }
        return widgets
    }

    /**
     * The whole "slotData" map is stored as JSON text; a missing or null key gives a null
     * widgetData.
     */
    private fun serializeSlotData(slot: ReadableMap): String? {
        val slotData = getMapOrNull(slot, "slotData")
        return slotData?.let {
            gson.toJson(it.toHashMap())
        }
    }

    companion object {

        // Singleton instance
        private var instance: ReactPageMapper? = null

        // Helper functions for safe type operations
        fun getStringOrNull(map: ReadableMap, key: String): String? =
            if (hasNonNullKey(map, key)) map.getString(key) else null

        fun getIntOrNull(map: ReadableMap, key: String): Int? =
            if (hasNonNullKey(map, key)) map.getInt(key) else null

        fun getBooleanOrNull(map: ReadableMap, key: String): Boolean? =
            if (hasNonNullKey(map, key)) map.getBoolean(key) else null

        fun getMapOrNull(map: ReadableMap, key: String): ReadableMap? =
            if (hasNonNullKey(map, key)) map.getMap(key) else null

        fun getArrayOrNull(map: ReadableMap, key: String): ReadableArray? =
            if (hasNonNullKey(map, key)) map.getArray(key) else null

        /**
         * Only null elements are filtered; the index is not range-checked here.
         */
        fun getStringOrNull(map: ReadableArray, index: Int): String? =
            if (!map.isNull(index)) map.getString(index) else null

        /**
         * Every getter is gated by this check, so a key that is present but holds null is treated
         * the same as a missing key.
         */
        fun hasNonNullKey(map: ReadableMap, key: String): Boolean =
            map.hasKey(key) && !map.isNull(key)

        /**
         * Retrieves the singleton instance of ReactPageMapper.
         *
         * This method ensures that a single, shared instance of ReactPageMapper
         * is used throughout the application.
         *
         * @return The singleton instance of ReactPageMapper.
         */
        fun getInstance(): ReactPageMapper {
            // The Gson comes from the app-wide serializer; the mapper is created on the first call
            // and reused after that.
            return instance ?: ReactPageMapper(
                JsonUtils2.getSerializer(FlipkartApplication.getAppContext()).getGson()
            ).also {
                instance = it
            }
        }
    }


    /**
     * Creates a ScreenRecord from the "pageData" section of the response.
     */
    fun createScreenFromResponse(pageUrl: String, pageResponse: ReadableMap): ScreenRecord? {
        // A missing "pageData" yields null, whereas the list builders below yield empty lists.
        val pageDataMap = getMapOrNull(pageResponse, "pageData") ?: return null
        return createScreenFromPageDataMap(pageUrl, pageDataMap)
    }

    /**
     * Creates a ScreenRecord from the "pageData" map.
     */
    fun createScreenFromPageDataMap(pageUrl: String, pageData: ReadableMap): ScreenRecord {
        // Hash, TTLs and tags are read from the outer map, while the nested "pageData" map inside
        // it is what becomes the JSON pageData column.
        val pageTags = getArrayOrNull(pageData, "pageTags")?.let { processPageTags(it) }
        val pageDataMap = getMapOrNull(pageData, "pageData")
        val pageDataJson = pageDataMap?.let { gson.toJson(it.toHashMap()) }
        // TTLs are read as Int and widened to Long; pageNotChanged maps true to 1L, false to 0L
        // and absent to null.
        return ScreenRecord(
            id = 0,
            pageUrl = pageUrl,
            pageHash = getStringOrNull(pageData, "pageHash"),
            pageTTL = getIntOrNull(pageData, "pageTTL")?.toLong(),
            backTTL = getIntOrNull(pageData, "backTTL")?.toLong(),
            hardTTL = getIntOrNull(pageData, "hardTTL")?.toLong(),
            pageTags = pageTags,
            pageNotChanged = getBooleanOrNull(pageData, "pageNotChanged")?.let { if (it) 1L else 0L },
            pageData = pageDataJson,
            lastUpdatedTime = System.currentTimeMillis(),
            forceInvalidate = null
        )
    }

    /**
     * Collects the non-null strings of the page tags array.
     */
    fun processPageTags(pageTags: ReadableArray): List<String> {
        val tags = mutableListOf<String>()
        val size = pageTags.size()
        for (i in 0 until size) {
            // Entries for which getString yields null are skipped, so tag positions are not
            // preserved.
            pageTags.getString(i)?.let { tag ->
                tags.add(tag)
            }
        }
        return tags
    }

    /**
     * Creates WidgetRecords from the "slots" array of the response.
     */
    fun createWidgetsFromResponse(pageUrl: String, pageResponse: ReadableMap): List<WidgetRecord> {
        val slots = getArrayOrNull(pageResponse, "slots") ?: return emptyList()
        return createWidgetsFromArray(pageUrl, slots)
    }

    /**
     * Creates a WidgetRecord from a slot map.
     */
    fun createWidgetFromWidgetMap(pageUrl: String, widgetMap: ReadableMap): WidgetRecord? {
        // A slot without a non-null "id" produces no record.
        val widgetId = getStringOrNull(widgetMap, "id") ?: return null
        return WidgetRecord(
            id = 0,
            pageUrl = pageUrl,
            widgetId = widgetId,
            widgetDataId = getStringOrNull(widgetMap, "widgetDataId"),
            widgetTTL = getIntOrNull(widgetMap, "ttl")?.toLong(),
            lastUpdatedTime = System.currentTimeMillis(),
            widgetData = serializeSlotData(widgetMap),
            widgetType = getStringOrNull(widgetMap, "widgetType")
        )
    }

    /**
     * Creates SharedData entries from the "sharedData" section of the response.
     */
    fun createSharedDataFromResponse(pageResponse: ReadableMap): List<SharedData> {
        // A missing "sharedData" section gives an empty list.
        val sharedData = getMapOrNull(pageResponse, "sharedData") ?: return emptyList()
        return createSharedDataFromMap(sharedData)
    }

    /**
     * Creates SharedData entries from a shared data map.
     */
    fun createSharedDataFromMap(sharedData: ReadableMap): List<SharedData> {
        val result = mutableListOf<SharedData>()
        val namespaceIterator = sharedData.keySetIterator()
        while (namespaceIterator.hasNextKey()) {
            val namespace = namespaceIterator.nextKey()
            // The outer key is the namespace; it is stored on every row it yields and is the first
            // part of each row's unique id.
            val namespaceMap = sharedData.getMap(namespace) ?: continue
            addSharedDataFromMap(result, namespace, namespaceMap)
        }
        return result
    }


    /**
     * Creates widget-to-shared-data pairs from the response if present.
     */
    fun createWidgetToSharedDataFromResponse(pageResponse: ReadableMap): List<Pair2<String, String>> {
        // A missing "widgetToSharedData" array gives an empty list, and null elements in it are
        // skipped.
        val result = mutableListOf<Pair2<String, String>>()
        getArrayOrNull(pageResponse, "widgetToSharedData")?.let { array ->
            for (i in 0 until array.size()) {
                (array.getMap(i))?.let { map ->
                    addWidgetToSharedData(result, map)
                }
            }
        }
        return result
    }
}
