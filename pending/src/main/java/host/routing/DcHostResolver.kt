package host.routing

import app.host.HostFactory
import app.host.UrlHostBuilder

object DcHostResolver {
    @JvmStatic
    fun getDefaultHost(host: String): String? {
        val urlHostBuilder: UrlHostBuilder? = HostFactory.get(host) ?: DcUrlHostBuilder.createUrlHostBuilder(host)
        urlHostBuilder?.let {
            return it.getDefaultHost()
        }
        return null
    }
}
