/*
 * Gathers the configs, token source, parameter writer and client provider that the voice network
 * client reads.
 */
package app.voice.network

interface DependencyProvider {
    fun httpConfig(): HttpConfig

    fun webSocketConfig(): WebSocketConfig

    fun tokenProvider(): TokenProvider

    fun networkParamsWriter(): NetworkParamsWriter

    fun apiClientProvider(): ApiClientProvider
}
