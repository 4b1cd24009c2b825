package player;

import android.content.Context;

import acquire.PlayerAcquirer;

import com.flipkart.media.core.player.SharedPlayer;
import com.flipkart.media.core.playercontroller.PlayerController;
import com.flipkart.media.core.view.VideoView;
import com.google.android.exoplayer2.h_2;

import playback.PlayableMedia;

/**
 * Interface to manage video player and related operations
 *
 */
public interface VideoPlayerManager {
    /**
     * The outcome comes back both as the returned boolean and through downloadCallback.
     */
    boolean cache(PlayableMedia mediaItem, Integer priority, long durationMs, ResultCallback downloadCallback);

    /**
     * Takes the same arguments as cache, so callers pass the values they used to start caching.
     */
    boolean stopCaching(PlayableMedia mediaItem, final Integer priority, final long durationMs, final ResultCallback downloadCallback);

    /**
     * Works with the same id, media and order that cancelPreFetch takes.
     */
    public void preFetch(int id, PlayableMedia mediaItem, int order, PlayerReleasedListener listener, PlayerAcquirer.Callback playerAcquireCallback);

    public VideoView getVideoView(Context context, int playerId);

    public PlayerController getPlayerController(int playerId);

    /**
     * Acquire a player from the player-manager.
     *
     * @param playerId         player id for which player is to be acquired
     * @param listener         Player available listener
     * @param playerAcquireCallback Callback to handle result of player acquire.
     * @return the acquired player
     */
    public SharedPlayer acquirePlayer(final int playerId, final PlayableMedia mediaItem, final PlayerAvailableListener listener, PlayerAcquirer.Callback playerAcquireCallback);

    /**
     * Release the player used for the given media item.
     *
     * @param sharedExoPlayer
     * @param mediaItem
     */
    public void releasePlayer(SharedPlayer sharedExoPlayer, PlayableMedia mediaItem);

    public void playerInUse(PlayableMedia mediaItem, SharedPlayer player);

    /**
     * Mirrors preFetch's arguments, so a prefetch is cancelled with the values that started it.
     */
    public void cancelPreFetch(int id, PlayableMedia mediaItem, int order, PlayerReleasedListener listener);

    /**
     * Hands over a playback error together with the player it came from.
     */
    public void playbackException(h_2 playbackException, SharedPlayer sharedExoPlayer);

    /**
     * Takes both the player id and the shared player along with the listener to notify.
     */
    public void releasePlayerWhenNeeded(PlayerReleasedListener listener, PlayableMedia mediaItem, int playerId, SharedPlayer sharedExoPlayer);

}
