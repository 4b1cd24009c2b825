/*
 * A process-wide singleton that owns one YouTubePlayerWebView and moves it into whichever
 * YouTubePlayerView binds last. bindYoutubePlayerWebView creates the web view on the first call.
 * On later calls it stops the player and removes it from the previous view's container first.
 * Either way it re-initializes the web view with the new id, resets time, height and listener,
 * hides it and adds it to the new container. loadVideo, pauseVideo, releasePlayer and
 * resetThumbnail act only when the web view exists and the given container has at least one child.
 */
package app.youtube;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flipkart.youtubeview.YouTubePlayerView;
import com.flipkart.youtubeview.webview.YouTubePlayerWebView;

import com.flipkart.youtubeview.listener.PlayerListener;

/**
 * Shares a single YouTube web view player, moving it between player views.
 */
public class YouTubePlayerManager {

    private static YouTubePlayerManager INSTANCE = new YouTubePlayerManager();
    private YouTubePlayerWebView playerWebView = null;
    /**
     * This is the view whose container currently holds the web view, and null after
     * detachPlayerView.
     */
    private YouTubePlayerView playerView = null;

    private YouTubePlayerManager() {
    }

    /**
     * Android throws when adding a view that already has a parent, so the web view must be
     * detached first, as the re-bind path does.
     */
    private void attachPlayerView(YouTubePlayerView youTubePlayerView) {
        playerView = youTubePlayerView;
        playerView.getPlayerContainer().addView(playerWebView);
    }

    private void detachPlayerView() {
        // This runs even when no view is attached, so playerWebView must already exist.
        playerWebView.stopPlayer();
        if (playerView != null) {
            playerView.handleProgressBar(false);
            playerView.getPlayerContainer().removeView(playerWebView);
            playerView = null;
        }
    }

    private void setupPlayer(YouTubePlayerView youTubePlayerView, PlayerListener playerListener) {
        playerWebView.resetTime();
        // The web view stays hidden until loadVideo makes it visible.
        playerWebView.setVisibility(View.GONE);
        playerWebView.setAutoPlayerHeight(youTubePlayerView);
        playerWebView.setYouTubeListener(playerListener);
    }

    public static YouTubePlayerManager getInstance() {
        return INSTANCE;
    }

    public YouTubePlayerWebView bindYoutubePlayerWebView(Context context, String youtubeId,
                                                         PlayerListener playerListener,
                                                         YouTubePlayerView youTubePlayerView) {
        if (playerWebView == null) {
            playerWebView = new YouTubePlayerWebView(context);
            playerWebView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            playerWebView.initialize(youtubeId);
            setupPlayer(youTubePlayerView, playerListener);
            attachPlayerView(youTubePlayerView);
        } else {
            detachPlayerView();
            playerWebView.initialize(youtubeId);
            setupPlayer(youTubePlayerView, playerListener);
            attachPlayerView(youTubePlayerView);
            // Only the reuse path calls onReadyPlayer right after attaching. A freshly created web
            // view does not get this call.
            playerWebView.onReadyPlayer();
        }

        return playerWebView;
    }

    public void loadVideo(String youtubeUrl, FrameLayout youTubeContainer) {
        // The child-count guard does not check that the child is the shared web view.
        if (playerWebView != null && youTubeContainer != null && youTubeContainer.getChildCount() > 0) {
            playerWebView.setVisibility(View.VISIBLE);
            playerWebView.loadVideo(youtubeUrl);
        }
    }

    public void pauseVideo(FrameLayout youTubeContainer) {
        if (playerWebView != null && youTubeContainer != null && youTubeContainer.getChildCount() > 0) {
            playerWebView.pause();
        }
    }

    public void releasePlayer(FrameLayout youTubeContainer) {
        if (playerWebView != null && youTubeContainer != null && youTubeContainer.getChildCount() > 0) {
            playerWebView.stopPlayer();
            // Unlike detachPlayerView, this keeps the playerView reference, so the next bind still
            // stops the player and removes it from that view's container.
            playerView.handleProgressBar(false);
            // This removes the web view from the container passed in, which need not be the one
            // playerView owns.
            youTubeContainer.removeView(playerWebView);
        }
    }

    public void resetThumbnail(FrameLayout youTubeContainer) {
        if (playerWebView != null && youTubeContainer != null && youTubeContainer.getChildCount() > 0) {
            // This removes the web view without stopping or pausing it.
            youTubeContainer.removeView(playerWebView);
        }
    }
}
