package api

import app.servertime.CurrentServerTimeResponse
import http.HttpGet
import http.RequestHeaders
import retrofit2.Call

/**
 * Returns a Call, so the caller chooses between execute and enqueue.
 */
interface ServerTimeApi {
    @RequestHeaders("flipkart_secure: true", "Content-Type: application/json")
    @HttpGet("/app/1/game/currentTime")
    fun getServerTimeResponse(): Call<CurrentServerTimeResponse>
}
