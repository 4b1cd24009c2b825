package app.voice.network

import android.util.Pair

/**
 * Provides the authentication token-timestamp pair for each request.
 *
 * The first element of the pair represents the token.
 * The second element of the pair represents the timestamp.
 */
interface TokenProvider {
    /**
     * Either element of the pair may be null.
     */
    fun getTokenAndTimestamp(): Pair<String?, String?>
}
