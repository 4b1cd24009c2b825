package media

import app.media3.MediaItem
import com.flipkart.media.core.player.CustomMediaPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader

/**
 * Use this interface if you need a custom implementation of fetching media source
 */
interface MediaSourceProvider {

    /**
     * Return a media source instance for the given media item
     *
     * @param mediaItem current media item that's being played right now
     * @param mediaPlayer The media player requesting the media source
     * @param adsListener Listener of the ad events of the source, if any.
     *
     * @return the media source to play
     */
    fun getMediaSource(
        mediaItem: MediaItem,
        mediaPlayer: CustomMediaPlayer,
        adsListener: AdsLoader.EventListener?
    ): MediaSource
}
