// Stand-in for android-youtube-player 8.x YouTubePlayerView: a WebView-backed player that cues, plays and pauses a
// video's embed page and reports its state to the listeners.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {
    private static final String EMBED_URL = "https://www.youtube.com/embed/";
    private final WebView webView;
    private final List<YouTubePlayerListener> listeners = new CopyOnWriteArrayList<>();
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new CopyOnWriteArrayList<>();
    /**
     * Every toggle is ignored here; the real controller shows or hides that part of the player's
     * UI.
     */
    private final PlayerUIController uiController = new PlayerUIController() {
        @Override public void showYouTubeButton(boolean show) { }
        @Override public void showVideoTitle(boolean show) { }
        @Override public void showSeekBar(boolean show) { }
        @Override public void showCurrentTime(boolean show) { }
        @Override public void showDuration(boolean show) { }
        @Override public void showPlayPauseButton(boolean show) { }
        @Override public void showFullscreenButton(boolean show) { }
    };
    private String videoId;

    private final YouTubePlayer player = new YouTubePlayer() {
        @Override
        public void cueVideo(String id, float startSeconds) {
            videoId = id;
            // The embed page is loaded directly and VIDEO_CUED is reported at once, unlike the
            // real player, which reports states from the page's player; onError never reaches
            // listeners here.
            webView.loadUrl(EMBED_URL + id + "?start=" + (int) startSeconds);
            notifyState(PlayerConstants.PlayerState.VIDEO_CUED);
        }

        @Override
        public void play() {
            if (videoId == null) return;
            // Only the WebView is resumed and nothing starts the video, yet PLAYING is still
            // reported.
            webView.onResume();
            notifyState(PlayerConstants.PlayerState.PLAYING);
        }

        @Override
        public void pause() {
            webView.onPause();
            notifyState(PlayerConstants.PlayerState.PAUSED);
        }

        @Override
        public boolean addListener(YouTubePlayerListener listener) {
            return listeners.add(listener);
        }
    };

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void notifyState(PlayerConstants.PlayerState state) {
        for (YouTubePlayerListener l : listeners) l.onStateChange(state);
    }

    /** Hands the player over on the main thread, then tells its listeners it is ready. */
    public void initialize(final YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        // handleNetworkEvents is ignored here.
        new Handler(Looper.getMainLooper()).post(() -> {
            initListener.onInitSuccess(player);
            for (YouTubePlayerListener l : listeners) l.onReady();
        });
    }

    public PlayerUIController getPlayerUIController() {
        return uiController;
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    /**
     * Only the listeners are told; the view's layout does not change.
     */
    public void exitFullScreen() {
        for (YouTubePlayerFullScreenListener l : fullScreenListeners) l.onYouTubePlayerExitFullScreen();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        player.pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        webView.destroy();
    }
}
