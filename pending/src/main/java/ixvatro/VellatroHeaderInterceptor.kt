/*
 * Intercepts OkHttp requests and, when the voice config enables Vellatro and an assist payload
 * exists, rebuilds the request with extra headers. The payload's conversation id, origin and chat
 * session, plus any non-empty VellatroRequestInfo context, are joined into one X-VELLATRO-CONTEXT
 * value. The payload's own header map is added too, but only when it holds a URL entry and l_2.q
 * returns true for the request URL against it. In every other case the original request is sent
 * unchanged.
 */
package ixvatro

import android.text.TextUtils
import com.flipkart.android.voice.s2tlibrary.common.AssistPayloadManager
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.voice.VellatroRequestInfo
import com.newrelic.agent.android.instrumentation.Instrumented
import mk.l_2
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the X-VELLATRO-CONTEXT header and payload-supplied headers to outgoing requests while Vellatro
 * is enabled; otherwise requests pass through unchanged.
 */
@Instrumented
public class VellatroHeaderInterceptor : Interceptor {

    @Throws(java.io.IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        if (!vellatroHeadersAllowed()) {
            return chain.proceed(chain.request())
        } else {
            val assistPayload = AssistPayloadManager.getInstance().assistPayload
            assistPayload?.let {
                val vellatroHeaders = StringBuilder()
                // With values c1, o and s and context x this yields "conversationId=c1; origin=o;
                // chatSession=s; context=x"; with no context the value ends in "chatSession=s; ".
                vellatroHeaders.append(CONV_ID).append(EQUAL).append(it.getConversationId())
                    .append(DELIMETER).append(ORIGIN).append(EQUAL).append(it.getOrigin()).append(
                        DELIMETER
                    )
                    .append(CHAT_SESSION).append(EQUAL).append(it.getChatSession())
                    .append(DELIMETER)
                // Stays null when the payload has no headers, which skips the whole payload-header
                // step below.
                var map: HashMap<String, String>? = null
                if (it.getHeaders() != null) {
                    map = FlipkartApplication.getInstance().serializer.`deserializeHashMap$String$String`(it.getHeaders().toString())
                }
                val vellatroRequestInfo = VellatroRequestInfo.getInstance()
                if (!TextUtils.isEmpty(vellatroRequestInfo.getContext())) {
                    vellatroHeaders.append(CONTEXT).append(EQUAL).append(vellatroRequestInfo.getContext())
                }
                val request = chain.request().newBuilder()
                val vellatroHeadersValue = vellatroHeaders.toString()
                if (!TextUtils.isEmpty(vellatroHeadersValue)) {
                    request.header(VELLATRO_HEADER, vellatroHeadersValue)
                }
                if (map != null) {
                    val urlString = map[URL]
                    if (urlString != null) {
                        val originURL = chain.request().url.toString()
                        originURL?.let { url ->
                            val isValidOrigin = l_2.q(url, urlString, false, 2, null)
                            if (isValidOrigin) {
                                // The URL entry is removed before the loop so it is not sent as a
                                // header; header() replaces any same-named header, so a payload
                                // entry can override X-VELLATRO-CONTEXT.
                                map.remove(URL)
                                for (entry in map.entries) {
                                    request.header(entry.key, entry.value)
                                }
                            }
                        }

                    }
                }
                val requestBuilder = request
                return chain.proceed(requestBuilder.build())
            }

            // Reached only when the assist payload is null.
            return chain.proceed(chain.request())
        }
    }

    /*
      Tells whether Vellatro headers may be set, based on the voice config;
      false when the config manager or the voice config is missing.
     */
    private fun vellatroHeadersAllowed(): Boolean {
        return FlipkartApplication.getConfigManager()?.getVoiceConfig()?.isVellatroEnabled ?: false
    }

    /**
     * Keys and separators for building the X-VELLATRO-CONTEXT value; URL is the payload map key
     * whose value is checked against the request URL.
     */
    companion object {
        val CONV_ID = "conversationId"
        val ORIGIN = "origin"
        val CHAT_SESSION = "chatSession"
        val CONTEXT = "context"
        val VELLATRO_HEADER = "X-VELLATRO-CONTEXT"
        val DELIMETER = "; "
        val EQUAL = "="
        val URL = "URL"
    }
}
