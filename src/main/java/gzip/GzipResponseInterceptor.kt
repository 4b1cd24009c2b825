/*
 * OkHttp interceptor that asks servers for Brotli or gzip responses and decodes the body itself.
 * intercept overwrites the request's Accept-Encoding, forwards the request down the chain and
 * passes the reply to uncompress. uncompress wraps the body in a matching decoding stream and
 * strips the headers that described the compressed bytes.
 */
package gzip

import org.brotli.dec.BrotliInputStream
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.http.promisesBody
import okio.BufferedSource
import okio.GzipSource
import okio.buffer
import okio.source

internal class GzipResponseInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request =
            chain.request().newBuilder().header("Accept-Encoding", "br,gzip").build()
        val originalResponse: Response = chain.proceed(request)
        return uncompress(originalResponse)
    }

    @Throws(IOException::class)
    internal fun uncompress(response: Response): Response {
        // Responses without a body, such as HEAD or 204, pass through unchanged. So do responses
        // with no Content-Encoding or one other than br or gzip.
        if (!response.promisesBody()) {
            return response
        }
        val body = response.body ?: return response
        val encoding = response.header("Content-Encoding") ?: return response
        val responseBody: BufferedSource = if (encoding.equals("br", true)) {
            BrotliInputStream(body.source().inputStream()).source().buffer()
        } else if (encoding.equals("gzip", true)) {
            GzipSource(body.source()).buffer()
        } else {
            return response
        }
        // Both headers described the compressed bytes, so they are removed; -1 marks the decoded
        // length as unknown.
        val builder = response.newBuilder()
        val uncompressedResponse = builder
            .removeHeader("Content-Encoding")
            .removeHeader("Content-Length")
            .body(responseBody.asResponseBody(body.contentType(), -1L))
            .build()
        return uncompressedResponse
    }
}
