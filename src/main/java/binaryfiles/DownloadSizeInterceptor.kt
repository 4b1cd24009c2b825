/*
 * OkHttp interceptor that runs the request, looks up its URL in DownloadTracker's shared map and
 * stores the response's content length on that entry. URLs that are not tracked pass through
 * unchanged.
 */
package binaryfiles

import okhttp3.Interceptor
import okhttp3.Response

// Records the response body size for bundle downloads that are being tracked.
class DownloadSizeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalResponse = chain.proceed(originalRequest)
        val url = chain.request().url.toString()
        val downloadInfo = DownloadTracker.downloadProgressInfo[url]
        if (downloadInfo != null) {
            DownloadTracker.downloadProgressInfo[url] =
                downloadInfo.also {
                    downloadInfo.downloadSize = originalResponse.body?.contentLength()
                }
        }
        return originalResponse
    }
}
