/*
 * Builds hosts whose DC id can be swapped, keeping the configured domain the host matched as its
 * default host. The constructor seeds the DC id extracted from the host, so later setDCId and
 * build calls start from the current id.
 */
package host.routing

import app.host.AbstractHostUrl
import app.host.DcIdUtils
import com.flipkart.shopsy.init.FlipkartApplication
import textutils.matchesDomain

class DcUrlHostBuilder(host: String, defaultHost: String) : AbstractHostUrl(host) {
    private val defaultHostName: String?

    init {
        defaultHostName = defaultHost
        setDCId(DcIdUtils.extractDCId(host, defaultHost))
    }

    override fun getDefaultHost() = defaultHostName ?: "api.default.example"

    companion object HostBuilderFactory {
        /**
         * Returns a builder for the first configured domain the host matches, in config order. It
         * returns null when the config or its domain list is null or nothing matches.
         */
        fun createUrlHostBuilder(host: String): DcUrlHostBuilder? {
            val heliosConfig = FlipkartApplication.getConfigManager().getHeliosConfig()
            heliosConfig?.heliosSupportedDomains?.forEach { domain ->
                if (host.matchesDomain(domain, false)) {
                    return DcUrlHostBuilder(host, domain)
                }
            }
            return null
        }
    }
}
