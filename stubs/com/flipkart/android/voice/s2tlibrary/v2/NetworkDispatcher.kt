// Stand-in for the maker's speech client library: what carries audio and requests to the speech service.
package com.flipkart.android.voice.s2tlibrary.v2

import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse
import java.io.File

interface NetworkDispatcher {
    fun openSocket(requestParams: Map<String, String>, appSessionId: String)
    fun closeSocket()
    fun sendAudioToServer(file: File, requestParams: Map<String, String>, isLast: Boolean, chunkNumber: Int, appSessionId: String)
    fun sendRequest(requestParams: Map<String, String>, appSessionId: String)
    fun release()

    interface Callback {
        fun onResponse(dialogResponse: DialogResponse)
    }
}
