/*
 * Controls live video on its own layout. The timer shows elapsed position instead of remaining
 * time. A full-screen button, when enabled, calls the connected view's full-screen listener. After
 * the base state update, each player state change is forwarded to the player when that player is a
 * ClockSyncPlayer. The quality, seek-to-live and seek bar options do nothing and are left for
 * subclasses to override.
 */
package com.flipkart.media.core.playercontroller;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.flipkart.media.MediaLayoutIds;
import com.flipkart.media.MediaViewIds;
import com.flipkart.media.core.player.ClockSyncPlayer;
import com.flipkart.media.core.view.LiveVideoView;
import com.google.android.exoplayer2.Player;

import player.ImageLoader;

public class LivePlayerController<T extends LiveVideoView> extends BasePlayerController<T> {

    protected ImageView fullScreenButton;

    public LivePlayerController(Context context, ImageLoader loader) {
        super(MediaLayoutIds.live_video_info, context, loader, null);
    }

    public LivePlayerController(Context context, ImageLoader loader, VolumeStateListener volumeStateListener) {
        super(MediaLayoutIds.live_video_info, context, loader, volumeStateListener);
    }

    public LivePlayerController(int layout, Context context, ImageLoader loader, VolumeStateListener volumeStateListener) {
        super(layout, context, loader, volumeStateListener);
    }

    public void showVideoQualityOption(boolean show) {
        // not supported by default. Clients can override this method optionally
    }

    public void showSeekToLiveOption(boolean show) {
        // not supported by default. Clients can override this method optionally
    }

    public void showSeekBar(boolean show, boolean fineGrained) {
        // not supported by default. Clients can override this method optionally
    }

    /**
     * Enabling attaches a click listener that reads the view's full-screen listener at click time,
     * so a view connected later is still used; disabling hides the button and removes the
     * listener.
     */
    public void enableFullScreenButton(boolean enable) {

        if (fullScreenButton != null) {
            if (enable) {
                fullScreenButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (videoView != null && videoView.getVideoPlayerFullScreenListener() != null) {
                            videoView.getVideoPlayerFullScreenListener().onVideoPlayerEnterFullScreen();
                        }
                    }
                });
                fullScreenButton.setVisibility(View.VISIBLE);
            } else {
                fullScreenButton.setVisibility(View.INVISIBLE);
                fullScreenButton.setOnClickListener(null);
            }
        }
    }

    /**
     * Runs from the base constructor and replaces the base init instead of extending it; the
     * button starts hidden until enableFullScreenButton(true) is called.
     */
    @Override
    public void init() {
        fullScreenButton = (ImageView) rootView.findViewById(MediaViewIds.video_fullscreen);
        fullScreenButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public long getVideoTime(long duration, long position) {
        return position;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        super.onPlayerStateChanged(playWhenReady, playbackState);
        // Looks the player up on each call, because connectedToPlayerView can swap the view
        // between callbacks.
        final Player player = videoView != null ? videoView.getPlayer() : null;
        if (player instanceof ClockSyncPlayer) {
            ((ClockSyncPlayer) player).onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
