/*
 * Copies caller parameters and adds session fields for voice requests: HTTP calls get the
 * last-recording flag, app session id and packet index, while WebSocket calls get only the session
 * id. Callers share one writer from get().
 */
package voice.network

import app.voice.network.NetworkParamsWriter

class NetworkParams : NetworkParamsWriter {

    // NER and NLP responses are only requested together with the last recording
    override fun addHttpParams(
        requestParams: Map<String, String>,
        isLast: Boolean,
        appSessionId: String,
        packetId: Int
    ): Map<String, String> {
        // Working on a copy leaves the caller's map untouched; existing keys of the same name are
        // overwritten.
        val params = requestParams.toMutableMap()
        params["is_last"] = isLast.toString()
        params["app_session_id"] = appSessionId
        params["recording_index"] = packetId.toString()
        // Only keys the caller set are forced off, e.g. get_ner=true with isLast=false becomes
        // "false"; absent keys stay absent.
        if (params.containsKey("get_ner") && !isLast) {
            params["get_ner"] = false.toString()
        }
        if (params.containsKey("get_nlp_resp") && !isLast) {
            params["get_nlp_resp"] = false.toString()
        }
        return params

    }

    override fun addWebsocketParams(
        requestParams: Map<String, String>,
        appSessionId: String
    ): Map<String, String> {
        val params = requestParams.toMutableMap()
        params["app_session_id"] = appSessionId
        return params
    }

    companion object {
        private val instance = NetworkParams()
        fun get(): NetworkParamsWriter = instance
    }
}
