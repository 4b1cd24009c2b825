/*
 * Caps how many media players exist at once and moves them between the views that show media. A
 * request is served, in order, from a player prefetched for the same item, a free player of the
 * same media type, a new player while under the cap, or the player a view marked releasable
 * longest ago. A request that gets nothing queues its listener or prefetching view, and each
 * returned or dropped player wakes one of them through notifyAvailable, listeners first.
 */
package com.flipkart.media.utils;

import com.flipkart.media.core.player.CustomMediaPlayer;
import com.flipkart.media.core.playercontroller.PreFetchable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.ads.AdsLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.media3.MediaItem;
import media.PlayerNotificationListener;

/**
 * Hands out at most maxPlayers players at a time. Free players are kept per media type for
 * reuse; a player its view no longer needs stays with that view until another view asks for one;
 * views that found no player are told when one comes free.
 */
public class PlayerPool {

    /** Builds a new player for an item when the pool has none to reuse. */
    public interface Callback {
        CustomMediaPlayer createPlayer(MediaItem mediaItem);
    }

    private final int maxPlayers;
    private final Callback callback;
    private final PoolMap<Integer, CustomMediaPlayer> freePlayers;
    private final Map<MediaItem, CustomMediaPlayer> preFetched = new HashMap<>();
    /**
     * Insertion-ordered, so the first key is the player kept releasable longest; putting an
     * already kept player again does not move it later.
     */
    private final Map<CustomMediaPlayer, PreFetchable> releasable = new LinkedHashMap<>();
    private final List<PlayerNotificationListener> waiting = new ArrayList<>();
    private final List<PreFetchable> pendingPreFetch = new ArrayList<>();
    /**
     * Counts players created and not dropped after a failure; takePlayer compares it with
     * maxPlayers.
     */
    private int playerCount;

    public PlayerPool(int maxPlayers, Callback callback) {
        this.maxPlayers = maxPlayers;
        this.callback = callback;
        this.freePlayers = new PoolMap<>(maxPlayers);
    }

    public CustomMediaPlayer acquirePlayer(int type, MediaItem mediaItem, PlayerNotificationListener listener,
                                           AdsLoader.EventListener adsListener) {
        // A player prefetched for this exact item wins regardless of the type asked for, and
        // leaves the prefetched map.
        CustomMediaPlayer player = preFetched.remove(mediaItem);
        if (player == null) {
            player = takePlayer(type, mediaItem);
        }
        if (player == null) {
            // Each listener is queued once; a later success takes it off the queue.
            if (listener != null && !waiting.contains(listener)) waiting.add(listener);
        } else {
            waiting.remove(listener);
        }
        return player;
    }

    public void playerInUse(MediaItem mediaItem, CustomMediaPlayer player) {
        releasable.remove(player);
    }

    /**
     * From here the player stays with its view until playerInUse claims it again or takePlayer
     * reclaims it, which tells the view if it is a PlayerNotificationListener.
     */
    public void releasePlayerWhenNeeded(PreFetchable view, MediaItem mediaItem, int position, CustomMediaPlayer player) {
        releasable.put(player, view);
    }

    public void releasePlayer(CustomMediaPlayer player, MediaItem mediaItem) {
        releasable.remove(player);
        player.clearInternalResource();
        // Back in the free set under its own media type, so only a request of that type reuses it.
        freePlayers.release(player.getMediaType(), player);
        notifyAvailable();
    }

    public void preFetch(int type, MediaItem mediaItem, int position, PreFetchable view, AdsLoader.EventListener adsListener) {
        if (preFetched.containsKey(mediaItem)) return;
        CustomMediaPlayer player = takePlayer(type, mediaItem);
        if (player == null) {
            if (!pendingPreFetch.contains(view)) pendingPreFetch.add(view);
            return;
        }
        pendingPreFetch.remove(view);
        player.onUpdateMediaData(mediaItem);
        preFetched.put(mediaItem, player);
    }

    public void cancelPreFetch(int type, MediaItem mediaItem, int position, PreFetchable view) {
        pendingPreFetch.remove(view);
        CustomMediaPlayer player = preFetched.remove(mediaItem);
        if (player != null) releasePlayer(player, mediaItem);
    }

    /** A player that failed is dropped rather than reused, so its slot goes to a new one. */
    public void playbackException(ExoPlaybackException exception, CustomMediaPlayer player) {
        releasable.remove(player);
        preFetched.values().remove(player);
        player.release();
        // Frees one slot under maxPlayers, so the next takePlayer may create a new player.
        playerCount--;
        notifyAvailable();
    }

    private CustomMediaPlayer takePlayer(int type, MediaItem mediaItem) {
        CustomMediaPlayer player = freePlayers.acquire(type);
        // Example: with maxPlayers 2 and two players already made, this creates nothing and falls
        // through to reclaiming.
        if (player == null && playerCount < maxPlayers) {
            player = callback.createPlayer(mediaItem);
            playerCount++;
        }
        if (player == null && !releasable.isEmpty()) {
            // Take back the player a view kept longest without needing it.
            CustomMediaPlayer oldest = releasable.keySet().iterator().next();
            PreFetchable holder = releasable.remove(oldest);
            if (holder instanceof PlayerNotificationListener) {
                ((PlayerNotificationListener) holder).playerReleasedNotification();
            }
            oldest.clearInternalResource();
            if (oldest.getMediaType() == type) {
                player = oldest;
            } else {
                oldest.release();
                // The count is not raised here, because the reclaimed player was released in its
                // place.
                player = callback.createPlayer(mediaItem);
            }
        }
        return player;
    }

    /**
     * Wakes at most one party per freed player: the oldest waiting listener, or if none waits, the
     * oldest view whose prefetch found no player.
     */
    private void notifyAvailable() {
        if (!waiting.isEmpty()) {
            waiting.remove(0).playerAvailableNotification();
        } else if (!pendingPreFetch.isEmpty()) {
            pendingPreFetch.remove(0).preFetch();
        }
    }
}
