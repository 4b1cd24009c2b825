/*
 * Loads a page for a React Native screen from a data-provider flow and turns each cached, network
 * or error result into a bridge map, which is posted on its own LiveData channel. Page loads go
 * through fetchAndHandlePageData, where each new load cancels the previous one; fetchNext runs
 * paginated loads beside it without cancelling anything. Every result goes from the provider flow
 * to a collector class, then a handle method, then an emit method, which posts only if
 * createWritableMap returns a map. pageUrl and the builder's network config are read each time a
 * fetch builds its provider, so changes apply to the next fetch.
 */
package galdedor.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.model.NavigationData
import app.config.RNUtilities
import app.database.ScreenRecord
import app.database.SharedData
import app.database.WidgetRecord
import app.model.page2.BaseModel
import app.network.request.ErrorResponse
import app.page2.ReactDataProvider
import app.pagestate.CachedPageResponse
import app.pagestate.CachedPageResult
import app.pagestate.PageLoadResult
import app.pagestate.ReactState
import app.perf.PageLoadEvent
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.galdedor.utils.ResponseType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.FlowCollector
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class ReactViewModelV4(
    var pageUrl: String,
    var screenName: String?,
    val context: Context,
    private var dataProviderBuilder: ReactDataProvider.Builder,
    private val gson: Gson,
) : ViewModel() {

    /**
     * Holds only the latest page load; jobs started by fetchNext are never stored here, so they
     * are not cancelled.
     */
    private var pageJob: Job? = null

    /**
     * Cached, network and error results use separate channels so observers can tell their source
     * apart; each channel starts at PageLoadIdle.
     */
    val viewModelStateCache by lazy { MutableLiveData<PageLoadResult>(PageLoadResult.PageLoadIdle) }
    val viewModelStateNetwork by lazy { MutableLiveData<PageLoadResult>(PageLoadResult.PageLoadIdle) }
    val viewModelStateError by lazy { MutableLiveData<PageLoadResult>(PageLoadResult.PageLoadIdle) }
    val reactReady = MutableLiveData(ReactState(false, false))
    val sharedDataUpdate = MutableLiveData<WritableMap?>(null)

    /**
     * Bypasses the cache, with forceRefresh left false.
     */
    fun reloadPage() {
        fetchAndHandlePageData(true)
    }

    /**
     * Allows the cache and passes forceRefresh through to the provider.
     */
    fun fetchPageData(forceRefresh: Boolean) {
        fetchAndHandlePageData(false, forceRefresh)
    }

    private fun fetchAndHandlePageData(skipCache: Boolean, forceRefresh: Boolean = false) {
        // Cancelling stops the old collection at its next suspension point, so a superseded load
        // does not go on posting results over a newer one.
        pageJob?.cancel()
        pageJob = viewModelScope.launch(Dispatchers.IO) {
            // A new provider is built on every fetch, so a network config set on the builder since
            // the last fetch takes effect here.
            dataProviderBuilder.build()
                .fetchPageData(pageUrl, skipCache, forceRefresh)
                .collect(PageResponseCollector(this@ReactViewModelV4))
        }
    }

    fun changeUri(pageUrl: String, navigationData: NavigationData?, baseModel: BaseModel?) {
        changeUri(pageUrl, dataProviderBuilder, navigationData, baseModel)
    }

    /**
     * The network config is written to the builder passed in, while the fetch at the end builds
     * from this view model's own builder.
     */
    internal fun changeUri(
        pageUrl: String,
        dataProviderBuilder: ReactDataProvider.Builder,
        navigationData: NavigationData?,
        baseModel: BaseModel?,
    ) {
        this.pageUrl = pageUrl
        // With no extras the network config is left as it was. A useSecureFetch value that is not
        // a Boolean counts as false. For example, extras holding useSecureFetch=true and a
        // hostName but no basePath take the else branch, giving NetworkConfig(true, requestContext
        // = baseModel).
        navigationData?.extras?.let { extras ->
            val useSecureFetch = extras["useSecureFetch"] as? Boolean ?: false
            val hostName = extras["hostName"] as? String
            val basePath = extras["basePath"] as? String

            if (hostName is String && basePath is String) {
                dataProviderBuilder.setNetworkConfig(
                    ReactDataProvider.NetworkConfig(
                        useSecureFetch,
                        hostName,
                        basePath,
                        baseModel,
                    ),
                )
            } else {
                dataProviderBuilder.setNetworkConfig(
                    ReactDataProvider.NetworkConfig(useSecureFetch, requestContext = baseModel),
                )
            }
        }
        // Always reloads after a URI change, with the cache allowed.
        fetchAndHandlePageData(false)
    }

    /**
     * Starts no fetch; the new URL is used by the next one.
     */
    fun updatePageUrl(pageUrl: String) {
        this.pageUrl = pageUrl
    }

    fun updateNetworkConfig(networkConfig: ReactDataProvider.NetworkConfig) {
        this.dataProviderBuilder.setNetworkConfig(networkConfig)
    }

    /**
     * Uses the pageUrl current when the coroutine runs and posts through the network and error
     * channels, flagged as pagination.
     */
    fun fetchNext(pageRequestData: ReadableMap) {
        viewModelScope.launch(Dispatchers.IO) {
            dataProviderBuilder.build()
                .fetchPaginatedData(this@ReactViewModelV4.pageUrl, pageRequestData)
                .collect(NetworkResultCollector(this@ReactViewModelV4))
        }
    }

    internal suspend fun handlePageResponse(result: CachedPageResult) {
        when (result) {
            is CachedPageResult.CachedResponseSuccess -> emitCachedResponse(result.response)

            is CachedPageResult.NetworkResponseSuccess -> emitNetworkResponse(response = result.response)
            is CachedPageResult.DataProviderFailure -> emitError(result.errorInfo)
        }
    }

    /**
     * Pagination results are tagged so observers can tell them from a full page load.
     */
    private suspend fun handleNetworkResult(result: CachedPageResult) {
        when (result) {
            is CachedPageResult.NetworkResponseSuccess -> emitNetworkResponse(
                response = result.response,
                isPagination = true,
            )

            is CachedPageResult.DataProviderFailure -> emitError(
                result.errorInfo,
                isPagination = true,
            )
            // Cached results are ignored for paginated fetches
            is CachedPageResult.CachedResponseSuccess -> {}
        }
    }

    private suspend fun emitCachedResponse(cachedResponse: CachedPageResponse) {
        // The timer is started and recorded only when a tracker exists for this pageUrl.
        val cacheTraceTimer = PageLoadEvent.TraceTimer("OVERALL_DB_TIME")
        val tracker =
            (context as FlipkartApplication).loadTraceV4TrackerManager.getLoadTraceTracker(pageUrl)

        tracker?.apply {
            cacheTraceTimer.startTrace()
        }

        // Builds a JSON object with the keys pageData, slots and sharedData, which is serialized
        // into the pageResponse string.
        val responseMap = JsonObject().apply {
            add("pageData", buildPageDataMap(cachedResponse.screenData))
            add("slots", buildWidgetDataMap(cachedResponse.widgetData))
            add("sharedData", buildSharedDataMap(cachedResponse.sharedData))
        }

        // When React Native is not loaded, nothing is posted, but the trace is still recorded.
        createWritableMap()?.apply {
            putInt("responseType", ResponseType.CACHED.type)
            putString("pageURI", pageUrl)
            putString(
                "pageResponse",
                gson.toJson(responseMap),
            )
            // postValue is used because this runs on an IO thread, not the main thread.
            viewModelStateCache.postValue(
                PageLoadResult.PageLoadSuccess(
                    this,
                ),
            )
        }

        tracker?.apply {
            addDistributedTrace(cacheTraceTimer)
        }
    }

    private fun buildPageDataMap(screenData: ScreenRecord): JsonObject {
        val response = JsonObject()
        response.addProperty("pageHash", screenData.pageHash)
        response.addProperty("pageData", screenData.pageData)
        response.addProperty("pageTTL", screenData.pageTTL)
        response.addProperty("backTTL", screenData.backTTL)
        response.addProperty("hardTTL", screenData.hardTTL)
        // A non-zero value becomes true, so 1 gives true and 0 gives false. A null field leaves
        // the key out.
        screenData.pageNotChanged?.let { response.addProperty("pageNotChanged", it.toLong() != 0L) }
        screenData.forceInvalidate?.let { response.addProperty("forceInvalidate", it.toLong() != 0L) }
        screenData.pageTags?.let {
            val pageTagsArray = JsonArray()
            it.forEach { tag -> pageTagsArray.add(tag) }
            response.add("pageTags", pageTagsArray)
        }
        return response
    }

    /**
     * Keeps the list order, and an empty list gives an empty array.
     */
    private fun buildWidgetDataMap(widgetData: List<WidgetRecord>): JsonArray {
        val slotsArray = JsonArray()
        widgetData.forEach { widget ->
            val slot = JsonObject().apply {
                addProperty("id", widget.widgetId)
                addProperty("slotData", widget.widgetData)
            }
            slotsArray.add(slot)
        }
        return slotsArray
    }

    /**
     * A null list gives null rather than an empty array.
     */
    private fun buildSharedDataMap(sharedDataList: List<SharedData>?): JsonArray? {
        return sharedDataList?.let {
            val array = JsonArray()
            it.forEach { sharedData ->
                val item = JsonObject().apply {
                    addProperty("dataId", sharedData.data_id)
                    addProperty("namespace", sharedData.namespace)
                    addProperty("data", sharedData.data_)
                }
                array.add(item)
            }
            array
        }
    }

    internal suspend fun emitNetworkResponse(
        response: JsonObject,
        isPagination: Boolean = false,
    ) {
        // Pagination responses carry the PAGINATED type, and both other cases carry NETWORK.
        val responseType = if (isPagination) ResponseType.PAGINATED else ResponseType.NETWORK
        createWritableMap()?.apply {
            putString("pageURI", pageUrl)
            putString(
                "pageResponse",
                gson.toJson(response),
            )
            putInt("responseType", responseType.type)
            viewModelStateNetwork.postValue(PageLoadResult.PageLoadSuccess(this))
        }
    }

    internal suspend fun emitError(
        errorInfo: ErrorResponse,
        isPagination: Boolean = false,
    ) {
        val responseType = if (isPagination) ResponseType.PAGINATED else ResponseType.NETWORK

        // The label lets the inner error map refer to this outer response map.
        createWritableMap()?.apply response@{
            putString("pageURI", pageUrl)
            putInt("responseType", responseType.type)
            putBoolean("isPagination", isPagination)

            createWritableMap()?.apply {
                putInt("httpStatusCode", errorInfo.errorCode)
                putString("errorMessage", errorInfo.errorMessage)
                putString("errorResponse", errorInfo.errorBody)

                // The error details are nested under errorData before the outer map is posted. If
                // the inner map cannot be created, no error is posted at all.
                this@response.putMap("errorData", this)

                viewModelStateError.postValue(PageLoadResult.PageLoadError(this@response))
            }
        }
    }

    internal suspend fun createWritableMap(): WritableMap? {
        // Holding rnLock makes the loaded check and the map creation one step relative to other
        // holders of the lock. withLock releases the lock on both returns. Returns null while
        // React Native is not loaded.
        RNUtilities.rnLock.withLock {
            if (FlipkartApplication.isReactNativeLoaded) {
                return WritableNativeMap()
            }
            return null
        }
    }

    /**
     * Adapts the provider flow to this view model's handlers, so the private handler methods stay
     * hidden from callers.
     */
    private class PageResponseCollector(private val viewModel: ReactViewModelV4) :
        FlowCollector<CachedPageResult> {
        override suspend fun emit(value: CachedPageResult) = viewModel.handlePageResponse(value)
    }

    private class NetworkResultCollector(private val viewModel: ReactViewModelV4) :
        FlowCollector<CachedPageResult> {
        override suspend fun emit(value: CachedPageResult) = viewModel.handleNetworkResult(value)
    }
}
