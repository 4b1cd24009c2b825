/*
 * Page load outcome as React bridge maps: success, error, or idle without data.
 */
package app.pagestate

import com.facebook.react.bridge.WritableMap

sealed class PageLoadResult {
    data class PageLoadSuccess(val response: WritableMap) : PageLoadResult()
    data class PageLoadError(val errorInfo: WritableMap) : PageLoadResult()
    object PageLoadIdle : PageLoadResult()
}
