/*
 * Builds request bodies and HTTP calls for fetching a React page and its further pages, and judges
 * cache expiry from a TTL. createPageRequest makes a first-load body, optionally seeded from a
 * cached response, and createPaginationRequest makes a later-page body from a React Native map.
 * Either StateWrapper then goes to createPageFetchCall. Every call carries one resource version
 * string, serialized once per builder.
 */
package app.page2

import app.analytics2.OmnitureTracker
import app.cart.model.ApiEnvelope
import app.database.WidgetRecord
import app.model.page2.ItemState
import app.model.page2.StateWrapper
import app.model.page2.ValueFlag
import app.pagestate.CachedPageResponse
import app.session.Call2
import varys.metadata.AppVersionInfo
import com.facebook.react.bridge.ReadableMap
import com.flipkart.shopsy.gson.Serializer
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.utils.convertMapToJson
import com.flipkart.shopsy.utils.URLUtils
import com.google.gson.JsonObject

class PageRequestBuilder(
    private val serializer: Serializer
) {
    /**
     * Serialized on first use and then reused, so the serializer runs at most once per builder.
     */
    private val resourceVersion = lazy {
        computeResourceVersion()
    }

    fun createPageRequest(
        pageUrl: String,
        paginatedFetch: Boolean,
        networkConfig: ReactDataProvider.NetworkConfig,
        cachedData: CachedPageResponse? = null
    ): StateWrapper {
        return StateWrapper().apply {
            name = pageUrl
            base = networkConfig.requestContext
            // A paginated fetch leaves state unset, so only name and base are sent.
            if (!paginatedFetch) {
                state = ItemState().apply {
                    id = cachedData?.screenData?.pageHash
                    valuesByIndex = buildWidgetDataMap(cachedData?.widgetData)
                    quantity = 1
                    // The request queue's average network speed is truncated to a Long and sent in
                    // timestamp.
                    timestamp = (FlipkartApplication.getRequestQueueHelper().averageNetworkSpeed).toLong()
                    info = OmnitureTracker.getV4TrackingContext(pageUrl)
                }
            }
        }
    }

    fun createPaginationRequest(
        pageUrl: String,
        pageRequestData: ReadableMap,
        networkConfig: ReactDataProvider.NetworkConfig
    ): StateWrapper? {
        // Returns null when the map has no requestBody, and leaves state null when the body has no
        // pageContext.
        return pageRequestData.getMap("requestBody")?.let { requestBody ->
            StateWrapper().apply {
                name = pageUrl
                state = requestBody.getMap("pageContext")?.let { pageContext ->
                    buildPaginationParams(pageUrl, pageContext)
                }
                base = networkConfig.requestContext
            }
        }
    }

    fun createPageFetchCall(
        pageRequest: StateWrapper,
        networkConfig: ReactDataProvider.NetworkConfig
    ): Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Any>> {
        // An explicit base URL is built only when both hostName and basePath are set. The return
        // inside the let exits the whole method, and isSecureFetch then only shapes that URL.
        networkConfig.hostName?.let { host ->
            networkConfig.basePath?.let { path ->
                val baseUrl = URLUtils.getFullUrl(
                    host,
                    path,
                    networkConfig.isSecureFetch
                )
                return FlipkartApplication.getMAPIHttpService().fetchReactPageData(
                    baseUrl,
                    pageRequest,
                    getResourceVersion()
                )
            }
        }
        // Otherwise isSecureFetch picks between the secure and the plain default endpoint.
        return when {
            networkConfig.isSecureFetch -> {
                FlipkartApplication.getMAPIHttpService().secureFetchReactPageData(
                    pageRequest,
                    getResourceVersion()
                )
            }

            else -> {
                FlipkartApplication.getMAPIHttpService().fetchReactPageData(
                    pageRequest,
                    getResourceVersion()
                )
            }
        }
    }

    fun getPageTTL(response: JsonObject): Long {
        // Yields 0 when pageData or its pageTTL is absent.
        return response.getAsJsonObject("pageData")?.let { it.get("pageTTL")?.asLong } ?: 0
    }

    /**
     * A missing TTL or update time counts as expired. Otherwise it is expired only when the
     * elapsed time strictly exceeds the TTL: with TTL 60000 and an update at 1000, a check at
     * 62000 gives 61000 > 60000, so true, while a check at 61000 gives false.
     */
    fun hasExpired(cachedTTL: Long?, cachedLastUpdatedTime: Long?): Boolean {
        if (cachedLastUpdatedTime == null || cachedTTL == null) {
            return true
        }
        val currentTime = System.currentTimeMillis()
        return (currentTime - cachedLastUpdatedTime > cachedTTL)
    }

    private fun putWidgetData(
        widgetRecord: WidgetRecord,
        result: MutableMap<Int, ValueFlag>
    ) {
        // Records whose widgetId is not an integer, or whose widgetDataId is null, are skipped. A
        // later record with the same id replaces the earlier one.
        widgetRecord.widgetId?.toIntOrNull()?.let { id: Int ->
            val selected: Boolean = hasExpired(widgetRecord.widgetTTL, widgetRecord.lastUpdatedTime)
            widgetRecord.widgetDataId?.let { key ->
                ValueFlag().apply {
                    this.selected = selected
                    this.key = key
                }.also { valueFlag ->
                    result.put(id, valueFlag)
                }
            }
        }
    }

    private fun buildWidgetDataMap(widgetData: List<WidgetRecord>?): Map<Int, ValueFlag>? {
        return widgetData?.let { data ->
            val result = mutableMapOf<Int, ValueFlag>()
            for (widgetRecord in data) {
                putWidgetData(widgetRecord, result)
            }

            // An empty result becomes null, so a list with no usable records sends no map at all.
            result.takeIf { it.isNotEmpty() }
        }
    }

    private fun buildPaginationParams(pageUrl: String, pageContextParam: ReadableMap): ItemState {
        return ItemState().apply {
            // Each key that is absent or null falls back to a default: id null, available true,
            // quantity 1, price null.
            id = if (pageContextParam.hasNonNullKey("pageHashKey")) {
                pageContextParam.getString("pageHashKey")
            } else {
                null
            }
            available = if (pageContextParam.hasNonNullKey("paginatedFetch")) {
                pageContextParam.getBoolean("paginatedFetch")
            } else {
                true
            }
            timestamp = FlipkartApplication.getRequestQueueHelper().averageNetworkSpeed.toLong()
            quantity = if (pageContextParam.hasNonNullKey("pageNumber")) {
                pageContextParam.getInt("pageNumber")
            } else {
                1
            }
            price = if (pageContextParam.hasNonNullKey("paginationContextMap")) {
                convertPaginationContext(pageContextParam)
            } else {
                null
            }
            info = OmnitureTracker.getV4TrackingContext(pageUrl)
        }
    }

    private fun convertPaginationContext(param: ReadableMap): JsonObject {
        return param.getMap("paginationContextMap").convertMapToJson(true)
    }

    /**
     * A key present with a null value counts as absent.
     */
    private fun ReadableMap.hasNonNullKey(key: String) = this.hasKey(key) && !this.isNull(key)

    private fun computeResourceVersion(): String {
        return synchronized(this) {
            serializer.serialize(
                AppVersionInfo().apply { appVersion = "910000"; frameworkVersion = "1.0" }
            )

        }
    }

    private fun getResourceVersion(): String {
        return resourceVersion.value
    }
}
