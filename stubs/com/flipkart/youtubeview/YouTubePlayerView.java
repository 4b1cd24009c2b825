// Stand-in for the maker's YouTube view library (youtubeview): a thumbnail over a container that plays the video in
// a YouTubePlayerWebView.
package com.flipkart.youtubeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.flipkart.youtubeview.listener.PlayerListener;
import com.flipkart.youtubeview.webview.YouTubePlayerWebView;

public class YouTubePlayerView extends FrameLayout {
    private final FrameLayout playerContainer;
    private final ImageView thumbnailImageView;
    private final ProgressBar progressBar;
    private YouTubePlayerWebView webView;
    private PlayerListener playerListener;
    private String videoId;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        playerContainer = new FrameLayout(context);
        thumbnailImageView = new ImageView(context);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(playerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(thumbnailImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    /** Keeps the video and listener; an inline (3) auto-playing player starts the video at once. */
    public void initPlayer(String videoId, String configText, String apiKey, String playerMode, int playback, boolean autoPlay,
                           PlayerListener listener, Fragment fragment) {
        this.videoId = videoId;
        this.playerListener = listener;
        if (autoPlay && playback == 3) loadVideoInWebView(videoId);
    }

    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }

    public ImageView getThumbnailImageView() {
        return thumbnailImageView;
    }

    public void showThumbnailImage() {
        thumbnailImageView.setVisibility(VISIBLE);
    }

    public void handleProgressBar(boolean show) {
        progressBar.setVisibility(show ? VISIBLE : GONE);
    }

    public void loadVideoInWebView(String videoId) {
        this.videoId = videoId;
        if (webView == null) {
            webView = new YouTubePlayerWebView(getContext());
            playerContainer.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        webView.setYouTubeListener(playerListener);
        webView.initialize(videoId);
        thumbnailImageView.setVisibility(GONE);
        webView.setVisibility(VISIBLE);
        webView.loadVideo(videoId);
    }

    public void pauseVideo() {
        if (webView != null) webView.pause();
    }

    public void resetThumbnail() {
        if (webView != null) {
            webView.stopPlayer();
            playerContainer.removeView(webView);
            webView = null;
        }
        handleProgressBar(false);
        showThumbnailImage();
    }

    public void handleError() {
        resetThumbnail();
        if (playerListener != null) playerListener.onInitializationFailure("Video could not be played: " + videoId);
    }
}
