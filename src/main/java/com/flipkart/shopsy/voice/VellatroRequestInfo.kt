/*
 * Shared singleton that remembers, per screen name, the last page request and the conversation id
 * current when it was stored, plus the most recent endpoint. setPageRequestAndEndpoint writes all
 * three, and the getters read them back by screen name. headers builds a fresh JSON header map on
 * each read.
 */
package com.flipkart.shopsy.voice

import com.flipkart.android.voice.s2tlibrary.common.AssistPayloadManager
import com.flipkart.shopsy.init.FlipkartApplication
import com.google.gson.GsonBuilder
import app.interceptor.RequestHeaderInterceptor
import varys.metadata.AppVersionInfo
import okhttp3.Request
import app.model.page2.StateWrapper
import app.serialization.provider.JsonUtils2

class VellatroRequestInfo {
    /**
     * The getter turns null into "", so readers never see null.
     */
    var context: String? = null
        get() = if (field != null) field else ""

    /**
     * The setter is private, so only setPageRequestAndEndpoint changes it. The last call wins
     * across all screens.
     */
    var endpoint: String? = null
        get() = if (field != null) field else ""
        private set

    /**
     * Keyed by screen name; storing again for the same screen overwrites.
     */
    private val pageRequests = HashMap<String, StateWrapper?>()
    private val conversationIdMap = HashMap<String, String?>()

    /**
     * Headers of a default MAPI request plus the layout version, as JSON.
     */
    val headers: String
        get() {
            // Rebuilt on every access. The interceptor fills the map with the headers it would add
            // to a request for the default MAPI URL.
            val requestHeaderInterceptor = RequestHeaderInterceptor(
                FlipkartApplication.getSessionStorage(), FlipkartApplication.isReleaseBuild, null
            )
            val headers = HashMap<String, String>()
            val request: Request =
                Request.Builder().url(FlipkartApplication.getMAPIServiceHelper().defaultUrl).build()
            requestHeaderInterceptor.addHeaders(request, headers)
            val gson = GsonBuilder().enableComplexMapKeySerialization().create()

            val appVersionInfo: AppVersionInfo = AppVersionInfo().apply { appVersion = "910000"; frameworkVersion = "1.0" }
            // Replaces any X-Layout-Version the interceptor already put, since HashMap.put
            // overwrites.
            headers.put("X-Layout-Version",
                JsonUtils2.getSerializer(FlipkartApplication.getAppContext()).serialize(appVersionInfo))

            return gson.toJson(headers)
        }

    fun getConversationId(screenName: String): String? {
        return conversationIdMap[screenName]
    }

    fun getPageRequestString(screenName: String): String? {
        val page = pageRequests[screenName]
        return if (page != null)
            JsonUtils2.getSerializer(FlipkartApplication.getAppContext())
                .serializePageRequest(page)
        else null
    }

    fun setPageRequestAndEndpoint(
        endpoint: String,
        screenName: String,
        pageRequest: StateWrapper
    ) {
        pageRequests[screenName] = pageRequest
        // The id is taken when the request is stored, not when it is read.
        conversationIdMap[screenName] = AssistPayloadManager.getConversationId()
        this.endpoint = endpoint
    }

    companion object {
        private var vellatroRequestInfo: VellatroRequestInfo? = null

        /**
         * Synchronized so concurrent first calls still create a single instance.
         */
        @Synchronized
        fun getInstance(): VellatroRequestInfo {
            if (vellatroRequestInfo == null)
                vellatroRequestInfo = VellatroRequestInfo()
            return vellatroRequestInfo as VellatroRequestInfo
        }
    }
}
