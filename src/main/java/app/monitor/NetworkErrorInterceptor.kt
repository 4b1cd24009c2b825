/*
 * Reports each HTTP exchange to New Relic with its timing and sizes, and adds page details for
 * failing page-fetch calls. intercept times the call and returns the response at once, then
 * reports on an IO coroutine. For error codes on the page-fetch path, parseRequestBody,
 * getV4Params and its parse helpers turn the JSON request body into pageUri, pageName and
 * pageNumber attributes.
 */
package app.monitor

import android.net.Uri
import com.flipkart.shopsy.init.FlipkartApplication
import com.newrelic.agent.android.NewRelic
import app.crash.CrashLogger
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class NetworkErrorInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val t1 = System.nanoTime()
        val requestSize: Long = if (request.body != null) request.body!!.contentLength() else 0
        val response: Response = chain.proceed(request)
        val t2 = System.nanoTime()
        val responseSize: Long = if (response.body != null) response.body!!.contentLength() else 0
        // Reporting runs off the calling thread, so it does not delay the response that is
        // returned.
        CoroutineScope(Dispatchers.IO).launch {
            var params: HashMap<String, String>? = null
            // Only codes 400 to 600 inclusive, on the page-fetch URL, with a body encoding that
            // can be read, get custom attributes; every other call is reported with null params.
            if (response.code in 400..600 && request.url.toString().contains("4/page/fetch") && !bodyHasUnknownEncoding(
                    request.headers
                )
            ) {
                params = getV4Params(parseRequestBody(request.body))
            }
            if (params != null) {
                params.put("url", request.url.toString())
                params.put("statusCode", response.code.toString())
                params.put("message", response.message)
                val dcId = FlipkartApplication.getDCID()
                params.put("dcId", dcId)
                NewRelic.recordCustomEvent("NetworkError", request.url.toString(), HashMap<String, Any>(params))
            }
            // Sent for every call; params stays null unless the branch above filled it.
            NewRelic.noticeHttpTransaction(request.url.toUrl().toString(), request.method, response.code, t1, t2, requestSize, responseSize, null, params)
        }
        return response
    }


        /**
         * Copies the body into an okio Buffer and reads it as UTF-8. A null body gives an empty
         * string, and an IOException is logged and gives null, which getV4Params passes on as
         * null.
         */
        fun parseRequestBody(body: RequestBody?): String? {
            return try {
                val buffer = Buffer()
                body?.writeTo(buffer)
                buffer.readUtf8()
            } catch (e: IOException) {
                CrashLogger.logException(e)
                null
            }
        }
        /**
         * Reads the value after the 13-character key "pageNumber": up to the first comma or
         * closing brace. For {"pageNumber":2,"a":1} that is 2, and a value that is not a number
         * gives -1.
         */
        fun parsePageNumber(tempReqBody: String): Int {
            val tempPageNumberReq =
                tempReqBody.substring(tempReqBody.indexOf("\"pageNumber\":") + 13)
            var reqPageNumber = -1
            try {
                reqPageNumber =
                    tempPageNumberReq.substringBefore(",").substringBefore("}").trim().toInt()
            } catch (understood: NumberFormatException) {
                // the page number stays -1 when it is not a number
            }
            return reqPageNumber
        }

        /**
         * Returns the text between "pageUri":" and the next quote, or an empty string when the key
         * is missing. For "pageUri":"/m/pr?s=1" it gives /m/pr?s=1.
         */
        fun parsePageUri(tempReqBody: String): String {
            val tempPageUriReq: String = tempReqBody.substringAfter("\"pageUri\":\"", "")
            return tempPageUriReq.substringBefore("\"")
        }

    fun getV4Params(reqData: String?): HashMap<String, String>? {
        if (reqData == null) return null
        return HashMap<String, String>().also {
            val reqPageUri: String = parsePageUri(reqData)
            it["pageUri"] = reqPageUri
            it["pageName"] = getNormalizedPathSegmentForAggregation(reqPageUri)
            it["pageNumber"] = parsePageNumber(reqData).toString()
        }
    }

    /**
     * Maps a page URI to a coarse name: /m/pr?s=1 gives /pr, /a/p/x gives /p, /home gives /home
     * and /a/b/c gives /a. A URI with no path segments is returned unchanged.
     */
    fun getNormalizedPathSegmentForAggregation(url: String): String {
        // A relative path gets a placeholder scheme and host before it is parsed.
        var urlString: String = url
        if (url.startsWith("/")) {
            urlString = "http://www.storefront.example$url"
        }
        var pageName: String = url
        val pathSegment: List<String> = Uri.parse(urlString).pathSegments
        if (pathSegment.size == 0) {
            return pageName
        }

        if (pathSegment.size == 1) {
            pageName = "/" + pathSegment[0]
            return pageName
        }

        if (pathSegment[pathSegment.size - 1] == "pr") {
            pageName = "/pr"
            return pageName
        }

        if (pathSegment[1] == "p") {
            pageName = "/p"
            return pageName
        }
        pageName = "/" + pathSegment[0]
        return pageName
    }

    /**
     * True only when Content-Encoding is present and is neither identity nor gzip, ignoring case;
     * the body of such a request is not parsed.
     */
    fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        val contentEncoding = headers["Content-Encoding"]
        return contentEncoding != null && !contentEncoding.equals(
            "identity",
            ignoreCase = true
        ) && !contentEncoding.equals("gzip", ignoreCase = true)
    }
}
