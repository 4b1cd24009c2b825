/*
 * Builds what the ad bridge passes to React Native and to the ads SDK: event payload maps, a plain
 * ad request, an MD5-hashed device ID and readable error strings. Each method stands alone, and
 * the fixed error-name table is the only state.
 */
package app.ads2

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.AdRequest
import com.facebook.react.bridge.WritableNativeMap
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AdUtils {

/**
 * Indexed by numeric error code, so the order of these names is the mapping.
 */
private val errorNames = arrayOf(
    "ERROR_CODE_INTERNAL_ERROR",
    "ERROR_CODE_INVALID_REQUEST",
    "ERROR_CODE_NETWORK_ERROR",
    "ERROR_CODE_NO_FILL"
)

/**
 * Writes into the passed map and returns that same map, so callers can prefill other keys; the
 * default supplies a fresh one.
 */
fun getAdEventPayload(
    adUnitId: String,
    eventType: String,
    eventName: String,
    payload: WritableNativeMap = WritableNativeMap()
): WritableNativeMap {
    payload.putString("adEventType", eventType)
    payload.putString("adEventName", eventName)
    payload.putString("adUnitId", adUnitId)
    return payload
}

fun getAdRequest(): AdRequest {
    val builder = AdRequest.Builder()

    return builder.build()
}

@SuppressLint("HardwareIds")
fun getDeviceId(context: Context): String? {
    return md5(
        Settings.Secure.getString(
            context.getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
    )
}

fun mapErrorCode(errCode: Int): String {
    // Codes past the table fall back to a generic name, e.g. 2 gives "ERROR_CODE_NETWORK_ERROR,
    // with code : 2" and 7 gives "ERROR_UNKNOWN, with code : 7".
    return (if (errCode < errorNames.size) errorNames[errCode] else "ERROR_UNKNOWN") + ", with code : " + errCode
}

fun md5(s: String?): String? {
    if (s == null) {
        return null
    }
    try {
        // Create MD5 Hash
        val digest = MessageDigest
            .getInstance("MD5")
        digest.update(s.toByteArray(Charset.forName("UTF-8")))
        val messageDigest = digest.digest()

        // Create Hex String
        val hexString = StringBuilder()
        for (aMessageDigest in messageDigest) {
            val h = StringBuilder(Integer.toHexString(0xFF and aMessageDigest.toInt()))
            // Pads single-digit bytes such as 0x0A ("a") to "0a", so every digest becomes 32 hex
            // characters.
            while (h.length < 2) h.insert(0, "0")
            hexString.append(h)
        }
        return hexString.toString()
    } catch (e: NoSuchAlgorithmException) {
        // DO nothing
    }
    return null
}
}
