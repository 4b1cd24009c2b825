/*
 * Hosts an embedded YouTube player in a fragment and reports playback to a PlayerEventListener.
 * newInstance stores the video id and api key in the arguments, and onStart initializes the player
 * whenever none is held. onInitializationSuccess wires the playback and state listeners and loads
 * the video on a fresh start. A string state of NONE, PLAYING, PAUSED or STOPPED filters player
 * callbacks, so the listener gets one play, pause or stop per change. onStop, onSaveInstanceState
 * and onDestroyView release the player and set the field back to null, so the next onStart
 * initializes it again.
 */
package app.youtube;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.flipkart.youtubeview.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.f_2;

import app.videoevents.PlayerEventListener;
import app.webview.WebViewUtils;

public class VideoPlayerFragment extends f_2 implements YouTubePlayer.OnInitializedListener {

  private YouTubePlayer player;
  PlayerEventListener listener;
  /**
   * Starts at "NONE", from which no pause or stop is reported until a play has been seen.
   */
  String playerState = "NONE";

  /**
   * Reports a pause only from a playing or buffering state, so a run of pause, seek and stop
   * callbacks gives a single onPause.
   */
  private void pauseIfPlaying() {
    if (listener != null && player != null && ("PLAYING".equals(playerState) || "BUFFERING".equals(playerState))) {
      playerState = "PAUSED";
      listener.onPause(player.getCurrentTimeMillis());
    }
  }

  /**
   * Also reports from PAUSED, so a paused video that ends, or whose fragment stops, still gets one
   * onStop. After that, STOPPED blocks repeats.
   */
  private void stopIfActive() {
    if (listener != null && player != null && ("PLAYING".equals(playerState) || "BUFFERING".equals(playerState) || "PAUSED".equals(
        playerState))) {
      playerState = "STOPPED";
      listener.onStop(player.getCurrentTimeMillis(),player.e());
    }
  }

  public static VideoPlayerFragment newInstance(String apiKey, String videoId, PlayerEventListener listener) {
    VideoPlayerFragment fragment = new VideoPlayerFragment();
    Bundle args = new Bundle();
    args.putString("videoId", videoId);
    args.putString("apiKey", apiKey);
    fragment.setArguments(args);
    // The listener is kept only in the field, not in the arguments, so an instance the framework
    // recreates from its arguments has a null listener. Each callback checks for that.
    fragment.listener = listener;
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try {
      return super.onCreateView(inflater, container, savedInstanceState);
    } catch (RuntimeException ex) {
      WebViewUtils.deleteWebViewDataDir(container.getContext());
      Toast.makeText(container.getContext(), R.string.generic_error_desc_text, Toast.LENGTH_LONG).show();
    }

    return null;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    release();
  }

  @Override public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
    // Clears the player, so callbacks that check it do nothing and the next onStart tries
    // initialization again.
    player = null;
    if (listener != null) {
      listener.onInitializationFailure(errorReason.name());
    }
  }

  @Override public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
    this.player = player;
    this.player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
    this.player.b(false);
    if (listener != null) {
      listener.onReady();
    }
    this.player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
      @Override public void onBuffering(boolean b) {
        if (listener != null && VideoPlayerFragment.this.player != null) {
          listener.onBuffering(VideoPlayerFragment.this.player.getCurrentTimeMillis(), b);
        }
      }

      @Override public void onPaused() {
        pauseIfPlaying();
      }

      @Override public void onPlaying() {
        // Skips repeats while already playing, so a resume after a pause or stop fires onPlay
        // again.
        if (listener != null && VideoPlayerFragment.this.player != null && !"PLAYING".equals(playerState)) {
          playerState = "PLAYING";
          listener.onPlay(VideoPlayerFragment.this.player.getCurrentTimeMillis());
        }
      }

      @Override public void onSeekTo(int i) {
        pauseIfPlaying();
      }

      @Override public void onStopped() {
        pauseIfPlaying();
      }
    });
    this.player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
      @Override public void onAdStarted() {}
      @Override public void onError(YouTubePlayer.ErrorReason reason) {}
      @Override public void onLoaded(String s) {}
      @Override public void onLoading() {}
      @Override public void onVideoEnded() {
        stopIfActive();
      }
      @Override public void onVideoStarted() {}
    });
    String videoId = getArguments().getString("videoId");
    // Loads the video only on a fresh initialization with an id present.
    if (!wasRestored && videoId != null) {
      this.player.f(videoId);
    }
  }

  @Override public void onSaveInstanceState(Bundle bundle) {
    // Stops before releasing, because release clears player and stopIfActive needs player to read
    // the current time.
    stopIfActive();
    release();
    super.onSaveInstanceState(bundle);
  }

  @Override public void onStart() {
    super.onStart();
    if (player == null) {
      Bundle bundle = getArguments();
      if (bundle != null) {
        initialize(bundle.getString("apiKey"), this);
      }
    }
  }

  @Override public void onStop() {
    super.onStop();
    stopIfActive();
    release();
  }

  /**
   * Does nothing when no player is held, so each lifecycle caller can call it in turn.
   */
  public void release() {
    if (player != null) {
      player.release();
      player = null;
    }
  }
}
