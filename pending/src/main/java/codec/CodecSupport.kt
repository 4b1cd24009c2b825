/*
 * Decides whether the device can decode a track's codec string by mapping it to a MIME type and
 * scanning the platform's regular codec list, remembering each answer per track type.
 * isFormatSupported is the entry point: text tracks, null formats and formats without a codec
 * string all count as supported. Other cases go to isSupportedCached, which returns a stored
 * result or calls queryPlatformSupport once and stores its answer.
 */
package codec

import util.SubPageResponseTypeAdapter

import android.media.MediaCodecList

import com.google.android.exoplayer2.Format

import java.util.HashMap

object CodecSupport {

    /**
     * HashMap to cache the support status of codecs per track type.
     */
    private val supportCache: HashMap<TrackType, HashMap<String, Boolean>> =
        hashMapOf(Pair(TrackType.VIDEO, HashMap()), Pair(TrackType.AUDIO, HashMap()))

    private fun isSupportedCached(codec: String, trackType: TrackType): Boolean {
        // UNKNOWN has no cache map, so it is reported unsupported without querying the platform.
        if (trackType == TrackType.UNKNOWN) {
            return false
        }
        val cache = supportCache[trackType]
        if (cache?.contains(codec) == true) {
            cache[codec]?.let { return it }
        }
        // On a miss the result is stored, so the next call with the same codec and track type
        // skips the codec-list scan.
        val res = queryPlatformSupport(codec, trackType)
        cache?.set(codec, res)
        return res
    }

    private fun queryPlatformSupport(codec: String, trackType: TrackType): Boolean {
        val targetMime = if (trackType == TrackType.AUDIO) {
            SubPageResponseTypeAdapter.getAudioMimeType(codec)
        } else {
            SubPageResponseTypeAdapter.getVideoMimeType(codec)
        }
        val codecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        // Returns on the first declared type that matches ignoring case, e.g. "video/avc" matches
        // "VIDEO/AVC".
        codecList.codecInfos.forEach { codecInfo ->
            codecInfo.supportedTypes.forEach { mime ->
                if (mime.equals(targetMime, ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun isFormatSupported(format: Format?, trackType: TrackType): Boolean {
        if (trackType == TrackType.TEXT) {
            /** Subtitle are always supported */
            return true
        }
        // For example, codecs "avc1.64001F" on VIDEO goes to the cache lookup, while a null codecs
        // value returns true.
        return format?.run {
            if (codecs != null) {
                isSupportedCached(codecs ?: "", trackType)
            } else {
                true
            }
        } ?: true
    }

    enum class TrackType {
        UNKNOWN, VIDEO, AUDIO, TEXT
    }

}
