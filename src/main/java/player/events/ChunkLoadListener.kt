/*
 * Watches media-source load completions and turns two of them into milestones for a
 * VideoPlayEventCallback. Every completed load whose last path segment ends in the playlist suffix
 * is reported. Only the first completed load ending in the segment suffix is reported. A volatile
 * flag set on that first segment load suppresses the later ones, and all other load callbacks do
 * nothing.
 */
package player.events

import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener

import java.io.IOException

import com.flipkart.media.utils.FileSuffixes

class ChunkLoadListener(
    private val videoPlayEventCallback: VideoPlayEventCallback
) : MediaSourceEventListener {

    /**
     * Set once and never cleared, so only a new listener instance can report a first chunk again.
     * Volatile makes the write visible to whichever thread delivers the next event.
     */
    @Volatile
    private var firstChunkLoaded = false

    /**
     * Checks only the last path segment, so a query string does not affect the match. A null info,
     * URI or segment counts as no match.
     */
    private fun hasPathSuffix(loadEventInfo: LoadEventInfo?, suffix: String): Boolean {
        val lastPathSegment = loadEventInfo?.uri?.lastPathSegment ?: return false
        return lastPathSegment.endsWith(suffix)
    }

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // No-op
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // The playlist branch is tested first, so a load matching that suffix is never counted as
        // a chunk. A playlist completion fires every time, while segment completions fire once and
        // then fall through silently.
        when {
            hasPathSuffix(loadEventInfo, FileSuffixes.getM3U8_FILE_SUFFIX()) -> videoPlayEventCallback.onPlaylistFileLoad()
            !firstChunkLoaded && hasPathSuffix(loadEventInfo, FileSuffixes.getTS_FILE_SUFFIX()) -> {
                firstChunkLoaded = true
                videoPlayEventCallback.onFirstVideoChunkLoad()
            }
        }
    }

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // No-op
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // No-op
    }

    override fun onUpstreamDiscarded(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId,
        mediaLoadData: MediaLoadData
    ) {
        // No-op
    }

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData
    ) {
        // No-op
    }

    /**
     * These three are plain methods, not overrides, so MediaSourceEventListener dispatch never
     * reaches them, and each one is empty anyway.
     */
    fun onMediaPeriodCreated(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId) {
        // No-op
    }

    fun onMediaPeriodReleased(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId) {
        // No-op
    }

    fun onReadingStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        // No-op
    }
}
