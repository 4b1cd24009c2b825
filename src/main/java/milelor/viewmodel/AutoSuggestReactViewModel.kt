/*
 * Turns auto-suggest page data into React Native maps and publishes them to observers as page-load
 * states. A fetch builds a data provider from the shared builder and collects its state flow on a
 * background dispatcher. Each network, cached or failure state is converted into a WritableMap
 * carrying pageURI, responseType and either pageResponse JSON or errorData. The map is posted as
 * PageLoadSuccess or PageLoadError. changeUri can set the builder's network config from navigation
 * extras before a fetch, and starting a new fetch cancels the previous one.
 */
package milelor.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.model.NavigationData
import app.config.RNUtilities
import app.crash.CrashLogger
import app.database.ScreenRecord
import app.database.WidgetRecord
import app.model.page2.BaseModel
import app.network.request.ErrorResponse
import app.pagestate.CachedPageResponse
import app.pagestate.PageLoadResult
import app.pagestate.PageLoadResult.PageLoadError
import app.pagestate.PageLoadResult.PageLoadIdle
import app.pagestate.PageLoadResult.PageLoadSuccess
import app.pagestate.ReactState
import app.perf.PageLoadEvent
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.milelor.models.AutoSuggestDataProviderState
import com.flipkart.shopsy.milelor.models.AutoSuggestResponseWithHistory
import com.flipkart.shopsy.galdedor.utils.ErrorType
import com.flipkart.shopsy.galdedor.utils.ResponseType
import com.flipkart.shopsy.utils.NetworkUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import milelor.data.AutoSuggestReactDataProvider

/**
 * ViewModel managing the page state of the React auto-suggest screen.
 */
class AutoSuggestReactViewModel(
    pageUrl: String,
    val marketPlace: String,
    screenName: String?,
    val context: Context,
    private var dataProviderBuilder: AutoSuggestReactDataProvider.Builder,
    private val gson: Gson
) : ViewModel() {

    /**
     * Read inside the fetch coroutine and again when each response map is built, so a change made
     * while a fetch runs shows up in the pageURI of later emissions.
     */
    var pageUrl: String = pageUrl
    var screenName: String? = screenName
    /**
     * Holds the most recent fetch so the next fetch can cancel it; only the latest fetch keeps
     * collecting provider states.
     */
    private var fetchJob: Job? = null

    /**
     * Starts as PageLoadIdle and is updated with postValue, because emissions come from a
     * Dispatchers.Default coroutine rather than the main thread.
     */
    val viewModelState: MutableLiveData<PageLoadResult> by lazy {
        MutableLiveData<PageLoadResult>(PageLoadIdle)
    }

    /**
     * Both flags start false.
     */
    val reactReady: MutableLiveData<ReactState> =
        MutableLiveData<ReactState>(
            ReactState(
                reactReady = false,
                pageMounted = false
            )
        )

    fun fetchPageData(paginated: Boolean) {
        fetchAndHandlePageData(reload = false, paginated = paginated)
    }

    fun reloadPage() {
        fetchAndHandlePageData(reload = true, paginated = false)
    }

    fun updatePageUrl(pageUrl: String) {
        this.pageUrl = pageUrl
    }


    /**
     * Passes the field builder, so any network config set here is used by the build() in the fetch
     * that follows.
     */
    fun changeUri(
        pageUrl: String,
        navigationData: NavigationData?,
        baseModel: BaseModel?) {

        changeUri(pageUrl, dataProviderBuilder, navigationData, baseModel)
    }

    internal fun changeUri(pageUrl: String,
                           dataProviderBuilder: AutoSuggestReactDataProvider.Builder,
                           navigationData: NavigationData?,
                           baseModel: BaseModel?
                           ) {
        this.pageUrl = pageUrl
        // configure secured network config
        val dataMap = navigationData?.extras
        // With no extras the builder keeps whatever network config it already had.
        if (dataMap != null) {
            // A missing or non-Boolean useSecureFetch value counts as false.
            val useSecureFetch = (dataMap["useSecureFetch"] as? Boolean) ?: false
            val hostName = dataMap["hostName"]
            val basePath = dataMap["basePath"]
            // Host and base path are used only when both are Strings; if either is missing, the
            // config carries just the secure flag and request context.
            if (hostName is String && basePath is String) {
                dataProviderBuilder.setNetworkConfig(
                    AutoSuggestReactDataProvider.NetworkConfig(
                        isSecureFetch = useSecureFetch,
                        hostName = hostName,
                        basePath = basePath,
                        requestContext = baseModel
                    )
                )
            } else {
                dataProviderBuilder.setNetworkConfig(
                    AutoSuggestReactDataProvider.NetworkConfig(
                        isSecureFetch = useSecureFetch,
                        requestContext = baseModel
                    )
                )
            }
        }
        // Starts a non-reload, non-paginated fetch for the new URL.
        this.fetchAndHandlePageData(false)
    }

    /** Fetch and handle data from the data provider */
    internal fun fetchAndHandlePageData(reload: Boolean, paginated: Boolean = false) {

        // cancel any previous pending job
        fetchJob?.cancel()
        // A new provider is built for every fetch, so builder config changes take effect from the
        // next fetch on.
        fetchJob = viewModelScope.launch(Dispatchers.Default) {
            val autoSuggestDataProvider = dataProviderBuilder.build()
            // fetch page data using data provider and collect the state flow
            autoSuggestDataProvider.fetchPageData(pageUrl, marketPlace, reload, paginated).collect { state ->
                when {
                    // Only in paginated mode are network successes and failures tagged PAGINATED.
                    // A cached state still goes through handleProviderState and is tagged CACHED.
                    paginated && state is AutoSuggestDataProviderState.NetworkResponseSuccess ->
                        emitNetworkResponse(state.response, paginated)
                    paginated && state is AutoSuggestDataProviderState.DataProviderFailure ->
                        emitError(state.errorInfo, paginated)
                    else -> handleProviderState(state)
                }
            }
        }
    }

    fun fetchNext(pageRequestData: ReadableMap) {
        // TODO: to be implemented
    }

    /** Handle state emitted by AutoSuggestReactDataProvider */
    private suspend fun handleProviderState(state: AutoSuggestDataProviderState) {
        when (state) {
            is AutoSuggestDataProviderState.NetworkResponseSuccess -> emitNetworkResponse(state.response)
            is AutoSuggestDataProviderState.CachedResponseSuccess -> emitCachedResponse(state.response)
            is AutoSuggestDataProviderState.DataProviderFailure -> emitError(state.errorInfo)
        }
    }

    /** Emits error visualised to the platform */
    internal suspend fun emitError(errorInfo: ErrorResponse, paginated: Boolean = false) {
        // When React Native isn't loaded, no map can be made, so nothing is posted and the state
        // stays as it was.
        val responseMap = createWritableMap() ?: return
        val type = if (paginated)
            ResponseType.PAGINATED.type
        else
            ResponseType.NETWORK.type

        responseMap.putString("pageURI", pageUrl)
        responseMap.putInt("responseType", type)

        val errorMap = createWritableMap() ?: return
        // The error is classed by current connectivity, not by the response. With the network up,
        // an HTTP 500 reports SERVER; with it down, the same failure reports NETWORK.
        errorMap.putString(
            "errorType",
            if (NetworkUtils.isNetworkAvailable(context))
                ErrorType.SERVER.type
            else
                ErrorType.NETWORK.type
        )
        // The provider's error code is passed through as httpStatusCode unchanged.
        errorMap.putInt("httpStatusCode", errorInfo.errorCode)

        errorMap.putString("errorMessage", errorInfo.errorMessage)
        errorMap.putString("errorResponse", errorInfo.errorBody)

        responseMap.putMap("errorData", errorMap)

        viewModelState.postValue(PageLoadError(responseMap))
        CrashLogger.logMessage("Emitted error response")
    }

    /**
     * Emits network-fetched responses visualised to the platform
     */
    internal suspend fun emitNetworkResponse(response: AutoSuggestResponseWithHistory, paginated: Boolean = false) {
        val type = if (paginated)
            ResponseType.PAGINATED.type
        else
            ResponseType.NETWORK.type

        val message = if (paginated)
            "Emitted paginated response"
        else
            "Emitted network response"

        // Like emitError, this returns without posting when React Native isn't loaded.
        val responseMap = createWritableMap() ?: return
        responseMap.putString("pageURI", pageUrl)
        // The whole response object, history included, is serialized with the injected Gson into
        // one JSON string.
        responseMap.putString("pageResponse", gson.toJson(response))
        responseMap.putInt("responseType", type)

        viewModelState.postValue(PageLoadSuccess(responseMap))
        CrashLogger.logMessage(message)
    }

    /**
     * Emits cached responses visualised to the platform
     */
    private suspend fun emitCachedResponse(response: CachedPageResponse) {
        // The timer is started only if a load-trace tracker exists for this URL, and it is added
        // as a distributed trace after the response is posted.
        val pageMetrics = PageLoadEvent.TraceTimer("OVERALL_DB_TIME")
        val dbTracer = (context as FlipkartApplication).loadTraceV4TrackerManager.getLoadTraceTracker(pageUrl)
        dbTracer?.apply {
            pageMetrics.startTrace()
        }

        // The cached JSON has the shape {"pageData": {...}, "slots": [...]}, built from the screen
        // record and its widget records.
        val root = JsonObject().apply {
            add("pageData", buildPageData(response.screenData))
            add("slots", buildSlots(response.widgetData))
        }
        val responseMap: WritableMap? = createWritableMap()
        // If no map is available, the post is skipped but the trace is still recorded.
        responseMap?.apply {
            putInt("responseType", ResponseType.CACHED.type)
            putString("pageURI", pageUrl)
            putString("pageResponse", gson.toJson(root))
            viewModelState.postValue(PageLoadSuccess(this))
            CrashLogger.logMessage("Emitted cached response")
        }
        dbTracer?.addDistributedTrace(pageMetrics)
    }


    /**
     * Build a JSON object representing the page data from a ScreenRecord
     *
     * @param pageRecord the ScreenRecord containing page data
     * @return a JSON object representing the page data
     */
    private fun buildPageData(
        pageRecord: ScreenRecord
    ): JsonObject {
        // Record fields are copied as JSON properties, and pageData stays a string rather than
        // being parsed.
        return JsonObject().apply {
            addProperty("pageHash", pageRecord.pageHash)
            addProperty("pageData", pageRecord.pageData)
            addProperty("pageTTL", pageRecord.pageTTL)
            addProperty("backTTL", pageRecord.backTTL)
            addProperty("hardTTL", pageRecord.hardTTL)
            // The Long flags become booleans, with 0 giving false and any other value, such as 1
            // or 5, giving true. A null flag leaves the property out.
            pageRecord.pageNotChanged?.let { addProperty("pageNotChanged", it != 0L) }
            pageRecord.forceInvalidate?.let { addProperty("forceInvalidate", it != 0L) }
            // Each tag is added in order; a null tag list leaves pageTags out.
            pageRecord.pageTags?.let {
                add("pageTags", JsonArray().apply { it.forEach { tag -> add(tag) } })
            }
        }
    }

    /**
     * Build a JSON array representing the slots from a list of WidgetRecords
     *
     * @param widgetRecords the list of WidgetRecords containing slot data
     * @return a JSON array representing the slots
     */
    private fun buildSlots(
        widgetRecords: List<WidgetRecord>
    ): JsonArray {
        // Each widget becomes one {"id", "slotData"} object, in list order; an empty list gives
        // [].
        return JsonArray().apply {
            widgetRecords.forEach { widget ->
                add(
                    JsonObject().apply {
                        addProperty("id", widget.widgetId)
                        addProperty("slotData", widget.widgetData)
                    }
                )
            }
        }
    }

    /**
     * Creates a WritableMap under the React Native lock, only if [FlipkartApplication.isReactNativeLoaded] is set.
     */
    internal suspend fun createWritableMap(): WritableMap? {
        // Holding rnLock serializes the loaded check and map creation with other holders of the
        // same lock, so a map is created only while React Native is seen as loaded.
        return RNUtilities.rnLock.withLock {
            if (FlipkartApplication.isReactNativeLoaded) WritableNativeMap() else null
        }
    }

}
