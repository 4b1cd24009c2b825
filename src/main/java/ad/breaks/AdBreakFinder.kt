/*
 * Contract for choosing playable ad breaks and for testing whether a position needs a rescan.
 */
package ad.breaks

import app.ads3.AdBreak

internal interface AdBreakFinder {
    fun findPlayableAdBreaks(
        stalePosition: Float,
        currentPosition: Float,
        duration: Float,
        adBreaks: List<AdBreak>,
        isSeek: Boolean
    ): List<AdBreak>

    fun scanForAdBreak(position: Float): Boolean
}
