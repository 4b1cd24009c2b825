/*
 * Maps a host to its default host with the same lookup order as the interceptor, returning null
 * when neither lookup yields a builder.
 */
package host.routing

import app.host.HostFactory
import app.host.HostUrlBuilder

object DcHostResolver {
    @JvmStatic
    fun getDefaultHost(host: String): String? {
        val urlHostBuilder: HostUrlBuilder? = HostFactory.get(host) ?: DcUrlHostBuilder.createUrlHostBuilder(host)
        urlHostBuilder?.let {
            return it.getDefaultHost()
        }
        return null
    }
}
