/*
 * Retrofit API posting one event as the request body to a per-call URL.
 */
package app.welbenia

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import okhttp3.ResponseBody
import retrofit2.Call

interface WelbeNiaApi {
    @POST
    fun sendWelbeNiaEvent(@Url url: String?, @Body event: WelbeNiaEvent?): Call<ResponseBody?>
}
