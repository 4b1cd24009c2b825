/*
 * Hosts one of two YouTube players, chosen when init runs: the legacy ReactYouTubeView, or a
 * library YouTubePlayerView that follows the home activity's lifecycle. For the library player,
 * the initialized YouTubePlayer and the video id from setupMediaPlayer can arrive in either order,
 * and attachPlayerListener runs once both are present. The display flags set through the setters
 * are copied into the listener when it is built, so later changes do not reach it. pause and play
 * go to whichever player is active, except that play does nothing for the legacy player.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.youtube;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.flipkart.shopsy.reactnative.nativeuimodules.ReactNativeUtils;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

public class ReactYouTubeViewHolder extends FrameLayout {

    private boolean showFullScreenButton = true;
    private boolean showSeekBar = true;
    private boolean showPlayPauseButton = true;
    private boolean showVideoTitle = false;
    private boolean showYoutubeButton = false;
    private boolean inlinePlayback = false;

    /**
     * Video id held until the library player finishes initializing; onInitSuccess attaches the
     * listener only when it is non-empty.
     */
    private String pendingVideoId;
    private String configText;
    private ReactYouTubeView legacyPlayerView;
    private YouTubePlayerView playerView;
    private boolean useNewPlayer;
    private YouTubePlayerListener playerListener;
    /**
     * Set in onInitSuccess; it stays null until the library player is ready, and pause and play do
     * nothing before then.
     */
    private YouTubePlayer youTubePlayer;
    public ReactYouTubeViewHolder(Context context) {
        super(context);
    }

    public ReactYouTubeViewHolder(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ReactYouTubeViewHolder(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Builds the listener from the current flag values and pending id, then registers it on the
     * initialized player.
     */
    private void attachPlayerListener() {
        playerListener = new YouTubePlayerListener(youTubePlayer,
                playerView,
                pendingVideoId,
                configText,
                showSeekBar, showFullScreenButton, showPlayPauseButton, showVideoTitle, showYoutubeButton);
        youTubePlayer.addListener(playerListener);
    }

    public void init(boolean inlinePlayback, String configText, boolean useNewPlayer) {
      this.inlinePlayback = inlinePlayback;
      this.configText = configText;
      this.useNewPlayer = useNewPlayer;
      // The player choice is made once here, and every later method branches on the same flag.
      if(shouldShowOlderPlayer()) {
        legacyPlayerView = new ReactYouTubeView(getContext());
        addView(legacyPlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      } else {
          playerView = new YouTubePlayerView(getContext());
          // Registered as a lifecycle observer so the library player follows the activity;
          // onAttachedToWindow adds it again after each re-attach.
          ComponentActivity componentActivity = ReactNativeUtils.getHomeActivity(getContext());
          if(componentActivity != null) {
              componentActivity.getLifecycle().addObserver(playerView);
          }
          addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
          playerView.initialize(new YouTubePlayerInitListener() {
              @Override
              public void onInitSuccess(YouTubePlayer initializedYouTubePlayer) {
                  youTubePlayer = initializedYouTubePlayer;
                  // If src has not arrived yet, setupMediaPlayer attaches the listener later
                  // instead.
                  if (!TextUtils.isEmpty(pendingVideoId)) {
                      attachPlayerListener();
                  }
              }
          }, true);
        }
    }

    public void pause() {
      if(shouldShowOlderPlayer()) {
            // legacyPlayerView is only created by init on the legacy path, so init must run before
            // pause.
            legacyPlayerView.pauseVideo();
      } else {
          if (youTubePlayer != null) {
            youTubePlayer.pause();
          }
      }
    }

    public void play() {
        // The legacy path has no play call, so the command is ignored there.
        if(!shouldShowOlderPlayer()) {
            if (youTubePlayer != null) {
                youTubePlayer.play();
            }
        }
    }

    /**
     * These setters only store the flag; the value is read when attachPlayerListener builds the
     * listener.
     */
    public void setShowFullScreenButton(boolean showFullScreenButton) {
        this.showFullScreenButton = showFullScreenButton;
    }

    public void setShowPlayPauseButton(boolean showPlayPauseButton) {
        this.showPlayPauseButton = showPlayPauseButton;
    }

    public void setShowSeekBar(boolean showSeekBar) {
        this.showSeekBar = showSeekBar;
    }

    public void setShowVideoTitle(boolean showVideoTitle) {
        this.showVideoTitle = showVideoTitle;
    }

    public void setShowYoutubeButton(boolean showYoutubeButton) {
        this.showYoutubeButton = showYoutubeButton;
    }

    public void setupMediaPlayer(String videoId, String premiumImageLink, Fragment activeFragment) {
      if(shouldShowOlderPlayer()) {
            // The legacy player's playback argument is 3 when inline playback is enabled and 1
            // otherwise.
            int playback = inlinePlayback ? 3 : 1;
            legacyPlayerView.initPlayer(videoId, configText,
                    "YOUR_YOUTUBE_API_KEY", "STRICT_INLINE",
                    playback, true, legacyPlayerView, activeFragment
            );
            // The thumbnail is cropped to fill the view, loaded from premiumImageLink through the
            // image loader with activeFragment, and then shown.
            ImageView thumbnailView = legacyPlayerView.getThumbnailImageView();
            thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            SatyabhamaProvider.getSatyabhama(getContext()).with(activeFragment).load(new FkRukminiRequest(premiumImageLink)).into(thumbnailView);
            legacyPlayerView.showThumbnailImage();
        } else {
            // The id is stored first so that onInitSuccess can pick it up if the player is not
            // ready yet.
            pendingVideoId = videoId;
            if (youTubePlayer != null) {
                attachPlayerListener();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adds the player back to the activity lifecycle on re-attach, pairing with the removal in
        // onDetachedFromWindow.
        ComponentActivity componentActivity = ReactNativeUtils.getHomeActivity(getContext());
        if (playerView != null && componentActivity != null) {
            componentActivity.getLifecycle().addObserver(playerView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ComponentActivity componentActivity = ReactNativeUtils.getHomeActivity(getContext());
        // Removed before super so a detached view no longer follows the activity lifecycle.
        if (playerView != null && componentActivity != null) {
            componentActivity.getLifecycle().removeObserver(playerView);
        }
        super.onDetachedFromWindow();
    }

    /**
     * The legacy player is used whenever the config did not set useExternalSdk, including when no
     * config was found.
     */
    public boolean shouldShowOlderPlayer() {
      return !useNewPlayer;
    }
}
