/*
 * Decompresses gzip-encoded HTTP responses so that callers read plain bytes. intercept sends the
 * request down the OkHttp chain and hands the response to decompressResponse. That method swaps
 * the body for one that inflates the original source as it is read. A response comes back
 * untouched if it has no body, has no content type, or has a Content-Encoding other than exactly
 * "gzip".
 */
package app.cookie

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealResponseBody
import okio.GzipSource
import okio.buffer

class GzipResponseInterceptor : Interceptor {

    private val encodingHeaderName: String = "Content-Encoding"
    private val gzipEncodingValue: String = "gzip"

    private fun decompressResponse(originalResponse: Response): Response {
        originalResponse.body ?: return originalResponse

        val contentEncodingHeader = originalResponse.headers[encodingHeaderName]

        if (contentEncodingHeader != null
            && contentEncodingHeader == gzipEncodingValue
            && originalResponse.body != null
            && originalResponse.body!!.contentType() != null
        ) {

            val originalResponseBody = originalResponse.body

            // The length is copied from the compressed body, and the header list is rebuilt with
            // the same entries.
            val contentLength = originalResponseBody!!.contentLength()
            val source = originalResponseBody.source()
            val decompressedSource = GzipSource(source)

            val newHeaders = originalResponse.headers.newBuilder()
                .build()

            return originalResponse.newBuilder()
                .headers(newHeaders)
                .body(
                    RealResponseBody(
                        originalResponse.body?.contentType()?.toString(),
                        contentLength,
                        decompressedSource.buffer()
                    )
                )
                .build()
        } else {
            return originalResponse
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return decompressResponse(chain.proceed(chain.request()))
    }
}
