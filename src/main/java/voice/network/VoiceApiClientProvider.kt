/*
 * Builds and caches the OkHttp client, Gson and Retrofit VoiceApi used for voice HTTP calls.
 * getApi pulls in getGson and getOkHttpClient, so its first call builds all three, and each later
 * getter call returns the cached instance. Once an instance is cached, the config and token
 * provider passed on later calls no longer affect it. One provider is shared through get().
 */
package voice.network

import app.voice.network.ApiClientProvider
import app.voice.network.HttpConfig
import app.voice.network.TokenProvider
import app.voice.network.VoiceApi
import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse
import com.flipkart.android.voice.s2tlibrary.common.model.params.DispatchActionPayload
import com.flipkart.android.voice.s2tlibrary.v2.network.DialogPayloadDeserializer
import com.flipkart.android.voice.s2tlibrary.v2.network.DispatchActionDeserializer
import com.flipkart.android.voice.s2tlibrary.v2.network.TokenInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class VoiceApiClientProvider : ApiClientProvider {
    private var okHttpClient: OkHttpClient? = null
    private var gsonCache: Gson? = null
    private var api: VoiceApi? = null

    // The client, Gson and API instances are built on first use and cached afterwards
    override fun getOkHttpClient(
        httpConfig: HttpConfig,
        tokenProvider: TokenProvider
    ): OkHttpClient {
        // A single timeout value serves as ping interval, connect and read timeout, 1500 ms with
        // VoiceConfig; TokenInterceptor receives the token provider with the configured retry
        // count and delay.
        val localClient = okHttpClient
            ?: OkHttpClient.Builder()
                .pingInterval(httpConfig.getHttpTimeout(), TimeUnit.MILLISECONDS)
                .connectTimeout(httpConfig.getHttpTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(httpConfig.getHttpTimeout(), TimeUnit.MILLISECONDS)
                .addInterceptor(
                    TokenInterceptor(
                        tokenProvider,
                        httpConfig.getHttpRetryCount(),
                        httpConfig.getHttpRetryDelay()
                    )
                )
                .followRedirects(true)
                .retryOnConnectionFailure(true)
                .build()

        // Caches the freshly built client; when one was already cached this leaves it unchanged.
        if (okHttpClient == null) okHttpClient = localClient
        return localClient
    }

    override fun getGson(): Gson {
        val localGson = gsonCache ?: createGson()
        if (gsonCache == null) gsonCache = localGson
        return localGson
    }

    override fun getApi(httpConfig: HttpConfig, tokenProvider: TokenProvider): VoiceApi {
        // The converter uses the cached Gson from getGson, so its custom deserializers also parse
        // API responses.
        val localApi = api
            ?: Retrofit.Builder()
                .baseUrl(httpConfig.getHttpHost())
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .client(getOkHttpClient(httpConfig, tokenProvider))
                .build()
                .create(VoiceApi::class.java)

        if (api == null) api = localApi
        return localApi
    }

    private fun createGson(): Gson {
        val gsonBuilder = GsonBuilder().apply {
            // DialogResponse and DispatchActionPayload are parsed by these custom deserializers
            // instead of Gson's default reflection.
            registerTypeAdapter(DialogResponse::class.java, DialogPayloadDeserializer())
            registerTypeAdapter(
                DispatchActionPayload::class.java,
                DispatchActionDeserializer()
            )
        }
        return gsonBuilder.create()
    }

    companion object {
        private val instance = VoiceApiClientProvider()
        fun get(): ApiClientProvider = instance
    }
}
