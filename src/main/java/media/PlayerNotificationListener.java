package media;

import com.google.android.exoplayer2.source.ads.AdsLoader;

/**
 * Told by the media resource provider when a pooled player becomes available or is taken back
 * from the view that held it; it also receives the ad events of the player it gets.
 */
public interface PlayerNotificationListener extends AdsLoader.EventListener {

    void playerAvailableNotification();

    default void playerReleasedNotification() {
    }
}
