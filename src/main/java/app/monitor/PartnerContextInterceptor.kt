package app.monitor

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class PartnerContextInterceptor : Interceptor {
    val HEADER_NAME = "X-PARTNER-CONTEXT"
    val VALUE = "{\"source\":\"reseller\"}"

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val modifiedRequest = originalRequest.newBuilder().apply {
            // addHeader appends, so any values already set under these names are kept alongside
            // these.
            addHeader(HEADER_NAME, VALUE)
            addHeader("FK-TENANT-ID", "SHOPSY")
            addHeader("business","reseller")
        }
        // Built through the New Relic helper so the agent keeps tracking the changed request.
        return chain.proceed(OkHttp3Instrumentation.build(modifiedRequest))
    }
}
