/*
 * Picks the ad breaks to play for a playback position by keeping a window between the offsets of a
 * previous break and a next break. findPlayableAdBreaks asks scanForAdBreak whether the old
 * position has left that window, and only then recomputes the indexes, which persist in fields
 * across calls. It then returns the unplayed breaks at the previous offset or, if there are none,
 * those at the next offset.
 */
package ad.breaks

import app.ads3.AdBreak
import app.logging.Logger

internal class DefaultAdBreakFinder : AdBreakFinder {

    private var previousIndex = 0
    private var nextIndex = 0
    /**
     * Both offsets start at -1, so the first scan test is true for any position above -1 and the
     * first call computes indexes.
     */
    private var previousTimeOffset = -1f
    private var nextTimeOffset = -1f

    /**
     * @return the index of slot to the back
     */
    private fun findPreviousIndex(position: Float, points: List<AdBreak>): Int {
        // Scans backwards from the last break and stops at the first one that is not after the
        // position. For offsets 0, 30 and 60 and position 45, it returns 1; if every break is
        // after the position, it returns -1.
        var i = points.size - 1
        while (i >= 0) {
            if (isPointAfter(position, i, points)) {
                --i
            } else {
                break
            }
        }
        return if (i < 0) -1 else i
    }

    private fun isPointAfter(position: Float, index: Int, points: List<AdBreak>): Boolean {
        val timestamp = points[index].timeOffsetInSec
        // A break at offset -1 always counts as after the position; any other break counts only
        // when the position is strictly before it.
        return if (timestamp == -1f) timestamp == -1f || position < timestamp else position < timestamp
    }

    override fun findPlayableAdBreaks(
        previousPosition: Float,
        currentPosition: Float,
        duration: Float,
        adBreaks: List<AdBreak>,
        isSeek: Boolean
    ): List<AdBreak> {
        val adBreaksToPlay = mutableListOf<AdBreak>()
        if (scanForAdBreak(previousPosition)) {
            if (!isSeek) {
                previousIndex = findPreviousIndex(previousPosition, adBreaks)
                nextIndex = if (previousIndex < adBreaks.size - 1) previousIndex + 1 else -1
            } else {
                // After a seek, both indexes point at the last break at or before the seek position.
                previousIndex = findPreviousIndex(currentPosition, adBreaks)
                nextIndex = previousIndex
            }
            Logger.log("[DefaultAdBreakFinder] progress position changed $previousPosition, new previous point at $previousIndex, new next point at $nextIndex")
        }
        // With no previous break the window starts at 0, and with no next break it ends at the
        // duration.
        previousTimeOffset = if (previousIndex != -1) adBreaks[previousIndex].timeOffsetInSec else 0f
        nextTimeOffset = if (nextIndex != -1) adBreaks[nextIndex].timeOffsetInSec else duration

        // Matching by offset gathers every break that shares the offset, not just the one at the
        // stored index.
        val previousAdBreaks = adBreaks.filter { it.timeOffsetInSec == previousTimeOffset }
        previousAdBreaks.forEach {
            if (it.state != AdBreak.BreakState.PLAYED) {
                Logger.log("[DefaultAdBreakFinder] playing previous ad break ${it.timeOffsetInSec}")
                adBreaksToPlay.add(it)
            }
        }
        if (adBreaksToPlay.isNotEmpty()) {
            return adBreaksToPlay
        }

        val nextAdBreaks = adBreaks.filter { it.timeOffsetInSec == nextTimeOffset }
        nextAdBreaks.forEach {
            if (it.state != AdBreak.BreakState.PLAYED) {
                Logger.log("[DefaultAdBreakFinder] next ad break ${it.timeOffsetInSec}")
                adBreaksToPlay.add(it)
            }
        }
        return adBreaksToPlay
    }

    override fun scanForAdBreak(position: Float): Boolean {
        // With low 30 and hi 60, position 45 or 30 stays inside and returns false, while 70
        // returns true.
        return isOutsideWindow(previousTimeOffset, nextTimeOffset, position)
    }

    /**
     * Is pos on the same side of both low and hi?
     */
    private fun isOutsideWindow(low: Float, hi: Float, pos: Float) =
        (pos < hi && pos < low) || (pos > hi && pos > low)
}
