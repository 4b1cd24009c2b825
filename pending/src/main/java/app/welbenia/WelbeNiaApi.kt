package app.welbenia

import httpapi.Body
import httpapi.Post
import httpapi.Url
import okhttp3.ResponseBody
import retrofit2.Call

interface WelbeNiaApi {
    /**
     * The target url is passed on every call rather than fixed here.
     */
    @Post
    fun sendWelbeNiaEvent(@Url url: String?, @Body event: WelbeNiaEvent?): Call<ResponseBody?>
}
