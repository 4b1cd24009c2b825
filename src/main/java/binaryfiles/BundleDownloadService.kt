/*
 * Retrofit service that streams a bundle from a full URL without buffering the whole body.
 */
package binaryfiles

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import okhttp3.ResponseBody
import retrofit2.Call

interface BundleDownloadService {
    @GET
    @Streaming
    fun downloadBundle(@Url url: String): Call<ResponseBody>
}
