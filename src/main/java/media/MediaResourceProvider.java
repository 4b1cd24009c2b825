package media;

import com.flipkart.media.core.player.CustomMediaPlayer;
import com.flipkart.media.core.playercontroller.PreFetchable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.ads.AdsLoader;

import app.media3.MediaItem;

/**
 * Hands out pooled players for media items to the views and modules that play them, takes them
 * back, and prefetches or caches media ahead of playback.
 */
public interface MediaResourceProvider {

    CustomMediaPlayer acquirePlayer(int type, MediaItem mediaItem, PlayerNotificationListener listener,
            AdsLoader.EventListener adsListener);

    void playerInUse(MediaItem mediaItem, CustomMediaPlayer player);

    void releasePlayerWhenNeeded(PreFetchable view, MediaItem mediaItem, int position, CustomMediaPlayer player);

    void releasePlayer(CustomMediaPlayer player, MediaItem mediaItem);

    void preFetch(int type, MediaItem mediaItem, int position, PreFetchable view, AdsLoader.EventListener adsListener);

    void cancelPreFetch(int type, MediaItem mediaItem, int position, PreFetchable view);

    void playbackException(ExoPlaybackException exception, CustomMediaPlayer player);

    void cache(MediaItem mediaItem, int maxCount, int priority, CacheCallback callback);

    void stopCaching(MediaItem mediaItem, int maxCount, int priority, CacheCallback callback);
}
