/*
 * Measures page load latency and posts it, with a token and an optional response code and message,
 * to a payments logging endpoint. Start times are stored by URL. A later success or failure call
 * for the same URL removes that entry, so each start yields at most one event. All state sits in
 * the companion object and is shared process-wide. The config manager's flag gates whitelisting
 * and tracked checks, and the Retrofit API is built lazily on the first send.
 */
package app.welbenia

import android.content.Context
import com.flipkart.mapi.client.converter.GsonConverterFactory2
import com.flipkart.shopsy.init.FlipkartApplication
import java.net.URI
import java.net.URISyntaxException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import textutils.matchesDomain

class AcsTracker {
    companion object {
        private const val DEFAULT_ACS_TRACK_API = "https://payments.shop.example/pay/internal/logacsdata/"

        /**
         * Built on first use, so the application context and HTTP client are read then rather than
         * at class load.
         */
        private val apiLazy = lazy {
            val appContext = FlipkartApplication.getAppContext()

            createApi(appContext)
        }
        /**
         * Maps a page URL to its start time in epoch milliseconds; restarting tracking for the
         * same URL overwrites the earlier time.
         */
        private val pageStartTimes = HashMap<String, Long>()


        fun startTrackingPage(url: String) {
            pageStartTimes[url] = System.currentTimeMillis()
        }
        fun isPageBeingTracked(url: String?): Boolean {
            // A null URL never matches, since startTrackingPage only stores non-null keys.
            return isTrackingEnabled() && pageStartTimes[url] != null
        }

        fun isUrlWhitelistedForWelbeNia(url: String): Boolean {
            if (isTrackingEnabled()) {
                val acsWhitelistedDomains = FlipkartApplication.getConfigManager().acsWhitelistedDomains
                try {
                    // Only the host is compared with each configured domain; a URL without a host,
                    // such as a relative path, is never whitelisted.
                    val host = URI(url).host
                    if (host != null) {
                        acsWhitelistedDomains.forEach { domain ->
                            if (host.matchesDomain(domain)) {
                                return true
                            }
                        }
                    }
                } catch (exception: URISyntaxException) {
                    // a malformed url is treated as not whitelisted
                }
            }
            return false
        }

        fun trackPageFailure(url: String, transactionId: String, subdomain: String?, responseCode: Int, responseMsg: String?) {
            // Neither success nor failure checks the enabled flag; an event is sent only when
            // startTrackingPage was called for this URL.
            val elapsedMillis = consumeElapsedMillis(url)
            if (elapsedMillis != null) {
                val event = WelbeNiaEvent(transactionId,elapsedMillis, responseCode, responseMsg)
                sendEvent(event, subdomain)
            }
        }

        fun trackPageSuccess(url: String, transactionId: String, subdomain: String?) {
            val elapsedMillis = consumeElapsedMillis(url)
            if (elapsedMillis != null) {
                val event = WelbeNiaEvent(transactionId,elapsedMillis)
                sendEvent(event, subdomain)
            }
        }

        /**
         * Returns elapsed milliseconds and removes the entry, e.g. start 1000 and now 1450 give
         * 450; a second call for that URL returns null.
         */
        private fun consumeElapsedMillis(url: String?): Long? {
            val startTime = pageStartTimes[url]
            return if (startTime != null) {
                pageStartTimes.remove(url)
                System.currentTimeMillis() - startTime
            } else {
                null
            }
        }

        private fun getApi(): WelbeNiaApi {
            return apiLazy.value
        }

        private fun buildUrl(subdomain: String?): String {
            val baseUrl = FlipkartApplication.getConfigManager().welbeNiaPaymentsApi
            return if (baseUrl != null) {
                if (subdomain != null) {
                    "https://$subdomain.$baseUrl"
                } else {
                    "https://$baseUrl"
                }
            } else {
                DEFAULT_ACS_TRACK_API
            }
        }

        private fun isTrackingEnabled(): Boolean {
            return FlipkartApplication.getConfigManager().isWelbeNiaEnabled
        }

        private fun sendEvent(event: WelbeNiaEvent, subdomain: String?) {
            val url = buildUrl(subdomain)
            // fire-and-forget: the outcome of the tracking call is ignored
            getApi().sendWelbeNiaEvent(url, event).enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                }

                override fun onFailure(call: Call<ResponseBody?>, throwable: Throwable) {
                }
            })
        }

        private fun createApi(context: Context): WelbeNiaApi {
            val okHttpClient = FlipkartApplication.getRequestQueueHelper().getOkHttpClient(context)
            // Retrofit requires a base URL, but each call supplies its own full URL through @Url.
            val retrofit = Retrofit.Builder().baseUrl(DEFAULT_ACS_TRACK_API)
                .client(okHttpClient)
                .addConverterFactory(
                    GsonConverterFactory2.create(
                        FlipkartApplication.getInstance().serializer.gson
                    )
                )
                .build()
            return retrofit.create(WelbeNiaApi::class.java)
        }

    }
}
