/*
 * Plays one video inside a list widget, switching between a thumbnail, a cover image, a progress
 * bar and the player view as playback moves on. initPlayer must run after inflation and before any
 * playback, because it supplies the video data, the player manager and the callback that every
 * later step reads. Player events arrive through the overridden MainThread methods and lead to one
 * of three states: playing, back to the thumbnail, or the post-play image. Once the post-play
 * image is recorded for a position, the flag in the map blocks clicks and autoplay for that
 * position on this view instance. The owning widget receives start and stop times and loads
 * post-play images through the NativeVideoCallback.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.nativevideocard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.flipkart.android.configmodel.ProxyConfig;
import com.flipkart.android_video_player_manager.player.view.VideoPlayerView;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.viewabilitytracker.views.FrameLayoutViewTracker;

import java.util.HashMap;
import java.util.Map;

import app.model4.Page;
import app.model4.VideoSource;
import wrapper.ValueWrapper;
import videodata.VideoRequest;
import app.video.VideoUrlTemplate;
import videoplayer.PlaybackEvents;
import video.VideoPlayerHandlers;
import videoplayer.VideoPlayerManager;

public class NativeVideoHolderView extends FrameLayoutViewTracker
        implements com.flipkart.android_video_player_manager.player.b_2.h_2, PlaybackEvents.Listener {


    private VideoSource videoItem;
    private VideoPlayerView videoPlayerView;
    private View container;
    private ImageView coverImageView;
    private ImageView thumbnailImageView;
    private ProgressBar progressBar;
    /**
     * Package-visible, and set true as soon as playback is requested, before any frame renders.
     * initPlayer reads it to resume playback when the view is bound again.
     */
    boolean isPlaying = false;
    /**
     * Copied from the video source on each initPlayer; startPlayer uses it to begin playback when
     * the view is attached.
     */
    private boolean autoPlay = false;
    private NativeVideoCallback callback;
    private VideoPlayerManager playerManager;
    /**
     * Holds the widget's position, not the column index, and serves as the key into
     * postPlayShownByPosition.
     */
    private int itemPosition;
    /**
     * Used only to pick the resolution of the prefetch URL.
     */
    private int slotWidth;
    // Remembers, per widget position, whether the post-play image has replaced the video
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Boolean> postPlayShownByPosition = new HashMap<>(1);

    public NativeVideoHolderView(Context context) {
        super(context);
        init(context);
    }

    public NativeVideoHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NativeVideoHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Prefetches only when three things hold: the item asks for it, the player config enables the
     * proxy, and the resolution-specific URL is not yet cached. The prefetch goes to the proxy
     * URL, the same kind of URL that startVideoPlayback plays.
     */
    private void prefetchVideo2(VideoPlayerHandlers videoPlayerHandlers) {
        if (videoItem.prefetch) {
            ProxyConfig videoConfig = FlipkartApplication.getConfigManager().getNativeVideoPlayerConfig();
            if (videoConfig != null && videoConfig.proxyEnabled) {
                String nativeVideoUrl = VideoUrlTemplate.getRukminiVideoUrl(videoItem.videoUrl, slotWidth, videoItem.supportedResolutions);
                FlipkartApplication app = (FlipkartApplication) FlipkartApplication.getAppContext();
                if (!app.isCached(nativeVideoUrl)) {
                    String proxyUrl = app.getProxyUrl(nativeVideoUrl);
                    videoPlayerHandlers.getVideoNetworkClient().prefetchVideo(proxyUrl);
                }
            }
        }
    }

    /**
     * Returns to the idle look: the thumbnail is visible, and the cover shows only if the item
     * wants a play button and no post-play image has taken over.
     */
    private void resetToThumbnail() {
        isPlaying = false;
        progressBar.setVisibility(INVISIBLE);
        thumbnailImageView.setVisibility(VISIBLE);
        coverImageView.setVisibility(videoItem.showPlayButton && !isPostPlayImageShown() ? VISIBLE : INVISIBLE);
    }

    /**
     * Runs again on every initPlayer, so it also replaces the widget's listener that
     * onPostPlayImageSet put on the thumbnail.
     */
    private void attachClickListeners() {
        View.OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while playing or once the post-play image is shown; in that
                // state any tap handling comes from the listener the widget attaches.
                if (!isPlaying && !isPostPlayImageShown()) {
                    startVideoPlayback();
                }
            }
        };

        thumbnailImageView.setOnClickListener(clickListener);
        coverImageView.setOnClickListener(clickListener);
    }

    /**
     * Called on error or when looping finishes. With a post-play page, it records the flag for
     * this position and asks the callback to load the image into the thumbnail view and take over
     * its clicks. Without one, it falls back to the thumbnail and the optional cover.
     */
    private void showPostPlayImage() {
        isPlaying = false;
        progressBar.setVisibility(INVISIBLE);
        ValueWrapper<Page> postPlayImage = videoItem.postPlayImage;
        if (postPlayImage != null && postPlayImage.value != null) {
            thumbnailImageView.setVisibility(VISIBLE);
            // This flag makes later clicks, autoplay and rebinds of the same position keep the
            // post-play image instead of the video.
            postPlayShownByPosition.put(itemPosition, true);
            if (callback != null) {
                callback.loadPostPlayImage(videoItem.postPlayImage, this);
                callback.onPostPlayImageSet(this);
            }
        } else {
            thumbnailImageView.setVisibility(VISIBLE);
            coverImageView.setVisibility(videoItem.showPlayButton && !isPostPlayImageShown() ? VISIBLE : INVISIBLE);
        }
    }

    ImageView getCoverImageView() {
        return coverImageView;
    }

    /**
     * Hides every overlay so the running player view shows through.
     */
    @Override
    public void alreadyPlaying() {
        coverImageView.setVisibility(INVISIBLE);
        thumbnailImageView.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
    }

    VideoPlayerView getVideoPlayerView() {
        return this.videoPlayerView;
    }

    /**
     * Needs initPlayer first, because videoItem and playerManager are null before it. Marks the
     * view as playing and shows the spinner before the request goes out; rendering start hides the
     * overlays again. The URL is built from the player view's current width, wrapped in the app's
     * proxy URL, and handed to the player manager together with this view.
     */
    void startVideoPlayback() {
        isPlaying = true;
        progressBar.setVisibility(VISIBLE);
        coverImageView.setVisibility(INVISIBLE);
        String nativeVideoUrl  = VideoUrlTemplate.getRukminiVideoUrl(videoItem.videoUrl, videoPlayerView.getWidth(), videoItem.supportedResolutions);
        String proxyUrl = ((FlipkartApplication) getContext().getApplicationContext()).getProxyUrl(nativeVideoUrl);
        VideoRequest videoRequest = new VideoRequest(proxyUrl, videoItem.playbackOptions, videoItem.playerOptions, videoItem.showControls);
        playerManager.playNewVideo(videoPlayerView, videoRequest, this);
    }

    public ImageView getThumbnailImageView() {
        return thumbnailImageView;
    }

    /**
     * Inflates the layout without attaching it, then adds it as a child so it can be hidden and
     * shown as a unit on detach and attach. coverImageView is found by the videoThumbnail id and
     * thumbnailImageView by the playButton id. The view registers itself for media player events.
     */
    public void init(Context mContext) {
        container = LayoutInflater.from(mContext).inflate(R.layout.view_video_holder, this, false);
        addView(container);
        coverImageView = container.findViewById(R.id.videoThumbnail);
        thumbnailImageView = container.findViewById(R.id.playButton);
        progressBar = container.findViewById(R.id.ytVideoProgressBar);
        videoPlayerView = container.findViewById(R.id.ytplayerView);
        videoPlayerView.addMediaPlayerListener(this);
    }

    /**
     * Fields are assigned before the listener, prefetch and playback steps because each of those
     * reads them. Playback restarts when the view was already playing before this rebind, or when
     * the item autoplays.
     */
    public void initPlayer(int position, VideoSource videoSource, VideoPlayerHandlers videoPlayerHandlers, NativeVideoCallback callback, int slotWidth) {
        this.videoItem = videoSource;
        this.playerManager = videoPlayerHandlers.getVideoPlayerManagerFactory().getVideoPlayerManager(videoSource.playerKey);
        this.autoPlay = videoSource.autoPlay;
        this.callback = callback;
        this.itemPosition = position;
        this.slotWidth = slotWidth;
        attachClickListeners();
        prefetchVideo2(videoPlayerHandlers);
        if (isPlaying || autoPlay) {
            startVideoPlayback();
        }
    }

    /**
     * A position that was never recorded counts as not shown, so the result is never null.
     */
    public Boolean isPostPlayImageShown() {
        Boolean isPostPlayShown = postPlayShownByPosition.get(itemPosition);
        if (isPostPlayShown == null) {
            isPostPlayShown = false;
        }
        return isPostPlayShown;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching resumes autoplay and makes the container visible again after a detach hid it.
        startPlayer();
    }

    /**
     * Stops any playback on this player view and hides the container. The manager is null when
     * initPlayer never ran, and in that case the stop is skipped.
     */
    @Override
    protected void onDetachedFromWindow() {
        isPlaying = false;
        if (playerManager != null) {
            playerManager.stopAnyPlayBack(videoPlayerView);
        }
        container.setVisibility(INVISIBLE);
        super.onDetachedFromWindow();
    }

    /**
     * An error stops playback and falls back to the post-play image, or to the thumbnail when the
     * item has none.
     */
    @Override
    public void onErrorMainThread(int what, int extra) {
        isPlaying = false;
        if (playerManager != null) {
            playerManager.stopAnyPlayBack(videoPlayerView);
        }
        showPostPlayImage();
    }

    @Override
    public void onLoopCountFinishedMainThread() {
        showPostPlayImage();
    }

    @Override
    public void onMessageQueueCleared() {
        resetToThumbnail();
    }

    @Override
    public void onVideoCompletionMainThread() {

    }

    @Override
    public void onVideoPreparedMainThread() {

    }

    /**
     * On the first rendered frame, hides every overlay and reports the start position in
     * milliseconds.
     */
    @Override
    public void onVideoRenderStartedMainThread() {
        thumbnailImageView.setVisibility(INVISIBLE);
        coverImageView.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
        if (callback != null) {
            callback.onPlayerStarted(videoPlayerView.getCurrentPosition());
        }
    }

    @Override
    public void onVideoSizeChangedMainThread(int width, int height) {

    }

    /**
     * A stop returns to the thumbnail, then reports the stop position and the total duration in
     * milliseconds.
     */
    @Override
    public void onVideoStoppedMainThread() {
        resetToThumbnail();
        if (callback != null) {
            callback.onStop(videoPlayerView.getCurrentPosition(), videoPlayerView.getDuration());
        }
    }

    /**
     * Resizes this view and the player view to the loaded thumbnail's size. It calls
     * setLayoutParams only when a dimension differs, so a 720x405 thumbnail on a view already
     * 720x405 triggers no new layout pass. The cover then appears only when the item has a play
     * button, no post-play image is shown and nothing is playing; the thumbnail hides during
     * playback or post-play.
     */
    public void showThumbnailImage(int width,int height){
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if(layoutParams != null){
            if (layoutParams.width != width || layoutParams.height != height) {
                layoutParams.width = width;
                layoutParams.height = height;
                setLayoutParams(layoutParams);
            }
        }
        ViewGroup.LayoutParams videoLayoutParams = videoPlayerView.getLayoutParams();
        if(layoutParams != null){
            if (videoLayoutParams.width != width || videoLayoutParams.height != height) {
                videoLayoutParams.width = width;
                videoLayoutParams.height = height;
                videoPlayerView.setLayoutParams(videoLayoutParams);
            }
        }
        coverImageView.setVisibility(videoItem.showPlayButton && !isPostPlayImageShown() && !isPlaying ? VISIBLE : INVISIBLE);
        thumbnailImageView.setVisibility(isPostPlayImageShown() || isPlaying ? INVISIBLE : VISIBLE);
    }

    @Override
    public void onBufferingUpdateMainThread(int percent) {

    }

    @Override
    public void onExceptionMainThread(Throwable exception) {

    }

    /**
     * Called on attach. Starts playback only for autoplay items that are idle and have not reached
     * the post-play image. Always makes the container visible and returns the autoplay flag,
     * whether or not playback started.
     */
    public boolean startPlayer() {
        if (autoPlay && !isPlaying && !isPostPlayImageShown()) {
            startVideoPlayback();
        }
        container.setVisibility(VISIBLE);
        return autoPlay;
    }
}
