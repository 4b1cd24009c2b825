/*
 * Resolves every voice network dependency to its shared singleton, so all callers use the same
 * client provider, token provider, parameter writer and config. Being open, subclasses may swap
 * any of them.
 */
package voice.network

import app.voice.network.ApiClientProvider
import app.voice.network.DependencyProvider
import app.voice.network.HttpConfig
import app.voice.network.NetworkParamsWriter
import app.voice.network.TokenProvider
import app.voice.network.WebSocketConfig

open class ServiceLocator : DependencyProvider {
    override fun apiClientProvider(): ApiClientProvider = VoiceApiClientProvider.get()
    /**
     * httpConfig and webSocketConfig both return the same VoiceConfig object.
     */
    override fun httpConfig(): HttpConfig = VoiceConfig.get()
    override fun networkParamsWriter(): NetworkParamsWriter = NetworkParams.get()
    override fun tokenProvider(): TokenProvider = NativeTokenProvider.get()
    override fun webSocketConfig(): WebSocketConfig = VoiceConfig.get()

    companion object {
        private val instance = ServiceLocator()
        fun get(): ServiceLocator = instance
    }
}
