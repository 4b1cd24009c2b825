/*
 * Each call builds a new Retrofit instance with its own default OkHttp client, a fixed base URL
 * and a Gson converter; nothing is cached between calls.
 */
package api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {

    fun getClient() : Retrofit {
        val builder: Retrofit.Builder =
            Retrofit.Builder()
        val client = OkHttpClient.Builder().build()
        builder.baseUrl("https://games.shop.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
        return builder.build()
    }

}
