/*
 * Adds three fixed partner and tenant headers to every outgoing request before passing it on.
 * addHeader appends, so any header with the same name that is already present is kept as well.
 */
package app.monitor

import okhttp3.Interceptor
import okhttp3.Response

class PartnerContextInterceptor : Interceptor {
    val HEADER_NAME = "X-PARTNER-CONTEXT"
    val VALUE = "{\"source\":\"reseller\"}"

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val modifiedRequest = originalRequest.newBuilder().apply {
            addHeader(HEADER_NAME, VALUE)
            addHeader("FK-TENANT-ID", "SHOPSY")
            addHeader("business","reseller")
        }
        return chain.proceed(modifiedRequest.build())
    }
}
