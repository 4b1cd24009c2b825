package app.page2

import android.content.Context
import app.cart.model.ApiEnvelope
import app.database.PrefetchedScreen
import app.database.ScreenRecord
import app.model.page2.BaseModel
import app.model.page2.StateWrapper
import api.ApiCallback
import error.ErrorInfo
import app.network.request.ErrorResponse
import app.pagefetch.PageCall
import app.pagefetch.PageCallRegistry
import app.pagestate.CachedPageResponse
import app.pagestate.CachedPageResult
import app.perf.PageLoadEvent
import app.perf.PerfTrace
import app.perf.PerfTrackers
import app.galdedor.db.ReactDBHelper
import app.serialization.provider.JsonUtils2
import app.session.Call2
import com.facebook.react.bridge.ReadableMap
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.gson.Serializer
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.init.PageLoadTraceManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import com.google.gson.JsonObject

/**
 * Data provider for React Native screen content, reading from the local DB cache,
 * the network prefetch cache and the network.
 *
 * ## Data Fetching Order:
 * 1. **Local DB Cache** ([fetchPageFromDB]): Emitted right away unless its TTL is zero or the network is forced
 * 2. **Network Prefetch Cache** ([fetchPageFromNetworkCache]): Emitted if present, then cleared
 * 3. **Network Fetch** ([fetchPageFromNetwork]): Done when both caches have expired or the network is forced
 *
 * ## TTL Selection:
 * - `useBackTTL=true`: Uses `backTTL` (back navigation)
 * - `useBackTTL=false`: Uses `pageTTL` (normal navigation)
 *
 * @see PageRequestBuilder for cache duration validation logic
 */
class ReactDataProvider private constructor(
    internal val context: Context,
    private val reactDbHelper: ReactDBHelper,
    private val serializer: Serializer,
    dgEventsController: DGEventsController,
    internal val networkConfig: NetworkConfig,
    private val loadTraceScreenName: String?
) {

    /**
     * The context must be the FlipkartApplication instance. Any other Context makes this cast
     * throw ClassCastException during construction.
     */
    private val loadTraceManager: PageLoadTraceManager = (context as FlipkartApplication).loadTraceV4TrackerManager
    internal var mapiRequestUtils: PageRequestBuilder = PageRequestBuilder(serializer)

    /**
     * Data class for network configuration.
     */
    data class NetworkConfig(
        val isSecureFetch: Boolean = false,
        val hostName: String? = null,
        val basePath: String? = null,
        val requestContext: BaseModel? = null
    )

    /**
     * Clears prefetched page response from local DB.
     *
     * @param pageUrl The URL/key of the page to clear
     */
    private suspend fun clearPrefetchedPage(pageUrl: String) {
        reactDbHelper.clearPrefetchedResponse(pageUrl)
    }

    /**
     * Fetches page data from local database.
     *
     * This method reads from the persistent local cache (ReactDB).
     *
     * @param pageUrl The URL/key of the page to fetch
     * @return CachedPageResponse containing the data and metadata (TTL, timestamp), or null if not found
     */
    private suspend fun fetchPageFromDB(pageUrl: String): CachedPageResponse? {
        val dbTimer = PageLoadEvent.TraceTimer("OVERALL_DB_TIME")
        dbTimer.startTrace()
        val cachedPageResponse = reactDbHelper.getPageResponseInTransaction(pageUrl)
        dbTimer.stopTrace()
        val handle = loadTraceManager.getLoadTraceTracker(pageUrl)
        handle?.addDistributedTrace(dbTimer)
        if (cachedPageResponse != null) {
          // The "cache" source is recorded here only when a row exists, and fetchPageData records
          // it again when it emits that row.
          handle?.updateDataSource("cache")
        }
        return cachedPageResponse
    }

    /**
     * Fetches page data from network cache.
     *
     * @param pageUrl URL/key of the page to fetch
     * @return PrefetchedScreen containing the data and metadata, or null if not found
     */
    private suspend fun fetchPageFromNetworkCache(pageUrl: String): PrefetchedScreen? {
        val dbTimer = PageLoadEvent.TraceTimer("PREFETCH_READ_TIME")
        dbTimer.startTrace()
        val prefetchScreen = reactDbHelper.readPrefetchedResponse(pageUrl)
        dbTimer.stopTrace()
        val handle = loadTraceManager.getLoadTraceTracker(pageUrl)
        handle?.addDistributedTrace(dbTimer)
        if (prefetchScreen != null) {
            handle?.updateDataSource("networkPrefetch")
        }
        return prefetchScreen
    }

    /**
     * Selects appropriate TTL for cache validation based on navigation direction.
     * 
     * @param screenData Cached screen data containing TTL values
     * @param useBackTTL true for back navigation, false for normal navigation
     * @return Selected TTL value (backTTL or pageTTL)
     */
    private fun selectTtl(screenData: ScreenRecord, useBackTTL: Boolean): Long? {
        return if (useBackTTL) screenData.backTTL else screenData.pageTTL
    }

    /**
     * Builds CachedPageResult for a successful network response.
     * Stops perf trackers and extracts JSON body from the response.
     *
     * @param apiResponse The network response
     * @param pageRequest The original page request
     * @param traceTracker Performance trace for API call
     * @param v4PerfTrackerDelegateImpl V4 perf tracker (may be null)
     * @param pageLoadTimer Page load timer for trace tracking
     * @return CachedPageResult (Success or Failure)
     */
    private fun buildPageResult(
        apiResponse: Response<ApiEnvelope<JsonObject>>?,
        pageRequest: StateWrapper,
        traceTracker: PerfTrace,
        v4PerfTrackerDelegateImpl: PerfTrace?,
        pageLoadTimer: PageLoadEvent.TraceTimer
    ): CachedPageResult {
        PerfTrackers.stopTraceForSuccess(apiResponse, v4PerfTrackerDelegateImpl)
        PerfTrackers.stopTraceForSuccess(apiResponse, traceTracker)
        // The trace is recorded before the body is checked, so an empty body is traced with its
        // HTTP status code just like a real success.
        recordPageTrace(pageLoadTimer, pageRequest.name, pageRequest.state?.quantity, apiResponse?.code())

        val response = apiResponse?.body()?.response
        return if (response != null) {
            CachedPageResult.NetworkResponseSuccess(response)
        } else {
            // A missing response or body becomes a failure with an empty ErrorResponse that has no
            // code or message.
            CachedPageResult.DataProviderFailure(ErrorResponse())
        }
    }

    /**
     * Stops the timer and, only for the first page (quantity of at most 1),
     * records it as a sub-trace together with the page meta.
     *
     * @param pageLoadTimer The timer for the request
     * @param pageName The page URL/name
     * @param quantity The page quantity of the request state
     * @param statusCode the status code of the api response
     */
    private fun recordPageTrace(
        pageLoadTimer: PageLoadEvent.TraceTimer,
        pageName: String,
        quantity: Int?,
        statusCode: Int?
    ) {
        pageLoadTimer.stopTrace()

        // A null quantity skips the sub-trace and page meta, even though the perf trackers were
        // started with a default of 1. Only quantity 1 or below, the first page, is recorded. The
        // timer is stopped in every case.
        if (quantity == null || quantity > 1) {
            return
        }

        val loadTraceTracker = loadTraceManager.getLoadTraceTracker(pageName)
        loadTraceTracker?.addSubTrace(pageLoadTimer)
        loadTraceTracker?.addPageMeta(
            pageName, 0, statusCode, null,
            loadTraceScreenName
        )
    }


    /**
     * Fetches page data from network.
     * 
     * This method:
     * 1. Reuses a pending call for the same page from PageCallRegistry, or creates one
     * 2. Registers the call in PageCallRegistry and attaches a callback
     * 3. Emits the success or failure result
     *
     * @param pageRequest Page request wrapper containing URL and state
     * @return CachedPageResult with network response or error
     */
    internal fun fetchPageFromNetwork(pageRequest: StateWrapper): Flow<CachedPageResult> {
        return flow {
            val v4PerfTrackerDelegateImpl = PerfTrackers()
            // These defaults feed only the perf trackers. A missing state is traced as quantity 1
            // at timestamp 0.
            val quantity = pageRequest.state?.quantity ?: 1
            val timestamp = pageRequest.state?.timestamp ?: 0L
            val traceTracker = v4PerfTrackerDelegateImpl.startAndGetPerfTracker(pageRequest.name, quantity, timestamp)
            val v4PerfHomeTracker = v4PerfTrackerDelegateImpl
                .startAndGetPerfTrackerForHomePage(context, pageRequest.name, quantity, timestamp)
            val pageLoadTimer = PageLoadEvent.TraceTimer("network")
            pageLoadTimer.startTrace()

            // The flow suspends until the registered callback resumes it. Only onSuccess and
            // onFailure resume, so if neither fires, the collector waits forever. A second resume
            // on the same continuation throws.
            val finalResult = suspendCoroutine { continuation ->
                var pageCall = PageCallRegistry.getCall(pageRequest.name)

                if (pageCall == null) {
                    pageCall = PageCall(pageRequest, networkConfig)
                }
                // The call is registered again even when it was found, keeping the same pageUri
                // key.
                PageCallRegistry.addCall(pageRequest.name, pageCall)
                pageCall.registerCallback(object : ApiCallback<ApiEnvelope<JsonObject>, ApiEnvelope<Any>> {
                    override fun onSuccess(
                        call: Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Any>>?,
                        apiResponse: Response<ApiEnvelope<JsonObject>>?
                    ) {
                        // The registry entry is removed before the result is built, so a later
                        // request for this page starts a fresh call instead of attaching to one
                        // that has already answered.
                        PageCallRegistry.removeCall(pageRequest.name)
                        val result = buildPageResult(apiResponse, pageRequest, traceTracker, v4PerfHomeTracker, pageLoadTimer)
                        continuation.resume(result)
                    }

                    override fun onFailure(
                        call: Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Any>>?,
                        errorInfo: ErrorInfo<ApiEnvelope<Any>>
                    ) {
                        PageCallRegistry.removeCall(pageRequest.name)
                        // Both trackers are stopped on failure as well, so none stays open.
                        PerfTrackers.stopTraceForFailure(errorInfo, v4PerfHomeTracker)
                        PerfTrackers.stopTraceForFailure(errorInfo, traceTracker)
                        recordPageTrace(pageLoadTimer, pageRequest.name, pageRequest.state?.quantity, errorInfo.errorCode)

                        val errorResponse = ErrorResponse()
                        errorResponse.errorCode = errorInfo.errorCode
                        errorResponse.errorMessage = errorInfo.message
                        // The error body is filled only when the failure carries an envelope.
                        // Otherwise only the code and message are set.
                        if (errorInfo.envelope != null) {
                            errorResponse.errorBody = errorInfo.envelope.response.toString()
                        }
                        continuation.resume(CachedPageResult.DataProviderFailure(errorResponse))
                    }

                    // Intermediate updates are ignored and never resume the continuation.
                    override fun performUpdate(apiResponse: Response<ApiEnvelope<JsonObject>>?) {
                        //No-Op
                    }
                })
            }
            emit(finalResult)
        }
    }

    /**
     * Main entry point for fetching page data.
     * 
     * ## Execution Flow:
     * 1. **Fast Path**: Check Local DB.
     *    - If found, TTL is not zero and `forceNetwork` is false -> Emit cached response.
     * 2. **Prefetch Path**: Check Network Cache (Prefetch).
     *    - If a response is found -> Emit it and clear the prefetch entry.
     * 3. **Refresh Path**:
     *    - If both caches expired OR `forceNetwork` is true -> Fetch from Network.
     *
     * ## TTL Selection:
     * - **useBackTTL = true**: Uses `backTTL` (back navigation)
     * - **useBackTTL = false**: Uses `pageTTL` (normal navigation)
     *
     * @param pageUrl URL/key of the page to fetch
     * @param forceNetwork If true, fetches from network even if cache is valid
     * @param useBackTTL If true, uses backTTL; if false, uses pageTTL
     * @return Flow emitting cached, network or failure results
     */
    fun fetchPageData(
        pageUrl: String,
        forceNetwork: Boolean,
        useBackTTL: Boolean
    ): Flow<CachedPageResult> {
        return flow {
            val traceTracker = loadTraceManager.getLoadTraceTracker(pageUrl)
            traceTracker?.addPageMeta(pageUrl, 0, null, null, 
                loadTraceScreenName)

            // 1. Fetch from Local Database
            val localCache = fetchPageFromDB(pageUrl)

            // 2. Determine TTL from the cached screen data
            val forceInvalidate = localCache?.screenData?.forceInvalidate?.let { it != 0L } ?: false
            // backTTL is chosen for back navigation and pageTTL otherwise. There is no TTL when
            // nothing is cached.
            val selectedTtl = if (localCache != null) selectTtl(localCache.screenData, useBackTTL) else null
            // Only a TTL of exactly 0 counts as a forced fetch. A missing cache gives a null TTL,
            // which does not. The flag is also passed on to createPageRequest.
            val isForceFetch = selectedTtl == 0L

            // 3. Check if Local Cache is Valid using shared TTL
            val isPageCacheInvalid =
                forceInvalidate || mapiRequestUtils.hasExpired(
                    selectedTtl,
                    localCache?.screenData?.lastUpdatedTime
                )

            // Emit Local Cache immediately unless its TTL is zero or forceNetwork is set
            if (localCache != null && !isForceFetch && !forceNetwork) {
                traceTracker?.updateDataSource("cache")
                emit(CachedPageResult.CachedResponseSuccess(localCache))
            }

            // 4. Fetch from Prefetch Cache (Background Check)
            val prefetchCache = fetchPageFromNetworkCache(pageUrl)

            // 4. Check if Prefetch Cache is Valid
            val isPrefetchCacheInvalid =
                mapiRequestUtils.hasExpired(prefetchCache?.pageTTL, prefetchCache?.lastUpdatedTime)

            // If a prefetched response exists, emit it as Network Result and clear it
            if (prefetchCache?.pageResponse != null) {
                val deserializedResponse = serializer
                    .deserializeJsonObject(prefetchCache.pageResponse)
                deserializedResponse?.let { emit(CachedPageResult.NetworkResponseSuccess(it)) }
                clearPrefetchedPage(pageUrl)
            }

            // 5. Fetch from Network when both caches expired or the network is forced
            if (
                (isPageCacheInvalid && isPrefetchCacheInvalid) || forceNetwork) {
                // The source is set again here, after "cache" or "networkPrefetch" was set
                // earlier, to show that a network fetch followed.
                val networkDataSource = if (localCache != null) "network+cache" else "network"
                traceTracker?.updateDataSource(networkDataSource)
                val pageRequest = mapiRequestUtils.createPageRequest(
                    pageUrl, isForceFetch, networkConfig, localCache
                )
                // Network results are forwarded into this flow, so one collector can receive up to
                // three emissions: cache, prefetch and network.
                fetchPageFromNetwork(pageRequest).collect { emit(it) }
            }
        }
    }

    /**
     * Fetches paginated data for the specified URL.
     *
     * @param pageUrl URL endpoint of the page
     * @param pageRequestData ReadableMap containing page request parameters
     * @return Flow of CachedPageResult
     */
    fun fetchPaginatedData(
        pageUrl: String,
        pageRequestData: ReadableMap
    ): Flow<CachedPageResult> {
        return flow {
            val pageRequest = mapiRequestUtils.createPaginationRequest(pageUrl, pageRequestData, networkConfig)
            // If no pagination request can be built, the flow completes without emitting anything.
            pageRequest?.let { fetchPageFromNetwork(it).collect { emit(it) } }
        }
    }

    /**
     * Builder class for ReactDataProvider.
     */
    data class Builder(
        var context: Context? = null,
        var reactDBHelper: ReactDBHelper? = null,
        var serializer: Serializer? = null,
        var dgEventsController: DGEventsController? = null,
        var networkConfig: NetworkConfig? = null,
        var loadTraceScreenName: String? = null
    ) {
        fun setContext(context: Context) = apply { this.context = context }

        fun setDBHelper(dbHelper: ReactDBHelper) = apply { this.reactDBHelper = dbHelper }

        fun setSerializer(serializer: Serializer) = apply { this.serializer = serializer }

        fun setDGEventsController(dgEventsController: DGEventsController) = apply {
            this.dgEventsController = dgEventsController
        }

        fun setNetworkConfig(networkConfig: NetworkConfig) = apply {
            this.networkConfig = networkConfig
        }

        fun setLoadTraceScreenName(loadTraceScreenName: String?) = apply {
            this.loadTraceScreenName = loadTraceScreenName
        }

        fun build(): ReactDataProvider {
            // Any unset dependency falls back to the application context or a shared instance. The
            // screen name alone may stay null.
            return ReactDataProvider(
                context ?: FlipkartApplication.getAppContext(),
                reactDBHelper ?: ReactDBHelper.getInstance(),
                serializer ?: JsonUtils2.getSerializer(FlipkartApplication.getAppContext()),
                dgEventsController ?: DGEventsController.getInstance(),
                networkConfig ?: NetworkConfig(),
                loadTraceScreenName
            )
        }
    }
}
