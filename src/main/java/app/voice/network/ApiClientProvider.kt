/*
 * Supplies the OkHttp client and the voice API, both built from an HTTP config and token provider,
 * plus a Gson instance.
 */
package app.voice.network

import com.google.gson.Gson
import okhttp3.OkHttpClient

interface ApiClientProvider {
    fun getOkHttpClient(httpConfig: HttpConfig, tokenProvider: TokenProvider): OkHttpClient
    fun getApi(httpConfig: HttpConfig, tokenProvider: TokenProvider): app.voice.network.VoiceApi
    fun getGson(): Gson
}
