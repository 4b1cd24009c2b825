package vast.util

/**
 * Converts the times of VAST and VMAP documents ("HH:MM:SS" or "HH:MM:SS.mmm") to seconds.
 */
object AdTimeOffsetConverter {

    /** Seconds of a time such as "00:01:30.500" (90.5); 0 when absent or not a time. */
    fun convertDateFormatToSeconds(time: String?): Double {
        val parts = time?.trim()?.split(":") ?: return 0.0
        if (parts.size != 3) return 0.0
        val hours = parts[0].toIntOrNull() ?: return 0.0
        val minutes = parts[1].toIntOrNull() ?: return 0.0
        val seconds = parts[2].toDoubleOrNull() ?: return 0.0
        return hours * 3600 + minutes * 60 + seconds
    }

    /** Seconds of a VMAP break's timeOffset: "start" is 0, "end" (after the content) is -1. */
    fun convertAdTimeOffsetToSeconds(timeOffset: String?): Float = when (timeOffset) {
        "start" -> 0f
        "end" -> -1f
        else -> convertDateFormatToSeconds(timeOffset).toFloat()
    }
}
