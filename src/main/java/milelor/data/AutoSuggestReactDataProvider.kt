/*
 * Produces a flow of auto-suggest page states for a page URL. It may first emit a fresh cached
 * page read from the local database, then emits the result of a network request. fetchPageData
 * parses the marketplace string and the "q" query parameter and decides whether the cache may be
 * read. It then builds an OrderInfo request through buildPageRequest and forwards whatever
 * fetchPageFromNetwork emits, which wraps the callback-based call in suspendCoroutine. The
 * database read and the network call both report timings to the load-trace tracker registered for
 * that URL, and instances are created only through Builder.
 */
package milelor.data

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import abtest.AbEventTracker
import app.cart.model.ApiEnvelope
import api.ApiCallback
import error.ErrorInfo
import app.network.request.ErrorResponse
import app.pagestate.CachedPageResponse
import app.payload.RequestPayload
import app.perf.PageLoadEvent
import app.perf.PerfTrackers
import app.galdedor.db.ReactDBHelper
import app.session.Call2
import com.flipkart.android.configmodel.FeatureFlag
import com.flipkart.shopsy.customwidget.ActionRouter
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.gson.Serializer
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.init.PageLoadTraceManager
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryStore
import com.flipkart.shopsy.milelor.models.AutoSuggestDataProviderState
import com.flipkart.shopsy.milelor.models.AutoSuggestResponseWithHistory
import vellatro.VellatroHelper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.order.OrderInfo
import app.model.page2.BaseModel
import retrofit2.Response

/**
 * Instances come only from Builder, because the constructor is private.
 */
class AutoSuggestReactDataProvider private constructor(
    private val appContext: Context,
    private val dbHelper: ReactDBHelper,
    dgEventsController: DGEventsController,
    screenName: String?
){

    /**
     * Sent as the screen name in every page meta this provider adds to a trace tracker.
     */
    private val screenName: String? = screenName
    /**
     * The cast throws ClassCastException unless appContext is a FlipkartApplication, so a Builder
     * given any other Context fails on construction.
     */
    private val loadTraceManager: PageLoadTraceManager = (appContext as FlipkartApplication).loadTraceV4TrackerManager

    private fun callAutoSuggestV4(pageRequest: OrderInfo): Call2<ApiEnvelope<RequestPayload>, ApiEnvelope<Any?>> {
        // Only creates the call; nothing is sent until fetchPageFromNetwork enqueues it.
        return FlipkartApplication.getMAPIHttpService().getAutoSuggestV4(pageRequest)
    }

    /**
     * Turns the parsed query into the request body. isPaid carries the no-cache flag, which is
     * true if either the A/B value (defaulting to config) or the separate config switch is on. A
     * null orderId is sent as an empty string.
     */
    private fun buildPageRequest(orderId: String?, orderType: String?, sellerName: String?): OrderInfo {
        val isAutoSuggestNoCacheEnabled =
            AbEventTracker.getBooleanOrDefault(
                FeatureFlag.isRnAutosuggestV2Enabled,
                FlipkartApplication.getConfigManager().isRnAutosuggestV2Enabled
            ) ||
                    FlipkartApplication.getConfigManager().isAutoSuggestNoCacheEnabled

        val autoSuggestQuery = OrderInfo()
        autoSuggestQuery.orderId = orderId ?: ""
        autoSuggestQuery.orderType = orderType
        autoSuggestQuery.timestamp = System.currentTimeMillis()
        autoSuggestQuery.itemIds = AutoSuggestHistoryStore.getSupportedAutoSuggestTypes()
        autoSuggestQuery.status = ActionRouter.getCurrentContext()
        autoSuggestQuery.isPaid = isAutoSuggestNoCacheEnabled
        // History is chosen per marketplace, which is derived from orderType and sellerName
        // together.
        autoSuggestQuery.items =
            AutoSuggestHistoryStore.getHistoryListForMarketPlace(
                AutoSuggestHistoryStore.getBuMarketplace(
                    orderType,
                    sellerName
                )
            )
        autoSuggestQuery.sellerId = AutoSuggestHistoryStore.getImpressionID(orderId)
        // When sellerName is null, OrderInfo keeps whatever default it has.
        sellerName?.let { autoSuggestQuery.sellerName = it}

        return autoSuggestQuery
    }

    /**
     * Times the database read under "OVERALL_DB_TIME" and attaches the timing only if a tracker
     * exists for this URL. A missing row comes back as null.
     */
    private suspend fun fetchPageFromDB(pageUrl: String): CachedPageResponse? {
        val dbTrace = PageLoadEvent.TraceTimer("OVERALL_DB_TIME")
        dbTrace.startTrace()
        val response = dbHelper.getPageResponseInTransaction(pageUrl)
        dbTrace.stopTrace()
        val traceTracker = loadTraceManager.getLoadTraceTracker(pageUrl)
        if (traceTracker != null) {
            traceTracker.addDistributedTrace(dbTrace)
        }
        return response
    }

    /**
     * A missing TTL or timestamp counts as stale. For example, with an update 1000 ms ago, a TTL
     * of 500 is stale and a TTL of 2000 is fresh. An age exactly equal to the TTL is still fresh,
     * because the test is strict.
     */
    private fun isPageStale(pageTTL: Long?, lastUpdatedTime: Long?): Boolean {
        return pageTTL == null || lastUpdatedTime == null ||
                System.currentTimeMillis() - lastUpdatedTime > pageTTL
    }

    internal fun finishNetworkTrace(
        networkTrace: PageLoadEvent.TraceTimer,
        pageUrl: String,
        dataSource: Int?,
        responseCode: Int?
    ) {
        // The timer is stopped in every case, even when nothing is recorded afterwards.
        networkTrace.stopTrace()

        // Only data sources 0 and 1 are recorded, and a null source is skipped. The network path
        // always passes 1.
        if (dataSource != null && dataSource <= 1) {
            val traceTracker = loadTraceManager.getLoadTraceTracker(pageUrl)
            traceTracker?.addSubTrace(networkTrace)
            traceTracker?.addPageMeta(
                pageUrl,
                dataSource,
                responseCode,
                null,
                screenName
            )
        }
    }

    /**
     * This is a cold flow, so each collection creates and enqueues a new call and then emits
     * exactly one state.
     */
    internal fun fetchPageFromNetwork(pageUrl: String, pageRequest: OrderInfo): Flow<AutoSuggestDataProviderState> = flow {
        val afc = callAutoSuggestV4(pageRequest)
        // The perf tracker is started before enqueueing, and each callback stops it with that
        // callback's outcome.
        val perfTracker = PerfTrackers().startAndGetPerfTracker(pageUrl, 1,
            FlipkartApplication.getRequestQueueHelper().averageNetworkSpeed.toLong()
        )
        val networkTrace = PageLoadEvent.TraceTimer("network")
        networkTrace.startTrace()

        // The flow suspends here until a callback resumes it. A continuation may be resumed only
        // once, which is why onSuccess guards its fallback resume.
        val res = suspendCoroutine { cont ->
            afc.enqueue(object : ApiCallback<ApiEnvelope<RequestPayload>, ApiEnvelope<Any?>> {
                override fun onFailure(afc: Call2<ApiEnvelope<RequestPayload>, ApiEnvelope<Any?>>?, errorInfo: ErrorInfo<ApiEnvelope<Any?>>) {
                    PerfTrackers.stopTraceForFailure(errorInfo, perfTracker)
                    finishNetworkTrace(networkTrace, pageUrl, 1, errorInfo.errorCode)
                    val defaultErrorResponse = ErrorResponse()
                    defaultErrorResponse.errorCode = errorInfo.errorCode
                    defaultErrorResponse.errorMessage = errorInfo.message
                    // The error body is filled only when the server returned an envelope.
                    // Otherwise only the code and message are kept.
                    if (errorInfo.envelope != null) {
                        errorInfo.envelope?.response.toString()
                            .also { defaultErrorResponse.errorBody = it }
                    }
                    cont.resume(
                        AutoSuggestDataProviderState.DataProviderFailure(defaultErrorResponse)
                    )
                }

                override fun onSuccess(afc: Call2<ApiEnvelope<RequestPayload>, ApiEnvelope<Any?>>?, result2: Response<ApiEnvelope<RequestPayload>>?) {
                    PerfTrackers.stopTraceForSuccess(result2, perfTracker)
                    finishNetworkTrace(networkTrace, pageUrl, 1, result2?.code())
                    var hasValidData = false
                    // Success requires both a body and a non-null response inside it. The result
                    // carries an empty history list.
                    result2?.body()?.response?.let { data ->
                        val reactResponse = AutoSuggestResponseWithHistory(data, emptyList())
                        cont.resume(
                            AutoSuggestDataProviderState.NetworkResponseSuccess(
                                reactResponse
                            )
                        )
                        hasValidData = true
                    }
                    // A null body or an empty payload becomes a failure with a blank
                    // ErrorResponse, so the flow never hangs waiting for a resume.
                    if (!hasValidData) {
                        cont.resume(AutoSuggestDataProviderState.DataProviderFailure(ErrorResponse()))
                    }
                }

                // Passes the body's vellatro part to VellatroHelper and does not resume the
                // coroutine.
                override fun performUpdate(result2: Response<ApiEnvelope<RequestPayload>>?) {
                    val responseFailVellatro = result2?.body()?.vellatro
                    VellatroHelper.processVellatroResponse(appContext, responseFailVellatro)
                }
            })
        }
        emit(res)
    }


    /**
     * Collectors may receive two states: a cached page first, then the network result.
     */
    fun fetchPageData(pageUrl: String, marketplaceData: String, sendPageHeader: Boolean, isPrefetch: Boolean): Flow<AutoSuggestDataProviderState> =
        flow {
        val traceTracker = loadTraceManager.getLoadTraceTracker(pageUrl)
        // Records the page with data source 0 and no response code before any lookup happens.
        traceTracker?.addPageMeta(
            pageUrl,
            0,
            null,
            null,
            screenName
        )
        traceTracker?.updateDataSource("network")
        val uri = Uri.parse(pageUrl)
        // An empty marketplace string falls back to "FLIPKART" when there is no "_" part.
        val getInfo = marketplaceData.ifEmpty {
            "FLIPKART"
        }
        var sellerName: String? = null
        // marketplaceData may hold the marketplace and a second part separated by "_"
        val userMarketSegment = if (marketplaceData.contains("_"))
            marketplaceData.split("_").toTypedArray() else null
        if (userMarketSegment != null) {
            sellerName = userMarketSegment[1]
        }
        // For example, "GROCERY_abc" yields orderType "GROCERY" and sellerName "abc", while
        // "GROCERY" alone yields orderType "GROCERY" and no seller. Kotlin's split keeps empty
        // pieces, so "X_" yields sellerName "".
        val orderType = userMarketSegment?.get(0) ?: getInfo

        // This is null when the URL has no "q" parameter, which counts as an empty query below.
        val orderId = uri.getQueryParameter("q")
        // The cached page is only used for an empty query
        val autoSuggestNoCacheEnabled = isPrefetch ||
                (!AbEventTracker.getBooleanOrDefault(
                    FeatureFlag.enableASZPCaching,
                    FlipkartApplication.getConfigManager().enableASZPCaching())) ||
                !TextUtils.isEmpty(orderId)

        // Besides needing an empty query, the cache is skipped for prefetches and when ASZP
        // caching is switched off.
        if (!autoSuggestNoCacheEnabled) {
            // The cache key adds a marketplace parameter, so each marketplace has its own cached
            // entry.
            val composedPageUrl = uri.buildUpon().appendQueryParameter(
                "marketplace",
                orderType
            ).toString()
            val cachedJson = fetchPageFromDB(composedPageUrl)
            if (cachedJson != null) {
                val pageTTL = cachedJson.screenData.pageTTL
                // A TTL of 0 means the page is never served from cache. Even on a hit, the network
                // request below still runs.
                if (pageTTL != 0L &&
                    !isPageStale(
                        pageTTL,
                        cachedJson.screenData.lastUpdatedTime
                    )) {
                    emit(
                        AutoSuggestDataProviderState.CachedResponseSuccess(cachedJson)
                    )
                }
            }
        }

        // The network call happens on every path, whether or not a cached page was emitted.
        val postQue = buildPageRequest(orderId, orderType, sellerName)
        fetchPageFromNetwork(pageUrl, postQue).collect { emit(it) }
        }

    /**
     * Each setter returns the same Builder so calls can be chained. dbHelper is set only through
     * the constructor or the property itself.
     */
    data class Builder(
        var dbHelper: ReactDBHelper? = null,
        var context: Context? = null,
        var serializer: Serializer? = null,
        var dgEventsController: DGEventsController? = null,
        var networkConfig: NetworkConfig? = null,
        var loadTraceScreenName: String? = null
    ) {
        fun setContext(context: Context): Builder {
            this.context = context
            return this
        }

        fun setDGEventsController(dgEventsController: DGEventsController): Builder {
            this.dgEventsController = dgEventsController
            return this
        }

        fun setSerializer(serializer: Serializer): Builder {
            this.serializer = serializer
            return this
        }

        fun setNetworkConfig(networkConfig: NetworkConfig): Builder {
            this.networkConfig = networkConfig
            return this
        }

        fun setLoadTraceScreenName(loadTraceScreenName: String?): Builder {
            this.loadTraceScreenName = loadTraceScreenName
            return this
        }

        /**
         * Null context, DG controller and DB helper are replaced with the app-level instances.
         */
        fun build(): AutoSuggestReactDataProvider {
            val defaultContext = context ?: FlipkartApplication.getAppContext()
            val defaultDGEventsController = dgEventsController ?: DGEventsController.getInstance()
            val defaultDbHelper = dbHelper ?: ReactDBHelper.getInstance()
            return AutoSuggestReactDataProvider(
                defaultContext,
                defaultDbHelper,
                defaultDGEventsController,
                loadTraceScreenName
            )
        }
    }

    data class NetworkConfig(
        val isSecureFetch: Boolean = false,
        val hostName: String? = null,
        val basePath: String? = null,
        val requestContext: BaseModel? = null
    )

}
