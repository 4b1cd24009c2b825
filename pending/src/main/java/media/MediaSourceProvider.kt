package media

import app.media3.MediaItem
import com.flipkart.media.core.player.CustomMediaPlayer
import com.google.android.exoplayer2.source.t_2
import upstream.StreamDataSource

/**
 * Use this interface if you need a custom implementation of fetching media source
 */
interface MediaSourceProvider {

    /**
     * Return a media source instance for the given media item
     *
     * @param mediaItem current media item that's being played right now
     * @param mediaPlayer The media player requesting the media source
     * @param dataSourceFactory Provided data source factory to setup a new media source.
     *
     * @return the media source to play
     */
    fun getMediaSource(
        mediaItem: MediaItem,
        mediaPlayer: CustomMediaPlayer,
        dataSourceFactory: StreamDataSource.Factory
    ): t_2
}
