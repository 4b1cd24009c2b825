/*
 * Fills a local store with page responses ahead of use. prefetchPages runs on a background
 * coroutine and walks the given URLs in order. prefetchPage skips any URL that already has a
 * stored page response or prefetched screen. Otherwise makeNetworkCall builds a page request and
 * turns the callback-based Call2 into one emitted CachedPageResult. Successes are written as a
 * PrefetchedScreen with their TTL and fetch time, while failures are only logged. Each new
 * prefetchPages call cancels the run still in progress.
 */
package com.flipkart.shopsy.reactnative.nativemodules

import android.content.Context
import app.cart.model.ApiEnvelope
import app.crash.CrashLogger
import app.database.PrefetchedScreen
import app.network.request.ErrorResponse
import app.page2.PageRequestBuilder
import app.page2.ReactDataProvider
import app.pagestate.CachedPageResult
import app.galdedor.db.ReactDBHelper
import app.serialization.provider.JsonUtils2
import app.session.Call2
import api.ApiCallback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule
import com.flipkart.shopsy.init.FlipkartApplication
import com.google.gson.Gson
import com.google.gson.JsonObject
import error.ErrorInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class PrefetchModule(context: ReactApplicationContext?, androidContext: Context?) : BaseNativeModule(context, androidContext, "PrefetchManagerBridge") {

    /**
     * Holds the latest run so that the next prefetchPages call can cancel it. It is replaced on
     * every call and never cleared.
     */
    private var currentPrefetchRoutine : Job? = null
    internal val mapiRequestUtils: PageRequestBuilder = PageRequestBuilder(JsonUtils2.getSerializer(FlipkartApplication.getAppContext()))
    private val networkConfig: ReactDataProvider.NetworkConfig = ReactDataProvider.NetworkConfig()
    internal val gson: Gson = JsonUtils2.getSerializer(FlipkartApplication.getAppContext()).gson

    /**
     * Builds the extra values attached to the crash log message when a prefetch fails, keyed
     * errorMessage and httpStatusCode.
     */
    fun getErrorValues(errorInfo: ErrorResponse): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["errorMessage"] = errorInfo.errorMessage
        map["httpStatusCode"] = errorInfo.errorCode
        return map
    }

    /**
     * This is a cold flow. Nothing is requested until it is collected, and each collection sends a
     * fresh request and emits one result once a callback fires.
     */
    suspend fun makeNetworkCall(pageUrl : String) : Flow<CachedPageResult> = flow {
        val request = mapiRequestUtils.createPageRequest(pageUrl,true,networkConfig)
        val call: Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Any>> = mapiRequestUtils.createPageFetchCall(request,networkConfig)
        // suspendCoroutine parks the collector until a callback resumes it. A continuation may be
        // resumed only once, so each callback path calls resume exactly once.
        emit(suspendCoroutine { continuation ->
            call.enqueue(object :ApiCallback<ApiEnvelope<JsonObject>,ApiEnvelope<Any>>{
                override fun onFailure(c: Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Any>>?, errorInfo: ErrorInfo<ApiEnvelope<Any>>) {
                    val errorResponse = ErrorResponse().apply {
                        errorCode = errorInfo.errorCode
                        errorMessage = errorInfo.message
                        // When the error envelope is present, its response is kept as text in
                        // errorBody.
                        errorInfo.envelope?.let { errorBody = it.response.toString() }
                    }
                    continuation.resume(CachedPageResult.DataProviderFailure(errorResponse))
                }

                // Left empty, so anything delivered through this callback never reaches the flow.
                override fun performUpdate(result: retrofit2.Response<ApiEnvelope<JsonObject>>?) {

                }

                override fun onSuccess(c: Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Any>>?, result: retrofit2.Response<ApiEnvelope<JsonObject>>?) {
                    // A response with no body, or a body with no response field, becomes a failure
                    // carrying an empty ErrorResponse. It is then logged rather than written.
                    result?.body()?.response?.let {
                        continuation.resume(CachedPageResult.NetworkResponseSuccess(it))
                    } ?: continuation.resume(CachedPageResult.DataProviderFailure(ErrorResponse()))
                }
            })
        })
    }

    suspend fun prefetchPage(pageUrl : String){
        val pageResponse = ReactDBHelper.getInstance().getPageResponse(pageUrl)
        val prefetchedScreen = ReactDBHelper.getInstance().readPrefetchedResponse(pageUrl)

        // Example: a URL already held through getPageResponse, or prefetched earlier, is not
        // fetched again. No TTL check is made on either record.
        if ( pageResponse != null || prefetchedScreen != null) return //block this method if cachedata exists for a url in our db

        val resultFlow = makeNetworkCall(pageUrl)

        resultFlow.collect{
            if(it is CachedPageResult.NetworkResponseSuccess){
                // Stores the URL, the TTL taken from the response, the current time as the fetch
                // time, and the response serialised to JSON.
                val screen = PrefetchedScreen(pageUrl,mapiRequestUtils.getPageTTL(it.response),System.currentTimeMillis(),gson.toJson(it.response))
                ReactDBHelper.getInstance().writePrefetchedResponse(screen)
            }else if(it is CachedPageResult.DataProviderFailure){
                // Failures are neither retried nor stored, so the same URL is tried again on the
                // next prefetchPages call.
                CrashLogger.logMessage("Prefetch failed for $pageUrl",getErrorValues(it.errorInfo))
            }

        }
    }

    fun prefetchPages(pageUrls: ReadableArray, promise: Promise) {
        // The cancelled run stops before reaching its promise.resolve, so the earlier caller's
        // promise is left unresolved.
        currentPrefetchRoutine?.cancel()
        // A new scope on Dispatchers.Default is created for each call, so the work is not bound to
        // any lifecycle.
        currentPrefetchRoutine =   CoroutineScope(Dispatchers.Default).launch {
            for(index in 0 until pageUrls.size()){
                // URLs are fetched one after another, not in parallel, and null entries are
                // skipped.
                pageUrls.getString(index)?.let { prefetchPage(it) }
            }
            promise.resolve(true)
        }

    }
}
