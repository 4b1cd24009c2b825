/*
 * Builds the string maps sent as request parameters for the general dialog, grocery and voice
 * search calls. Every public builder starts from buildWebsocketParams, which adds two fixed
 * entries to the device and user defaults from getDefaultWebsocketParams, and then adds its own
 * keys to a copy of that map. Two cached maps are shared. The defaults cache is checked against
 * the current session number and account ID, and rebuilding it clears the derived cache so the two
 * stay in step.
 */
package voice.vellatro

import android.annotation.SuppressLint
import com.flipkart.shopsy.gson.Serializer
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.voice.VellatroRequestInfo
import device.DeviceInfo
import java.util.HashMap
import java.util.Locale

/**
 * Utility object for building request parameters for Vellatro API.
 * Handles all parameter construction for WebSocket, HTTP, Grocery, and Voice Search endpoints.
 */
object VellatroParamsBuilder {

    /**
     * Both caches fill on first use and are rebuilt when the session number or account ID changes.
     * The device ID stays as read when they were last built.
     */
    private var websocketParamsCache: Map<String, String>? = null
    private var defaultWebsocketParamsCache: Map<String, String>? = null

    private fun buildWebsocketParams(): Map<String, String> {
        // This call must come before the cache check below. If the session number or account ID
        // has changed, it clears websocketParamsCache, so the check misses and the map is rebuilt
        // from fresh defaults.
        val defaults = getDefaultWebsocketParams()
        websocketParamsCache?.let { return it }

        // Copies the defaults so the two extra entries never reach the defaults cache; only the
        // copy is cached.
        return defaults.toMutableMap().apply {
            put("tts_lang", "EN")
            put("use_websock", "true")
        }.also { websocketParamsCache = it }
    }

    /**
     * Returns default WebSocket parameters with device and user information.
     */
    fun getDefaultWebsocketParams(): Map<String, String> {
        val sn = FlipkartApplication.getSessionStorage().sn.orEmpty()
        val accountId = FlipkartApplication.getSessionManager().userAccountId ?: ""
        // A hit needs both stored values to equal the current ones. A null session number or
        // account ID is compared as an empty string, and the device ID is not rechecked.
        defaultWebsocketParamsCache?.let { if (it["sn"] == sn && it["account_id"] == accountId) return it }

        return HashMap<String, String>().apply {
            put("is_streaming", "true")
            put("device_id", DeviceInfo.getRawDeviceId().orEmpty())
            put("sn", sn)
            put("account_id", accountId)
        }.also {
            defaultWebsocketParamsCache = it
            // Drops the derived map, because it was built from the old defaults.
            websocketParamsCache = null
        }
    }

    @SuppressLint("DefaultLocale")
    /**
     * Builds HTTP parameters for General Vellatro dialog.
     */
    fun getHttpParamsForVellatro(
        serializer: Serializer,
        fromFab: Boolean,
        language: String,
        pageContext: String?,
        pageRequestString: String,
        flowId: String?,
        isWebSocketSupported: Boolean
    ): Map<String, String> = buildWebsocketParams().toMutableMap().apply {
        // Each builder adds to its own mutable copy, so these entries never reach the cached maps.
        // A null flowId or pageContext leaves its key out.
        flowId?.let { put("conversation_id", it) }
        pageContext?.let { put("domain", it) }

        // Overrides the cached "true". Only a FAB launch with websocket support sends "false"; any
        // other combination keeps "true".
        if (fromFab && isWebSocketSupported) {
            put("use_websock", "false")
        }

        put("replay", pageRequestString)
        VellatroRequestInfo.getInstance().context?.let { put("context", it) }
        VellatroRequestInfo.getInstance().endpoint?.let { put("endpoint", it) }
        put("headers", VellatroRequestInfo.getInstance().headers)
        // Upper-cased with the default locale, so "hi" is sent as "HI".
        put("language", language.uppercase(Locale.getDefault()))
        put("get_nlp_resp", "true")
        put("get_ner", "false")
        // The source and app version are sent as one serialized string under the params key, not
        // as separate entries.
        urlParams(fromFab).also { params ->
            put("params", serializer.`serialize$HashMap$String$String`(params))
        }
    }

    /**
     * Builds HTTP parameters for Grocery domain.
     */
    fun getHttpParamsForGrocery(
        serializer: Serializer,
        stateId: String?,
        instanceId: String,
    ): Map<String, String> = buildWebsocketParams().toMutableMap().apply {
        // state_id is added only when non-null. The domain and language below are fixed for this
        // endpoint, whatever the user's language.
        stateId?.let { put("state_id", it) }
        urlParamsForGrocery(instanceId).also { params ->
            put("params", serializer.`serialize$HashMap$String$String`(params))
        }
        put("domain", "Grocery")
        put("language", "HI")
        put("get_nlp_resp", "true")
        put("get_ner", "false")
    }

    /**
     * Builds HTTP parameters for Voice Search.
     *
     * @param language User's language preference
     */
    @SuppressLint("DefaultLocale")
    fun getHttpParamsForVoiceSearch(language: String): Map<String, String> {
        return buildWebsocketParams().toMutableMap().apply {
            put("domain", "SearchPage")
            put("language", language.uppercase(Locale.getDefault()))
            // These two flags are the reverse of the other builders: this one asks for NER and not
            // for the NLP response.
            put("get_nlp_resp", "false")
            put("get_ner", "true")
        }
    }

    private fun urlParams(fromFab: Boolean): HashMap<String, String> = HashMap<String, String>().apply {

        // FAB launches are tagged FAB_CLICK; every other launch is tagged MIC_CLICK.
        put("source", if (fromFab) "FAB_CLICK" else "MIC_CLICK")
        // Joins the version name and number with a dash, so name 5.2 and number 1520 give
        // 5.2-1520.
        put("app_version", DeviceInfo.getAppVersionName() + "-" + DeviceInfo.getAppVersionNumber())
    }

   
    /**
     * Same as urlParams, but it identifies the request by the caller's instance ID instead of a
     * launch source.
     */
    private fun urlParamsForGrocery(generatedIID: String): HashMap<String, String> = HashMap<String, String>().apply {
        put("instance_id", generatedIID)
        put("app_version", DeviceInfo.getAppVersionName() + "-" + DeviceInfo.getAppVersionNumber())
    }
}
