/*
 * Serializable event payload holding token, latency, and a response code that defaults to HTTP
 * 200.
 */
package app.welbenia

import java.io.Serializable
import java.net.HttpURLConnection

class WelbeNiaEvent : Serializable {
    var token: String? = null
    var latency: Long? = null
    var responseCode: Int = HttpURLConnection.HTTP_OK
    var responseMsg: String? = null


    constructor(token: String, latency: Long) {
        this.token = token
        this.latency = latency
    }

    /**
     * Used for failures; delegates token and latency to the two-argument constructor, then
     * overrides code and message.
     */
    constructor(token: String, latency: Long, responseCode: Int, responseMsg: String?) : this(
        token,
        latency
    ) {
        this.responseCode = responseCode
        this.responseMsg = responseMsg
    }

    constructor()

}
