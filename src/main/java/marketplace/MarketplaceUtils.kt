/*
 * Resolves a marketplace name from action params or a cart browse request, returning the same
 * fixed default whenever no usable value is found.
 */
package marketplace

import cartrequest.BrowseCartRequest

class MarketplaceUtils {
    companion object MarketplaceValueResolver {
        @JvmStatic
        fun getMarketplaceValueFromAction(
            actionParams: Map<String, Any?>?
        ): String {
            var marketPlace: String? = null
            if (actionParams != null && actionParams.containsKey("marketplace")) {
                val marketplaceObj = actionParams["marketplace"]
                // A non-String value, such as an Integer 5, is ignored and yields the default,
                // just like a missing key or a null map.
                if (marketplaceObj is String) marketPlace = marketplaceObj
            }
            return marketPlace ?: "FLIPKART"
        }

        @JvmStatic
        fun marketplaceValueFromCartBrowse(
            cartBrowseInfo: BrowseCartRequest?
        ): String {
            // The same default is returned when the info, its browse context, or the marketplace is null.
            return cartBrowseInfo?.browseContext?.marketplace ?: "FLIPKART"
        }
    }
}
