/*
 * Starts a page fetch as soon as the object is built and holds the outcome until a listener
 * attaches. The enqueued callback passes each event to the registered callback when there is one.
 * Otherwise it saves the call, response or error in the fields, and registerCallback replays them
 * later.
 */
package app.pagefetch

import app.cart.model.ApiEnvelope
import app.model.page2.StateWrapper
import app.page2.PageRequestBuilder
import app.page2.ReactDataProvider.NetworkConfig
import app.serialization.provider.JsonUtils2
import app.session.Call2
import com.flipkart.shopsy.init.FlipkartApplication
import retrofit2.Response
import api.ApiCallback
import com.google.gson.JsonObject
import error.ErrorInfo

class PageCall(
    private val pageRequest: StateWrapper,
    private val networkConfig: NetworkConfig,
) {
    /**
     * Set only while no callback is registered. registerCallback replays only when this is
     * non-null, so a response saved by performUpdate alone is not replayed.
     */
    private var lastCall: Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Any>>? = null
    private var lastResponse: Response<ApiEnvelope<JsonObject>>? = null
    private var lastErrorInfo: ErrorInfo<ApiEnvelope<Any>>? = null
    private var callback: ApiCallback<ApiEnvelope<JsonObject>, ApiEnvelope<Any>>? = null
    private val requestFactory =
        PageRequestBuilder(JsonUtils2.getSerializer(FlipkartApplication.getAppContext()))

    init {
        // The request runs from construction, so results may arrive before registerCallback is
        // called; the saved fields cover that gap.
        fetchPageResponse()
    }

    fun fetchPageResponse() {
        val pageCall = requestFactory.createPageFetchCall(pageRequest, networkConfig)
        pageCall.enqueue(object : ApiCallback<ApiEnvelope<JsonObject>, ApiEnvelope<Any>> {
            override fun onFailure(
                call: Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Any>>?,
                errorInfo: ErrorInfo<ApiEnvelope<Any>>,
            ) {
                // Safe-call returns Unit when a callback exists, so the run block executes only
                // when callback is null, keeping the call and error for replay.
                callback?.onFailure(call, errorInfo) ?: run {
                    lastCall = call
                    lastErrorInfo = errorInfo
                }
            }

            override fun onSuccess(
                call: Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Any>>?,
                response: Response<ApiEnvelope<JsonObject>>?,
            ) {
                callback?.onSuccess(call, response) ?: run {
                    lastCall = call
                    lastResponse = response
                }
            }

            // Without a callback this overwrites lastResponse but leaves lastCall as it was.
            override fun performUpdate(response: Response<ApiEnvelope<JsonObject>>?) {
                callback?.performUpdate(response) ?: run {
                   lastResponse = response
                }
            }
        })
    }

    /**
     * A saved response is replayed as performUpdate then onSuccess, and a saved error as
     * onFailure; both fire if both were saved. Fields are not cleared, so registering again
     * replays them again.
     */
    fun registerCallback(callback: ApiCallback<ApiEnvelope<JsonObject>, ApiEnvelope<Any>>) {
        this.callback = callback
        // Replays a result that arrived before a callback was registered.
        lastCall?.let { call ->
            lastResponse?.let {
                callback.performUpdate(it)
                callback.onSuccess(call, it)
            }
            lastErrorInfo?.let { callback.onFailure(call, it) }
        }
    }
}
