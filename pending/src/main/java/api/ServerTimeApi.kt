package api

import app.servertime.CurrentServerTimeResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.Call

/**
 * Returns a Call, so the caller chooses between execute and enqueue.
 */
interface ServerTimeApi {
    @Headers("flipkart_secure: true", "Content-Type: application/json")
    @GET("/app/1/game/currentTime")
    fun getServerTimeResponse(): Call<CurrentServerTimeResponse>
}
