/*
 * Exposes the HTTP host, timeout, retry settings and the status code treated as a rate limit.
 */
package app.voice.network

interface HttpConfig {
    fun getHttpHost(): String?

    fun getHttpTimeout(): Long

    fun rateLimitErrorCode(): Int

    fun getHttpRetryCount(): Int

    fun getHttpRetryDelay(): Long
}
