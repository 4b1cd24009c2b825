/*
 * Sets a connect timeout for each API, looked up by the request's encoded path, when a configured
 * value exists.
 */
package app.monitor

import com.flipkart.shopsy.init.FlipkartApplication
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val api = request.url.encodedPath
        val timeLimit = FlipkartApplication.getConfigManager().getTimeoutForApi(api)?.toInt()
        return if(timeLimit != null) {
             // Only values from 15000 to 40000 ms inclusive are applied: 20000 sets a 20-second
             // connect timeout, while 10000 keeps the client's default.
             if (timeLimit in 15000..40000) {
                 (chain.withConnectTimeout(timeLimit, TimeUnit.MILLISECONDS)).proceed(request)
            } else {
                 chain.proceed(request)
            }
        } else {
            chain.proceed(request)
        }
    }

}
