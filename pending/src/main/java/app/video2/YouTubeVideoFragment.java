/*
 * Wraps a YouTube player fragment and reports playback to a PlayerListener. newInstance puts the
 * video id and API key in the arguments. onStart calls initialize with that key whenever no player
 * is held. onInitializationSuccess then keeps the player, attaches playback and state listeners,
 * and loads the video unless it was restored. The playbackState string is shared by every callback
 * and drops duplicate reports. onStop, onSaveInstanceState and onDestroyView release the player,
 * so the next onStart initializes it again.
 */
package app.video2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.flipkart.youtubeview.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.f_2;

import app.videoplayer.PlayerListener;
import app.webview.WebViewUtils;

public class YouTubeVideoFragment extends f_2 implements YouTubePlayer.OnInitializedListener {

    private YouTubePlayer player;
    /**
     * Starts as NONE and is set to PLAYING, PAUSED or STOPPED below; every check compares string
     * literals.
     */
    String playbackState = "NONE";
    PlayerListener listener;

    /**
     * A pause is reported only when leaving PLAYING or BUFFERING, so after the first of several
     * onPaused, onSeekTo or onStopped events the state is already PAUSED and the rest are dropped.
     */
    private void pausePlayback() {
        if (listener != null && player != null) {
            if ("PLAYING".equals(this.playbackState) || "BUFFERING".equals(this.playbackState)) {
                this.playbackState = "PAUSED";
                listener.onPause(player.getCurrentTimeMillis());
            }
        }
    }

    /**
     * A stop is reported at most once per play, and never when the state is still NONE, because
     * nothing was ever played.
     */
    private void stopPlayback() {
        if (listener != null && player != null) {
            if ("PLAYING".equals(this.playbackState) || "BUFFERING".equals(this.playbackState) || "PAUSED".equals(this.playbackState)) {
                this.playbackState = "STOPPED";
                listener.onStop(player.getCurrentTimeMillis(), player.e());
            }
        }
    }


    /**
     * The listener goes into a field, not the bundle, so an instance rebuilt from its arguments
     * alone has a null listener and every report is skipped.
     */
    public static YouTubeVideoFragment newInstance(String key, String videoId, PlayerListener listener) {
        YouTubeVideoFragment player = new YouTubeVideoFragment();
        final Bundle argz = new Bundle();
        argz.putString("videoId", videoId);
        argz.putString("apiKey", key);
        player.setArguments(argz);
        player.listener = listener;
        return player;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        try {
            // If the superclass view creation throws, the WebView data directory is deleted, a
            // toast is shown and no view is returned.
            return super.onCreateView(layoutInflater, viewGroup, bundle);
        } catch (RuntimeException ex) {
            WebViewUtils.deleteWebViewDataDir(viewGroup.getContext());
            Toast.makeText(viewGroup.getContext(), R.string.generic_error_desc_text, Toast.LENGTH_LONG).show();
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        release();
    }


    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // Leaving player null lets the next onStart try initialize again.
        player = null;
        if (listener != null) {
            listener.onInitializationFailure(youTubeInitializationResult.name());
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        this.player.b(false);

        if (listener != null) {
            listener.onReady();
        }

        // The callbacks read the field through YouTubeVideoFragment.this.player, not the shadowing
        // parameter, so events that arrive after release see null and report nothing.
        this.player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {

            @Override
            public void onBuffering(boolean b) {
                if (listener != null && YouTubeVideoFragment.this.player != null) {
                    listener.onBuffering(YouTubeVideoFragment.this.player.getCurrentTimeMillis(), b);
                }
            }

            @Override
            public void onPaused() {
                pausePlayback();
            }

            @Override
            public void onPlaying() {
                if (listener != null && YouTubeVideoFragment.this.player != null) {
                    // Consecutive onPlaying events send one onPlay; PLAYING, then onPaused
                    // (PAUSED), then onPlaying sends a second one.
                    if (!"PLAYING".equals(playbackState)) {
                        playbackState = "PLAYING";
                        listener.onPlay(YouTubeVideoFragment.this.player.getCurrentTimeMillis());
                    }
                }
            }

            @Override
            public void onSeekTo(int i) {
                pausePlayback();
            }

            @Override
            public void onStopped() {
                // A stopped event is reported as a pause; only onVideoEnded reaches stopPlayback.
                pausePlayback();
            }

        });

        this.player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onAdStarted() {
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason error) {
            }

            @Override
            public void onLoaded(String videoId) {
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onVideoEnded() {
                stopPlayback();
            }

            @Override
            public void onVideoStarted() {
            }

        });

        String videoId = getArguments().getString("videoId");
        // On restore the player is not told to load the video again.
        if (!wasRestored && videoId != null) {
            this.player.f(videoId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle args) {
        // Stop is reported before release, because stopPlayback needs a non-null player to read
        // the position.
        stopPlayback();
        release();
        super.onSaveInstanceState(args);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The player is null on the first start and after each release, so every onStart that
        // follows an onStop initializes again.
        if (player == null) {
            Bundle argz = getArguments();
            if (argz != null) {
                String apiKey = argz.getString("apiKey");
                initialize(apiKey, this);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPlayback();
        release();
    }


    /**
     * Calling this again does nothing, since player is null after the first release.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

}
