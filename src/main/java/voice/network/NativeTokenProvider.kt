/*
 * Supplies a token computed natively from the current epoch-millisecond time, returned alongside
 * that time string, through one shared instance.
 */
package voice.network

import android.util.Pair
import app.voice.network.TokenProvider
import com.flipkart.android.voice.s2tlibrary.common.NativeMethods

class NativeTokenProvider : TokenProvider {
    override fun getTokenAndTimestamp(): Pair<String?, String?> {
        // The same string feeds the native call and is returned, so token and timestamp always
        // match.
        val stringTimeStamp = System.currentTimeMillis().toString()
        val token = NativeMethods.getToken(stringTimeStamp)
        return Pair(token, stringTimeStamp)
    }

    companion object {
        private val instance = NativeTokenProvider()
        fun get(): TokenProvider = instance
    }
}
