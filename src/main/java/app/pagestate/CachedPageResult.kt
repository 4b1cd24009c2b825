/*
 * Result of a cached page lookup: a cached response, raw network JSON, or error information.
 */
package app.pagestate

import app.network.request.ErrorResponse
import com.google.gson.JsonObject

sealed class CachedPageResult {
    data class CachedResponseSuccess(val response: CachedPageResponse) : CachedPageResult()
    data class NetworkResponseSuccess(val response: JsonObject) : CachedPageResult()
    data class DataProviderFailure(val errorInfo: ErrorResponse) : CachedPageResult()
}
