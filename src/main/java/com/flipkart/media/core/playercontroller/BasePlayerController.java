/*
 * Builds an overlay of video controls from an inflated layout and keeps it in step with a
 * connected VideoView. The overlay holds a timer, a play or replay icon, a volume icon, a
 * buffering indicator and a thumbnail. The constructor looks up each of these child views, then
 * runs the init and attachEvents hooks, and later methods skip any view the layout lacks. Player
 * callbacks drive the UI: onPlayerStateChanged goes through updatePlayIconState, onProgress
 * updates the timer and volume updates the volume icon. Clicks go the other way, calling play,
 * seekTo, mute and unMute on the connected view, while an optional VolumeStateListener stores the
 * mute choice.
 */
package com.flipkart.media.core.playercontroller;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.media.DrawableIds;
import com.flipkart.media.MediaLayoutIds;
import com.flipkart.media.MediaViewIds;
import com.flipkart.media.core.view.VideoView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.Locale;

import player.ImageLoader;

/*
 * Controller that defines basic layout and controls for exo video playback.
 */
public class BasePlayerController<T extends VideoView> implements PlayerViewController<T> {

    /**
     * Icon resources are static, so setPlayIcon and setVolumeIcons change them for every
     * controller instance, including ones already built.
     */
    private static int playIconRes = DrawableIds.icon_play;
    private static int volumeOffIconRes = DrawableIds.ic_volume_off;
    private static int volumeOnIconRes = DrawableIds.ic_volume_on;
    private static final int replayIconRes = DrawableIds.icon_replay;

    protected TextView timerView;
    protected ImageView playIconView;
    public ImageView volumeIconView;
    protected ImageView thumbnailView;
    protected ImageLoader playerControllerLoader;
    protected Context context;
    private boolean playIconEnabled = true;
    private boolean replayIconEnabled = true;
    protected View rootView;
    private boolean volumeControlDisabled;
    private boolean timerDisabled;
    private boolean thumbnailShown = false;
    private boolean alwaysShowVolumeIcon = false;
    private boolean bufferIndicatorDisabled;
    protected T videoView;
    public View bufferingView;
    private VolumeStateListener volumeStateListener;


    /**
     * Uses the default video layout with no volume listener, so no stored mute choice is reapplied
     * on state changes.
     */
    public BasePlayerController(Context context, ImageLoader loader) {
        this(MediaLayoutIds.video_info, context, loader, null);
    }

    public BasePlayerController(Context context, ImageLoader loader, VolumeStateListener volumeStateListener) {
        this(MediaLayoutIds.video_info, context, loader, volumeStateListener);
    }

    public BasePlayerController(int layout, Context context, ImageLoader loader, VolumeStateListener volumeStateListener) {
        this(LayoutInflater.from(context).inflate(layout, null), context, loader, volumeStateListener);
    }

    public BasePlayerController(View view, Context context, ImageLoader loader, VolumeStateListener volumeStateListener) {
        this.context = context;
        rootView = view;
        timerView = (TextView) rootView.findViewById(MediaViewIds.video_timer);
        playerControllerLoader = loader;
        // A layout without a timer view starts with the timer disabled, which makes
        // isPlayProgressEnabled return false and updateVideoPlayTime return early.
        if (timerView == null) {
            timerDisabled = true;
        }
        playIconView = (ImageView) rootView.findViewById(MediaViewIds.video_play);
        volumeIconView = (ImageView) rootView.findViewById(MediaViewIds.video_volume);
        bufferingView = rootView.findViewById(MediaViewIds.buffering);
        if (bufferingView != null) {
            bufferingView.setEnabled(false);
        }
        thumbnailView = (ImageView) rootView.findViewById(MediaViewIds.thumbnail);
        this.volumeStateListener = volumeStateListener;
        // init runs before subclass field initializers, so fields that a subclass sets in an
        // overridden init must not have initializers of their own, or those initializers would
        // overwrite the values.
        init();
        attachEvents();
    }

    protected void init() {
        // to be overridden by subclasses
    }

    /**
     * Acts only after updateThumbnailUrl has shown a thumbnail; otherwise the thumbnail view is
     * left as it is.
     */
    private void setThumbnailHidden(boolean hide) {
        if (thumbnailView != null && thumbnailShown) {
            thumbnailView.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void onPlayClick(View view) {
        if (videoView != null) {
            // An ended video is rewound to the start so that the click replays it from the
            // beginning.
            if (videoView.getPlayerState() == Player.STATE_ENDED) {
                videoView.seekTo(0);
            }
            videoView.play();
        }
    }

    private void onVolumeClick(View view) {
        toggleVolume();
    }

    public static void setPlayIcon(int drawableId) {
        BasePlayerController.playIconRes = drawableId;
    }

    protected void attachEvents() {

        if (playIconView != null) {
            playIconView.setOnClickListener(view -> onPlayClick(view));
        }
        if (volumeIconView != null) {
            volumeIconView.setOnClickListener(view -> onVolumeClick(view));
        }
    }

    @Override
    public void connectedToPlayerView(T videoView) {
        // The field is cleared before the old view is detached, so this controller holds no view
        // while setPlayerController(null) runs; reconnecting the same view skips the detach.
        if (this.videoView != null && videoView != this.videoView) {
            T previousView = this.videoView;
            this.videoView = null;
            previousView.setPlayerController(null);
        }
        this.videoView = videoView;
    }

    public void enablePlayIcon(boolean enable) {
        playIconEnabled = enable;

        if (playIconView != null) {
            if (enable) {
                // Showing the icon is skipped while a video is playing; the flag is still stored
                // and used by later state changes.
                if (videoView == null || !videoView.isVideoPlaying()) {
                    playIconView.setEnabled(true);
                    playIconView.setImageResource(playIconRes);
                    playIconView.setVisibility(View.VISIBLE);
                }
            } else {
                playIconView.setEnabled(false);
                playIconView.setVisibility(View.GONE);
            }
        }
    }

    public void enableReplayIcon(boolean enable) {
        replayIconEnabled = enable;
    }

    @Override
    public View getPlayControllerView() {
        return rootView;
    }

    /**
     * Splits milliseconds into clock fields: 3725000 gives 1 h, 2 min, 5 s and "01:02:05", while
     * 45000 gives "00:45". Anything under one second yields null, which updateVideoPlayTime takes
     * as a signal to hide the timer. Hours wrap at 24.
     */
    protected String getVideoTimeForDisplay(long timeMs) {

        long seconds = timeMs / 1000 % 60;
        long minutes = timeMs / (1000 * 60) % 60;
        long hours = timeMs / (1000 * 60 * 60) % 24;
        String videoTimeText;
        if (hours > 0) {
            videoTimeText = String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);
        } else if (minutes > 0 || seconds > 0) {
            videoTimeText = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
        } else {
            videoTimeText = null;
        }
        return videoTimeText;
    }

    @Override
    public boolean isPlayProgressEnabled() {
        return !timerDisabled;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // to be overridden by clients if required
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        updatePlayIconState(playWhenReady, playbackState);
    }

    @Override
    public void onPlayerVisibilityChange(boolean visible) {
        if (!visible) {
            setThumbnailHidden(false);
        }
    }

    @Override
    public void onProgress(long duration, long position, long bufferedPosition, boolean isLive) {
        updateVideoPlayTime(duration, position);
    }


    @Override
    public void playerDefaultControllerVisibilityChanged(boolean visible) {
        // to be overridden by clients if required
    }

    public void setAlwaysShowVolumeIcon(boolean show) {
        alwaysShowVolumeIcon = show;
    }

    /**
     * Disabling hides the indicator now and stops updatePlayIconState from changing it later;
     * re-enabling shows nothing until the next state change.
     */
    public void setDisableBufferIndicator(boolean disableBufferIndicator) {
        bufferIndicatorDisabled = disableBufferIndicator;
        if (bufferIndicatorDisabled && bufferingView != null) {
            bufferingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Disabling makes updateVideoPlayTime return early and isPlayProgressEnabled return false.
     */
    public void setDisableTimer(boolean disableTimer) {
        timerDisabled = disableTimer;
        if (timerDisabled && timerView != null) {
            timerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Disabling also stops updatePlayIconState from reapplying the listener's mute choice and from
     * changing the icon's visibility.
     */
    public void setDisableVolumeControl(boolean disable) {
        volumeControlDisabled = disable;
        if (volumeControlDisabled && volumeIconView != null) {
            volumeIconView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called from volume() with whether the reported level is zero or below.
     */
    protected void setVolumeIconState(boolean volumeOff) {

        if (volumeIconView != null) {
            volumeIconView.setImageResource(volumeOff ? volumeOffIconRes : volumeOnIconRes);
        }
    }

    /**
     * Writes the static icon fields, so the change reaches every controller; the icon on screen
     * changes on the next volume() call.
     */
    public void setVolumeIcons(int volumeOffIcon, int volumeOnIcon) {
        BasePlayerController.volumeOffIconRes = volumeOffIcon;
        BasePlayerController.volumeOnIconRes = volumeOnIcon;
    }

    protected void setVolumeInPlayer(boolean mute) {
        if (videoView != null) {
            if (mute) {
                videoView.mute();
            } else {
                videoView.unMute();
            }
        }
    }

    /**
     * Uses the player's current level to pick the new state: a level of 0 counts as off, so mute
     * becomes false and the player is unmuted, and any positive level mutes. The listener records
     * the new state so that later state changes reapply it.
     */
    protected void toggleVolume() {
        if (videoView != null) {
            boolean volumeOff = videoView.getVolume() <= 0;
            volumeOff = !volumeOff;
            setVolumeInPlayer(volumeOff);
            if (volumeStateListener != null) {
                volumeStateListener.setVolumeState(volumeOff);
            }
        }
    }

    /**
     * playbackState is one of the Player.STATE_ values. "playing" means the play icon should show.
     * It shows when idle or ended with either icon enabled, preferring replay, or when ready but
     * paused with play enabled.
     */
    protected void updatePlayIconState(boolean playWhenReady, int playbackState) {

        // playing means the play icon should be visible and buffering means the indicator should
        // be; both start false, so any state not listed hides them.
        boolean playing = false;
        boolean buffering = false;
        int icon = playIconRes;
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                if (playWhenReady) {
                    buffering = true;
                }
                break;
            case Player.STATE_IDLE:
            case Player.STATE_ENDED:
                if (playIconEnabled || replayIconEnabled) {
                    playing = true;
                    // Replay takes priority: ended with replay enabled shows the replay icon even
                    // when the play icon is disabled, and with only play enabled the play icon is
                    // used.
                    if (replayIconEnabled) {
                        icon = replayIconRes;
                    }
                }
                break;
            case Player.STATE_READY:
                if (!playWhenReady && playIconEnabled) {
                    playing = true;
                }
                // The thumbnail is hidden only once the player is ready and set to play, not while
                // it is still buffering.
                if (playWhenReady) {
                    setThumbnailHidden(true);
                }
                break;
        }
        if (playIconView != null) {
            if (!playing) {
                playIconView.setEnabled(false);
                playIconView.setVisibility(View.GONE);
            } else {
                playIconView.setEnabled(true);
                playIconView.setImageResource(icon);
                playIconView.setVisibility(View.VISIBLE);
            }
        }
        if (!volumeControlDisabled) {
            if (volumeStateListener != null && videoView != null) {
                // Reapplies the listener's mute choice on every state change, keeping the player
                // in line with the stored setting.
                boolean volumeOff = volumeStateListener.isVolumeOff();
                setVolumeInPlayer(volumeOff);
            }
            if (volumeIconView != null && !alwaysShowVolumeIcon) {
                // Unless alwaysShowVolumeIcon is set, the icon is visible only while set to play
                // and not ended; for example it is hidden when paused at READY.
                volumeIconView.setVisibility(!playWhenReady || playbackState == Player.STATE_ENDED ? View.INVISIBLE : View.VISIBLE);
            }
        }
        if (bufferingView != null && !bufferIndicatorDisabled) {
            bufferingView.setVisibility(buffering ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void updateThumbnailUrl(String url, int height, int width) {

        // An empty url, or a missing thumbnail view or loader, means no thumbnail: it is hidden
        // and the player shown. Otherwise the image is loaded and shown over a hidden player, and
        // setThumbnailHidden can later hide it.
        if (TextUtils.isEmpty(url) || thumbnailView == null || playerControllerLoader == null) {
            thumbnailShown = false;
            if (thumbnailView != null) {
                thumbnailView.setVisibility(View.INVISIBLE);
            }
            if (videoView != null) {
                videoView.showPlayer();
            }
        } else {
            playerControllerLoader.loadImage(context, thumbnailView, url, height, width);
            thumbnailShown = true;
            thumbnailView.setVisibility(View.VISIBLE);
            if (videoView != null) {
                videoView.hidePlayer();
            }
        }
        // Resets the controls to a paused idle state; with the default flags this shows the replay
        // icon, because replay is enabled by default. Any subclass override of
        // onPlayerStateChanged also runs here.
        onPlayerStateChanged(false, Player.STATE_IDLE);
    }

    // remaining time
    protected long getVideoTime(long duration, long position) {
        // Remaining time by default: duration 60000 and position 15000 give 45000, shown as
        // "00:45"; subclasses override this to show another time.
        return duration - position;
    }

    protected void updateVideoPlayTime(long duration, long position) {
        if (timerDisabled) {
            return;
        }
        // A timer view can be missing while the timer is still enabled through
        // setDisableTimer(false), so the view is checked again.
        if (timerView != null) {
            long timeMs = getVideoTime(duration, position);
            String videoTime = getVideoTimeForDisplay(timeMs);
            if (TextUtils.isEmpty(videoTime)) {
                timerView.setVisibility(View.INVISIBLE);
            } else {
                timerView.setVisibility(View.VISIBLE);
                timerView.setText(videoTime);
            }
        }
    }

    @Override
    public void volume(float volume) {
        // A level of zero or below shows the volume-off icon.
        setVolumeIconState(volume <= 0);
    }

}
