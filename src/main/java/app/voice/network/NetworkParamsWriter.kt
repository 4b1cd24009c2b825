/*
 * Builds the parameter map for each HTTP upload from the chunk number, last-chunk flag and session
 * id, and the websocket query map from a session id.
 */
package app.voice.network

interface NetworkParamsWriter {
    fun addHttpParams(
        requestParams: Map<String, String>,
        isLast: Boolean,
        appSessionId: String,
        chunkNumber: Int
    ): Map<String, String>

    fun addWebsocketParams(
        requestParams: Map<String, String>,
        appSessionId: String
    ): Map<String, String>
}
