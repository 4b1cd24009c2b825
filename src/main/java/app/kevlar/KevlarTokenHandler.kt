/*
 * Implements the KevlarClient hooks that put access and refresh tokens on outgoing headers, judge
 * which token a session response should store, and acknowledge a token pair with the server. Token
 * validity and outcomes are reported through KevlarLogUtils. The acknowledgement result arrives
 * later through AcknowledgeCallback.
 */
package app.kevlar

import android.text.TextUtils
import app.cart.model.ApiEnvelope
import app.network3.ResultCallback2
import app.session.Call2
import app.session2.KevlarClient
import app.session2.TokenPair
import com.flipkart.rome.datatypes.response.session.v1.SessionResponse
import com.flipkart.shopsy.init.FlipkartApplication
import okhttp3.Headers
import okhttp3.Request
import error.ErrorInfo

class KevlarTokenHandler : KevlarClient {
    override fun addKevlarSessionKeysHeader(
        tokenPair: TokenPair,
        headers: Headers,
        requestHeader: MutableMap<String, String>,
        state: String
    ) {
        val accessToken = tokenPair.at
        val refreshToken = tokenPair.rt

        KevlarLogUtils.logToken("GET_HEADER", accessToken, refreshToken)

        // An empty access token is left off rather than sent blank.
        if (accessToken.isNotEmpty()) {
            requestHeader["at"] = accessToken
        }

        // rt is sent only for a case-insensitive REFRESH state or when the incoming headers
        // already carry it. If it is needed but empty, the header is left out and the gap is
        // logged.
        if (state.equals("REFRESH", true) || headers["rt"] != null) {
            if (refreshToken.isNotEmpty()) {
                requestHeader["rt"] = refreshToken
            } else {
                KevlarLogUtils.logEvent("KEVLAR_REFRESH_EMPTY_RT", "")
            }
        }
    }

    override fun performReset() {}

    /**
     * Whitespace-only reads as EMPTY, so null and " " give "at:NULL;rt:EMPTY".
     */
    private fun describeToken(token: String?): String {
        return when {
            token == null -> "NULL"
            token.trim().isEmpty() -> "EMPTY"
            else -> "NON-EMPTY"
        }
    }

    override fun performAcknowledgement(tokenPair: TokenPair) {
        val accessToken = tokenPair.at
        val refreshToken = tokenPair.rt
        val tokenStatus = "at:" + describeToken(accessToken) + ";rt:" + describeToken(refreshToken)

        // TextUtils.isEmpty does not trim, so a whitespace-only token passes on to the acknowledge
        // call.
        val emptyToken = TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken)
        if (emptyToken) {
            KevlarLogUtils.logEvent("KEVLAR_ACK_EMPTY_TOKEN", tokenStatus)
            return
        }

        // Only the refresh token is sent.
        val call = FlipkartApplication.getMAPIHttpService().acknowledgeKevlar(refreshToken)
        call.enqueue(AcknowledgeCallback(tokenStatus, call))
    }

    /**
     * True only for a logged-out response with a non-empty access token; a null response gives
     * false.
     */
    override fun shouldRefreshAT(response: SessionResponse?): Boolean {
        val accessToken = response?.at
        val shouldRefresh = response != null && !response.loggedIn && accessToken != null &&
                !TextUtils.isEmpty(accessToken)
        if (shouldRefresh) {
            KevlarLogUtils.logToken(
                "PUT_SESSION_AT",
                response?.at,
                response?.rt,
                response?.loggedIn
            )
        }

        return shouldRefresh
    }

    /**
     * True only when logged in with both tokens non-empty. For example, rt "" gives false and logs
     * nothing.
     */
    override fun shouldRefreshRefreshToken(response: SessionResponse?): Boolean {
        val accessToken = response?.at
        val refreshToken = response?.rt
        val shouldRefresh = response != null && response.loggedIn && accessToken != null &&
                !TextUtils.isEmpty(accessToken) && refreshToken != null && !TextUtils.isEmpty(refreshToken)

        if (shouldRefresh) {
            KevlarLogUtils.logToken(
                "PUT_SESSION_TOKEN",
                response?.at,
                response?.rt,
                response?.loggedIn
            )
        }

        return shouldRefresh
    }

    class AcknowledgeCallback(
        private val tokenStatus: String,
        private val call: Call2<ApiEnvelope<Boolean>, ApiEnvelope<Any>>
    ) : ResultCallback2<Boolean, Any>() {

        override fun errorReceived(errorInfo: ErrorInfo<ApiEnvelope<Any>>) {
            // The superclass handling runs before the failure is logged with the request URL.
            super.errorReceived(errorInfo)
            KevlarLogUtils.logError(
                tokenStatus,
                errorInfo.message ?: "NO-SERVER-MESSAGE",
                (call.request() as Request).url.toString(),
                errorInfo.responseCode
            )
        }

        override fun onSuccess(response: Boolean?) {
            KevlarLogUtils.logEvent("KEVLAR_ACK_SUCCESS", tokenStatus)
            // Anything but an explicit true, null included, logs a second event after the success
            // one.
            if (true != response) {
                KevlarLogUtils.logEvent("KEVLAR_ACK_RESPONSE_ERROR", tokenStatus)
            }
        }
    }
}
