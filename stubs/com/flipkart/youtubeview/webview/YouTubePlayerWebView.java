// Stand-in for the maker's YouTube view library (youtubeview): a WebView that loads a video's embed page and
// reports ready, play, pause and stop to its listener.
package com.flipkart.youtubeview.webview;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.flipkart.youtubeview.YouTubePlayerView;
import com.flipkart.youtubeview.listener.PlayerListener;

public class YouTubePlayerWebView extends WebView {
    private static final String EMBED_URL = "https://www.youtube.com/embed/";
    private PlayerListener listener;
    private String videoId;
    private int currentTime;

    public YouTubePlayerWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onReadyPlayer();
            }
        });
    }

    public void setYouTubeListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void initialize(String videoId) {
        this.videoId = videoId;
        currentTime = 0;
    }

    public void onReadyPlayer() {
        if (listener != null) listener.onReady();
    }

    public void loadVideo(String videoId) {
        this.videoId = videoId;
        loadUrl(EMBED_URL + videoId + "?autoplay=1");
        if (listener != null) listener.onPlay(getId());
    }

    public void pause() {
        onPause();
        if (listener != null) listener.onPause(getId());
    }

    public void stopPlayer() {
        stopLoading();
        if (listener != null) listener.onStop(getId(), currentTime);
    }

    public void resetTime() {
        currentTime = 0;
    }

    /** Sizes the player to the host view's width at 16:9. */
    public void setAutoPlayerHeight(YouTubePlayerView playerView) {
        int width = playerView.getWidth();
        if (width > 0) setLayoutParams(new ViewGroup.LayoutParams(width, width * 9 / 16));
    }

    public String getVideoId() {
        return videoId;
    }
}
