/*
 * Has two roles. Every MediaResourceProvider call is forwarded unchanged to the wrapped
 * playerPool, and image requests go through the app's image library, sized by the caller. The view
 * factories pass this object as the views' provider or loader, so player and image requests made
 * by those views come back through these same methods. getPlayerGroupManager returns
 * PlayerGroupManagerProvider's instance on each call.
 */
package com.flipkart.shopsy.feeds;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.imageload.LoadListener;
import app.media3.MediaItem;

import com.flipkart.media.core.player.CustomMediaPlayer;
import com.flipkart.media.core.playercontroller.PreFetchable;
import com.flipkart.media.core.view.LazyLoadingVideoView;
import com.flipkart.satyabhama.models.BaseRequest;
import com.flipkart.shopsy.feeds.image.StoryImageHolder;
import com.flipkart.shopsy.feeds.utils.ImageLoader;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.ads.AdsLoader;

import media.CacheCallback;
import media.MediaResourceProvider;
import media.PlayerNotificationListener;
import player.PlayerGroupManagerProvider;
import video.playback.PlayerGroupController;

/**
 * The app's media resources: player work goes to the player pool it wraps, story images load
 * through the app's image loader, and it builds the video and image views of stories and review
 * videos, all sharing one player group controller.
 */
public class MediaResourceManager implements MediaResourceProvider, ImageLoader {

    /**
     * Supplied by the caller and never replaced; all player, prefetch and cache work ends up here.
     */
    private final MediaResourceProvider playerPool;

    public MediaResourceManager(MediaResourceProvider playerPool) {
        this.playerPool = playerPool;
    }

    public PlayerGroupController getPlayerGroupManager() {
        return PlayerGroupManagerProvider.Companion.getInstance();
    }

    /**
     * Builds a video view backed by this manager and, when a parent is given, adds it there at
     * index (or last, for -1), with params or filling the parent.
     */
    public LazyLoadingVideoView createVideoReviewView(Context context, ViewGroup parent, int index, ViewGroup.LayoutParams params) {
        // The view receives this manager as its provider, so its player acquire and release calls
        // reach playerPool through the forwarding methods below.
        LazyLoadingVideoView videoView = new LazyLoadingVideoView(context, this);
        if (parent != null) {
            parent.addView(videoView, index, params != null ? params
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return videoView;
    }

    public LazyLoadingVideoView createVideoStoryCard(Context context, ViewGroup parent, int index) {
        // A story card is built the same way as a review video, with a null params argument, so it
        // fills its parent.
        return createVideoReviewView(context, parent, index, null);
    }

    public StoryImageHolder createImageCard(Context context, ViewGroup container) {
        // The holder receives this manager as its ImageLoader, so its image loads use the
        // loadImage methods below.
        return new StoryImageHolder(context, container, this);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String tag, int measuredWidth, int measuredHeight) {
        // The tag is used as the image address of the request, and override asks for the image at
        // the view's measured size.
        SatyabhamaProvider.getSatyabhama(context).with(context).load(new FkRukminiRequest(tag))
                .override(measuredWidth, measuredHeight).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String tag, int width, int height, LoadListener<BaseRequest, Object> loadListener) {
        // The same as the version above, except that the given listener is told how the load ends.
        SatyabhamaProvider.getSatyabhama(context).with(context).load(new FkRukminiRequest(tag))
                .override(width, height).listener(loadListener).into(imageView);
    }

    @Override
    public CustomMediaPlayer acquirePlayer(int type, MediaItem mediaItem, PlayerNotificationListener listener, AdsLoader.EventListener adsListener) {
        // The pool decides which player to return for the type and item; this manager adds
        // nothing.
        return playerPool.acquirePlayer(type, mediaItem, listener, adsListener);
    }

    @Override
    public void playerInUse(MediaItem mediaItem, CustomMediaPlayer player) {
        // Passes the item and player on unchanged.
        playerPool.playerInUse(mediaItem, player);
    }

    @Override
    public void releasePlayerWhenNeeded(PreFetchable view, MediaItem mediaItem, int position, CustomMediaPlayer player) {
        // The view and position are passed along so the pool can decide when to release the
        // player.
        playerPool.releasePlayerWhenNeeded(view, mediaItem, position, player);
    }

    @Override
    public void releasePlayer(CustomMediaPlayer player, MediaItem mediaItem) {
        // Passes the player and item on unchanged.
        playerPool.releasePlayer(player, mediaItem);
    }

    @Override
    public void preFetch(int type, MediaItem mediaItem, int position, PreFetchable view, AdsLoader.EventListener adsListener) {
        // Prefetch and cancelPreFetch both receive the type, item, position and view, so a cancel
        // carries the same details as the request it follows.
        playerPool.preFetch(type, mediaItem, position, view, adsListener);
    }

    @Override
    public void cancelPreFetch(int type, MediaItem mediaItem, int position, PreFetchable view) {
        playerPool.cancelPreFetch(type, mediaItem, position, view);
    }

    @Override
    public void playbackException(ExoPlaybackException exception, CustomMediaPlayer player) {
        // Playback errors are handled by the pool, which also owns the player.
        playerPool.playbackException(exception, player);
    }

    @Override
    public void cache(MediaItem mediaItem, int maxCount, int priority, CacheCallback callback) {
        // stopCaching below forwards the same four arguments that were given here.
        playerPool.cache(mediaItem, maxCount, priority, callback);
    }

    @Override
    public void stopCaching(MediaItem mediaItem, int maxCount, int priority, CacheCallback callback) {
        playerPool.stopCaching(mediaItem, maxCount, priority, callback);
    }
}
