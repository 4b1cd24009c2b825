package binaryfiles

import Ck.f_2
import Ck.w_2
import Ck.y_2
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Returns the raw response body so the caller handles the bundle bytes itself.
 */
interface BundleDownloadService {
    @f_2
    @w_2
    fun downloadBundle(@y_2 url: String): Call<ResponseBody>
}
