/*
 * A video view that borrows its player from a MediaResourceProvider instead of owning one.
 * bindVideoData stores the media, preFetch asks the provider to prefetch it, and play or a
 * positive seekTo attach a player through acquirePlayer. Pausing, stopping or reaching the end
 * hands the player back with releasePlayerWhenNeeded, and releasePlayer or
 * playerReleasedNotification detach it. A pending play request is remembered in playWhenAvailable,
 * so that visibility or a new-player notification can start playback. Registered analytics
 * listeners are added to each acquired player and removed on release.
 */
package com.flipkart.media.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.media3.VideoMedia;
import com.flipkart.media.core.player.CustomMediaPlayer;
import com.flipkart.media.core.playercontroller.CombinedPlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import assertions.Assertions;
import player.events.AnalyticsEventListener2;

import media.MediaResourceProvider;
import media.PlayerNotificationListener;
import com.flipkart.media.core.playercontroller.PreFetchable;

public class LazyLoadingVideoView extends VideoView implements CombinedPlayer, PreFetchable, PlayerNotificationListener {

    /**
     * Bound media; null means nothing is bound. Cleared by resetState.
     */
    private VideoMedia mediaData;

    /**
     * Set once a prefetch request is sent while no player is attached, so that a later release can
     * cancel it.
     */
    private boolean preFetching;

    /**
     * Records a play request that did not start playback yet. Cleared on pause, on reset, or once
     * visibility handles it.
     */
    private boolean playWhenAvailable;

    public MediaResourceProvider mediaResourceProvider;

    /**
     * List position passed to the provider with every prefetch, release and cancel call.
     */
    private int position;

    /**
     * True after the attached player was handed back to the provider. It stops repeated
     * hand-backs, and prepareVideoPlayer uses it to report the player in use again.
     */
    protected boolean playerReleased;

    /**
     * Created on first add; as a set it ignores duplicate listeners.
     */
    private CopyOnWriteArraySet<AnalyticsEventListener2> analyticsEventListeners;

    public LazyLoadingVideoView(Context context) {
        super(context);
    }

    public LazyLoadingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyLoadingVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LazyLoadingVideoView(Context context, MediaResourceProvider provider) {
        super(context);
        this.mediaResourceProvider = provider;
    }

    private void addAnalyticsListeners(CustomMediaPlayer player) {
        Set<AnalyticsEventListener2> listeners = getAnalyticsEventListener();
        if (listeners == null) {
            return;
        }

        for (AnalyticsEventListener2 listener : listeners) {
            player.addAnalyticsListener(listener);
        }
    }

    public void addAnalyticsEventListener(AnalyticsEventListener2 analyticsEventListener) {
        if (analyticsEventListeners == null) {
            analyticsEventListeners = new CopyOnWriteArraySet<>();
        }

        analyticsEventListeners.add(analyticsEventListener);
    }

    protected void attachVideoPlayer() {
        Player existingPlayer = getPlayer();
        // Acquires only when no player is attached and media is bound; otherwise nothing happens.
        if (existingPlayer == null && mediaData != null) {

            Assertions.assertNotNull("mediaResourceProvider was null", mediaResourceProvider);

            if (mediaResourceProvider != null) {
                CustomMediaPlayer player =
                        mediaResourceProvider.acquirePlayer(getMediaType(), mediaData, this, this);

                if (player != null) {
                    // The flag is cleared for the new player so that it can later be handed back.
                    playerReleased = false;
                    setPlayer(player);
                    addAnalyticsListeners(player);
                    player.onUpdateMediaData(mediaData);
                }
            }
        }
    }

    protected int getMediaType() {
        return 0;
    }

    public void bindVideoData(VideoMedia videoMedia, int progressBarColor, int progressBarHeight, int position) {

        // videoMedia must not be null. Rebinding the same URL keeps the player and state, while a
        // different URL releases the old player and clears state first.
        if (mediaData == null || !videoMedia.getURL().equals(mediaData.getURL())) {
            releasePlayer();
            resetState();
            mediaData = videoMedia;
            setThumbnailUrl(videoMedia.getPosterImageURL(), progressBarColor, progressBarHeight);
            setSecure(videoMedia.isSecure());
        }

        // The position is updated even when the URL is unchanged.
        this.position = position;
    }

    public void destroyView() {
        releaseResources();
    }

    protected void enableVideoProgressListener(ProgressListener progressListener) {
        addPlayProgressListener(progressListener);
    }

    public Set<AnalyticsEventListener2> getAnalyticsEventListener() {
        return analyticsEventListeners;
    }

    /**
     * Returns mediaUrl of the currently playing/buffered mediaData. null if no mediaData is bound.
     */
    public String getMediaUrl() {
        return mediaData != null ? mediaData.getURL() : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window frees the player and clears the bound media, so a reattached view
        // must be bound again.
        releaseResources();
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        super.onPlayerError(error);

        Player player = getPlayer();
        // Only CustomMediaPlayer instances are reported to the provider.
        if (mediaResourceProvider != null && player instanceof CustomMediaPlayer) {
            mediaResourceProvider.playbackException(error, (CustomMediaPlayer) getPlayer());
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        super.onPlayerStateChanged(playWhenReady, state);

        // Pausing (playWhenReady false) or reaching STATE_ENDED hands the player back to the
        // provider.
        if (!playWhenReady || state == Player.STATE_ENDED) {
            releasePlayerWhenNeeded();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A pending play request is served when the view turns visible, and the flag is cleared
        // even if the video was already playing.
        if (playWhenAvailable && visibility == View.VISIBLE) {
            if (!isVideoPlaying()) {
                play();
            }

            playWhenAvailable = false;
        }
    }

    @Override
    protected void pause(boolean internalPause) {
        super.pause(internalPause);
        releasePlayerWhenNeeded();
        playWhenAvailable = false;
    }

    @Override
    public void play() {
        super.play();
        // If the base play did not start playback, the request is kept for
        // playerAvailableNotification or onVisibilityChanged.
        if (!playWhenAvailable && !isVideoPlaying()) {
            playWhenAvailable = true;
        }
    }

    /**
     * Callback notification when a new player is available in case there are views which have registered for a player.
     * Subclasses can call it appropriately when a new player is available
     */
    @Override
    public void playerAvailableNotification() {
        // Retries only while no player is attached and a play request is pending.
        if (getPlayer() == null && playWhenAvailable) {
            play();
        }
    }

    /**
     * Callback called when the player is released from underlying view.
     * Subclasses can use it for their respective purposes
     */
    @Override
    public void playerReleasedNotification() {
        // Passes false, so the provider is neither asked to release the player nor to cancel a
        // prefetch.
        releasePlayerInternal(false);
    }

    /**
     * preFetch media asset specified by the bindVideoData call
     */
    @Override
    public void preFetch() {
        prepareVideoPlayer(true);

    }

    protected void prepareVideoPlayer(boolean prefetchOnly) {
        Player player = getPlayer();

        // Nothing happens without bound media that has a non-empty URL.
        if (mediaData != null && !TextUtils.isEmpty(mediaData.getURL())) {
            if (player == null) {
                // Prefetch only queues work with the provider; a real play attaches a player now.
                if (prefetchOnly) {
                    if (mediaResourceProvider != null) {
                        mediaResourceProvider.preFetch(getMediaType(), mediaData, position, this, this);
                        preFetching = true;
                    }
                } else {
                    attachVideoPlayer();
                }
            } else if (mediaResourceProvider != null && playerReleased) {
                mediaResourceProvider.playerInUse(mediaData, (CustomMediaPlayer) player);
                playerReleased = false;
            }
        }
    }

    @Override
    public void releasePlayer() {
        releasePlayerInternal(true);

    }

    protected void releasePlayerWhenNeeded() {
        Player player = getPlayer();
        // Hands back only once until playerReleased is reset, and only with a provider, bound
        // media and a CustomMediaPlayer.
        if (!playerReleased && mediaResourceProvider != null && mediaData != null && player instanceof CustomMediaPlayer) {
            mediaResourceProvider.releasePlayerWhenNeeded(this, mediaData, position, (CustomMediaPlayer) getPlayer());
            playerReleased = true;
        }
    }

    private void releasePlayerInternal(boolean informPrefetchFailure) {
        // The player is read first so it can still be passed to the provider after the base
        // release runs.
        Player player = getPlayer();
        super.releasePlayer();

        if (player instanceof CustomMediaPlayer) {
            CustomMediaPlayer customMediaPlayer = (CustomMediaPlayer) player;
            removeAnalyticsListeners(customMediaPlayer);
            if (informPrefetchFailure) {
                Assertions.assertNotNull("mediaResourceProvider was null", mediaResourceProvider);
                if (mediaResourceProvider != null) {
                    mediaResourceProvider.releasePlayer(customMediaPlayer, mediaData);
                }
            }
        } else {
            // With no player attached, a prefetch may still be pending; it is cancelled only on an
            // explicit release.
            if (preFetching && informPrefetchFailure && mediaResourceProvider != null && mediaData != null) {
                mediaResourceProvider.cancelPreFetch(getMediaType(), mediaData, position, this);
                preFetching = false;
            }
        }

    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        resetState();
    }

    public void safeReleasePlayer() {
        // playRequested comes from the base view; the player is kept while a play request is
        // outstanding.
        if (!playRequested) {
            releasePlayer();
        }
    }

    @Override
    public void seekTo(long positionMs) {
        // A positive seek attaches a player first; seeking to 0 or below does not.
        if (positionMs > 0) {
            prepareVideoPlayer(false);
        }
        super.seekTo(positionMs);
    }

    private void removeAnalyticsListeners(CustomMediaPlayer player) {
        if (analyticsEventListeners == null) {
            return;
        }

        for (AnalyticsEventListener2 listener : analyticsEventListeners) {
            // Null entries are skipped rather than passed to the player.
            if (listener == null) {
                continue;
            }
            player.removeAnalyticsListener(listener);
        }
    }

    private void resetState() {
        mediaData = null;
        preFetching = false;
        playWhenAvailable = false;
    }

    public void setMediaResourceProvider(MediaResourceProvider mediaResourceProvider) {
        this.mediaResourceProvider = mediaResourceProvider;
    }

    @Override
    protected void play(boolean internalPlay) {
        // A player must be attached before the base class starts playback.
        prepareVideoPlayer(false);
        super.play(internalPlay);
    }
}
