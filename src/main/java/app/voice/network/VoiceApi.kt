package app.voice.network

import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * The speech service's one HTTP call, posted to the configured host itself: an audio chunk (none
 * for a text request) with the request params as text fields.
 */
interface VoiceApi {
    @Multipart
    @POST(".")
    fun postRecording(@Part audio: MultipartBody.Part?, @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Call<DialogResponse>
}
