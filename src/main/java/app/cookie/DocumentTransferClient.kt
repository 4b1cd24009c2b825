/*
 * Moves files for a web page: downloads from registered URLs are saved into temporary files under
 * the app's files directory, and local files are posted as multipart forms. Each outcome is
 * reported by calling a named callback through BridgeCaller. A URL must be registered with
 * addDownloadInterceptorPath before the WebView fires onDownloadStart for it, or the download is
 * ignored. Downloads run asynchronously and report from OkHttp's callback thread, while uploadFile
 * blocks its caller until the server answers or the call fails.
 */
package app.cookie

import android.content.Context
import android.net.Uri
import android.webkit.DownloadListener
import network.RequestHeaders
import app.log.Logger2
import com.flipkart.shopsy.init.FlipkartApplication
import host.routing.DcHostInterceptor
import java.io.File
import java.io.IOException
import java.util.HashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.buffer
import okio.sink

class DocumentTransferClient(private val context: Context, var documentUploadDownloadHandler: BridgeCaller) : DownloadListener {

    /**
     * All three collections are keyed by the exact URL string, so registering the same URL again
     * overwrites its callback names.
     */
    private val interceptablePaths = mutableSetOf<String>()
    private val successCallbacks = mutableMapOf<String, String>()
    private val errorCallbacks = mutableMapOf<String, String>()

    companion object {
        private const val MIME_TYPE = "application/octet-stream"
    }

    /**
     * Adds each map entry as a plain text form part and returns the unbuilt builder, so the caller
     * can append the file part before building.
     */
    private fun buildFormBody(map: Map<String, String>): MultipartBody.Builder {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((key, value) in map) {
            builder.addFormDataPart(key, value)
        }
        return builder
    }

    fun addDownloadInterceptorPath(urlToIntercept: String, onSuccess: String, onError: String) {
        interceptablePaths.add(urlToIntercept)
        successCallbacks[urlToIntercept] = onSuccess
        errorCallbacks[urlToIntercept] = onError
    }

    fun isDownloadInterceptable(url: String): Boolean {
        return interceptablePaths.contains(url)
    }

    /**
     * Only exact URL matches are fetched, and the user agent, disposition and MIME type given by
     * the WebView are not forwarded to the request.
     */
    override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
        if (!isDownloadInterceptable(url))
            return
        val client = FlipkartApplication.getRequestQueueHelper().getOkHttpClient(context)
        val request = Request.Builder().url(url).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger2.printStackTrace(e)
                errorCallbacks[url]?.let {
                    documentUploadDownloadHandler.callBridgeMethod(it)
                }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    errorCallbacks[url]?.let {
                        documentUploadDownloadHandler.callBridgeMethod(it)
                    }
                    return
                }
                val responseBody = response.body
                var sink: BufferedSink? = null
                if (responseBody != null) {
                    try {
                        // createTempFile puts a generated middle between the prefix and suffix, so
                        // each download gets its own file.
                        val tmpFile = File.createTempFile("dlfile", ".zip", context.filesDir)
                        sink = tmpFile.sink().buffer()
                        sink.writeAll(responseBody.source())
                        // The success callback gets the temp file path as its only argument, and
                        // an IOException while creating or writing the file goes to the error
                        // callback instead.
                        successCallbacks[url]?.let {
                            documentUploadDownloadHandler.callBridgeMethod(it, tmpFile.path)
                        }
                    } catch (e: IOException) {
                        Logger2.printStackTrace(e)
                        errorCallbacks[url]?.let {
                            documentUploadDownloadHandler.callBridgeMethod(it)
                        }
                    } finally {
                        // Closing in finally releases the file handle on both the success and
                        // failure paths.
                        if (sink != null && sink.isOpen) {
                            sink.close()
                        }
                    }
                } else {
                    errorCallbacks[url]?.let {
                        documentUploadDownloadHandler.callBridgeMethod(it)
                    }
                }
            }
        })
    }

    fun uploadFile(filePath: String, url: String, body: HashMap<String, String>, header: HashMap<String, String>,
                   onSuccess: String, onError: String) {
        // The derived client adds gzip decoding and the host interceptor for this upload only, and
        // newBuilder leaves the shared client unchanged.
        val client = FlipkartApplication.getRequestQueueHelper().getOkHttpClient(context).newBuilder()
                .addInterceptor(GzipResponseInterceptor())
                .apply {
                    addInterceptor(DcHostInterceptor())
                }.build()
        val file = File(filePath)
        if (!file.exists()) {
            documentUploadDownloadHandler.callBridgeMethod(onError)
            return
        }
        val url = Uri.parse(FlipkartApplication.getMAPIServiceHelper().defaultUrl).buildUpon().path(url).build().toString()
        val requestBody = buildFormBody(body)
                .addFormDataPart("document", file.name,
                        RequestBody.create(MIME_TYPE.toMediaTypeOrNull(), file)).build()

        val builder = Request.Builder()
        RequestHeaders.buildRequestHeader(header, url)
        val requestheader = RequestHeaders.getHeaderMap(header)
        val request = builder.post(requestBody).url(url).headers(requestheader).build()

        // execute runs the call on the current thread. Any exception, including a network failure,
        // ends in the onError callback with no details.
        try {
            val response = client.newCall(request).execute()
            if (response.isSuccessful && response.body != null) {
                // The local file is deleted only after a successful response with a body and is
                // kept on every error path.
                file.delete()
                val conversionResult = response.body!!.string()
                documentUploadDownloadHandler.callBridgeMethod(onSuccess, conversionResult)
            } else {
                documentUploadDownloadHandler.callBridgeMethod(onError)
            }
        } catch (e: Exception) {
            documentUploadDownloadHandler.callBridgeMethod(onError)
        }
    }
}
