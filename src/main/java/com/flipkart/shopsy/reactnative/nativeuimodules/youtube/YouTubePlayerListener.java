/*
 * Relays an embedded YouTube player's events to React Native as view events and switches the
 * player's on-screen controls as playback changes. When the player is ready it reports "ready",
 * cues the video and hides most controls. Every state change is reported, a PLAYING state applies
 * the configured control flags and ENDED hides them again. Errors are reported by name. With
 * fullscreen enabled, the first PLAYING state registers a fullscreen listener that opens a
 * separate activity instead of expanding the view in place.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.youtube;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.flipkart.youtubeview.activity.YouTubeActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController;

public class YouTubePlayerListener extends AbstractYouTubePlayerListener {

    /**
     * The view whose context, parent and UI controller are used for events and controls, and whose
     * fullscreen events are listened to.
     */
    private YouTubePlayerView playerView;
    private String videoId;
    private String webUrl;
    private boolean showProgress;
    private boolean enableFullscreen;
    private boolean showPlayPause;
    private boolean showTitle;
    private boolean showYouTubeButton;

    private YouTubePlayer youTubePlayer;
    /**
     * Set on the first registration so that later PLAYING states do not add a second fullscreen
     * listener.
     */
    private boolean fullScreenListenerAdded;

    public YouTubePlayerListener(YouTubePlayer youTubePlayer,
                                 YouTubePlayerView playerView,
                                 String videoId,
                                 String webUrl,
                                 boolean showProgress,
                                 boolean enableFullscreen,
                                 boolean showPlayPause,
                                 boolean showTitle,
                                 boolean showYouTubeButton) {
        this.youTubePlayer = youTubePlayer;
        this.playerView = playerView;
        this.videoId = videoId;
        this.webUrl = webUrl;
        this.showProgress = showProgress;
        this.enableFullscreen = enableFullscreen;
        this.showPlayPause = showPlayPause;
        this.showTitle = showTitle;
        this.showYouTubeButton = showYouTubeButton;
    }

    private void setupFullScreenListener() {
        // Entering fullscreen starts YouTubeActivity with the video id, web URL and an "apiKey"
        // extra rather than resizing this view; leaving fullscreen asks the view to exit it.
        playerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                Intent intent = new Intent(playerView.getContext(), YouTubeActivity.class);
                intent.putExtra("VIDEO_ID", videoId);
                intent.putExtra("webUrl", webUrl);
                intent.putExtra("apiKey", "YOUR_API_KEY");
                playerView.getContext().startActivity(intent);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                playerView.exitFullScreen();
            }
        });
    }

    /**
     * Leaves only the play/pause button visible, whatever flags this listener was built with.
     */
    private void hideControls(PlayerUIController playerUIController) {
        playerUIController.showYouTubeButton(false);
        playerUIController.showVideoTitle(false);
        playerUIController.showSeekBar(false);
        playerUIController.showCurrentTime(false);
        playerUIController.showDuration(false);
        playerUIController.showVideoTitle(false);
        playerUIController.showPlayPauseButton(true);
        playerUIController.showFullscreenButton(false);
    }

    private void sendEvent(String eventName, String eventData) {
        // Events need a parent view, because the emitter is addressed by the parent's id; a
        // detached view sends nothing.
        if (playerView != null && playerView.getParent() != null) {
            RCTEventEmitter eventEmitter;
            Context context = playerView.getContext();
            // Outside a ReactContext there is no JS emitter, so the event is dropped.
            if (context instanceof ReactContext) {
                ReactContext reactContext = (ReactContext) context;
                WritableMap event = Arguments.createMap();
                // The event name doubles as the data key, and it is added only when both are
                // non-empty. For example, "ready" with null data carries only "target".
                if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(eventData)) {
                    event.putString(eventName, eventData);
                }
                // "target" holds the player view's own id, while the event itself is delivered to
                // the parent's id.
                event.putInt("target", playerView.getId());
                eventEmitter = reactContext.getJSModule(RCTEventEmitter.class);
                eventEmitter.receiveEvent(((ViewGroup) playerView.getParent()).getId(), eventName, event);
            }
        }
    }

    /**
     * Unlike hideControls, each element follows its flag; the seek bar, current time and duration
     * all share showProgress.
     */
    private void applyControls(PlayerUIController playerUIController) {
        playerUIController.showYouTubeButton(showYouTubeButton);
        playerUIController.showSeekBar(showProgress);
        playerUIController.showCurrentTime(showProgress);
        playerUIController.showDuration(showProgress);
        playerUIController.showVideoTitle(showTitle);
        playerUIController.showPlayPauseButton(showPlayPause);
        playerUIController.showFullscreenButton(enableFullscreen);
        // The fullscreen listener is registered only when fullscreen is enabled, and only from
        // this method, once per listener.
        if (enableFullscreen && !fullScreenListenerAdded) {
            fullScreenListenerAdded = true;
            setupFullScreenListener();
        }
    }

    @Override
    public void onError(PlayerConstants.PlayerError error) {
        sendEvent("error", error.name());
    }

    @Override
    public void onReady() {
        sendEvent("ready", null);
        // Cues the video from 0 seconds; controls stay hidden until playback reaches PLAYING.
        youTubePlayer.cueVideo(videoId, 0);
        hideControls(playerView.getPlayerUIController());
    }

    @Override
    public void onStateChange(PlayerConstants.PlayerState state) {
        sendEvent("state", state.name());
        PlayerUIController playerUIController = playerView.getPlayerUIController();
        // The state name is compared case-insensitively; states other than PLAYING and ENDED, such
        // as a pause, leave the controls as they are.
        if ("PLAYING".equalsIgnoreCase(state.name())) {
            applyControls(playerUIController);
        } else if ("ENDED".equalsIgnoreCase(state.name())) {
            hideControls(playerUIController);
        }
    }
}
