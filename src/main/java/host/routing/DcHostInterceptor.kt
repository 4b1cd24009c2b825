/*
 * Rewrites outgoing request hosts so they point at the data centre stored in AppPreferences for
 * that host. A builder for the host comes from HostFactory or, failing that, from the configured
 * domain list. The request is rebuilt only when the host is not its default host or the stored DC
 * id differs from the one in the host. In every other case the original request proceeds
 * unchanged.
 */
package host.routing

import app.host.DcIdUtils
import app.host.HostFactory
import com.flipkart.shopsy.config.AppPreferences
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class DcHostInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

         var request = chain.request()
        val host = request.url.host
        val heliosDcId = AppPreferences.instance().getHeliosDcId(host)
        // HostFactory takes precedence over a configured domain match. When both give null, no
        // rewrite happens.
        var urlHostBuilder = HostFactory.get(host) ?: DcUrlHostBuilder.createUrlHostBuilder(host)
        val dcId = urlHostBuilder?.let { DcIdUtils.extractDCId(host, it.getDefaultHost()) }
        if (urlHostBuilder != null) {
            // Rewrite the host when it is not the default one or the configured DC differs from the current one
            val isPreviousDcIdChanged = urlHostBuilder.getDefaultHost() != host || (heliosDcId != null && heliosDcId != dcId)
            // For example, a host holding DC id A with stored id B is rebuilt with B. With a null
            // stored id, a default host passes through untouched.
            if (isPreviousDcIdChanged) {
                val updatedHost = urlHostBuilder.setDCId(heliosDcId).build()
                val newUrl = request.url.newBuilder().host(updatedHost).build()
                val newRequest = request.newBuilder().url(newUrl)
                request = newRequest.build()
            }

        }
        return chain.proceed(request)
    }
}
