/*
 * Drives playback and progress reporting for an attached Player inside a PlayerView, pausing and
 * resuming it as the view's visibility, window focus, screen state and window attachment change.
 * Play and pause requests all go through play(boolean) and pause(boolean), and the playRequested
 * flag records whether a lifecycle-driven pause should later resume, since play(true) does nothing
 * unless that flag is set. While the player is ready and playing, scheduleProgressUpdate reposts
 * itself on the view's message queue, and each pass calls reportProgress to feed the registered
 * ProgressListeners, the optional PlayerViewController and the player itself. setPlayer registers
 * this view as the player's event listener, and releasePlayer and releaseResources undo that
 * together with the controller and the listeners.
 */
package com.flipkart.media.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import com.flipkart.media.core.player.CustomMediaPlayer;
import com.flipkart.media.core.playercontroller.PlayerControls;
import com.flipkart.media.core.playercontroller.PlayerViewController;
import com.flipkart.media.core.playercontroller.VolumeControl;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.media3.MediaItem;

@SuppressWarnings("unused")
public class VideoView extends PlayerView implements Player.EventListener, PlayerControls, VolumeControl {

    /**
     * Listener of changes in the progress of media items being played.
     */
    public interface ProgressListener {

        /**
         * Receives positions from the player in milliseconds, with position already clamped to
         * duration; playingAD is the player's isPlayingAd value.
         */
        void onProgress(long duration, long position, long bufferedPosition, boolean playingAD);
    }

    protected PlayerViewController<VideoView> playerController;
    protected View playControllerView;
    /**
     * Set to pause(boolean)'s argument when a playing player is paused, cleared when there is no
     * player, and set to true when play is asked while canPlayVideo is false; the visibility,
     * focus, screen and attach callbacks only resume playback when it is true.
     */
    protected boolean playRequested;
    protected String thumbnailUrl;
    /**
     * Kept so that setPlayer can apply the same repeat mode to a newly attached player.
     */
    protected boolean repeatEnabled;

    /**
     * Upper bound on the wait between progress reports; scheduleProgressUpdate shortens it to the
     * time left in the content.
     */
    protected long playProgressDelayInMs = 1000;
    /**
     * Created once and reused so removeCallbacks can cancel the single pending progress post.
     */
    private Runnable progressRunnable;

    /**
     * Handed to a CustomMediaPlayer each time one is attached in setPlayer.
     */
    protected int groupId = -1;

    /**
     * Last value from onScreenStateChanged; canPlayVideo needs it to be SCREEN_STATE_ON.
     */
    private int screenState = SCREEN_STATE_ON;
    /**
     * Created lazily; the copy-on-write set iterates over a snapshot, so a listener may add or
     * remove listeners from inside onProgress without a ConcurrentModificationException.
     */
    private CopyOnWriteArraySet<ProgressListener> progressListeners;

    /**
     * When true, pause(boolean) leaves the player running while the view is shown, but still
     * cancels progress posts and clears keep-screen-on.
     */
    private boolean doNotPauseVideo = false;

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Hook run by each constructor after the PlayerView setup; empty here.
     */
    protected void init() {

    }

    private Set<ProgressListener> getProgressListeners() {
        if (progressListeners == null) {
            progressListeners = new CopyOnWriteArraySet<>();
        }
        return progressListeners;
    }

    /**
     * True when the set was never created or is empty, so callers can skip work without allocating
     * it.
     */
    private boolean hasNoProgressListeners() {
        return (progressListeners == null) || progressListeners.isEmpty();
    }

    /**
     * Handles the progress report and notifies the listeners about the progress.
     */
    private void reportProgress() {
        Player player = getPlayer();
        if (player == null) {
            return;
        }

        boolean isAD = player.isPlayingAd();
        long position = player.getCurrentPosition();
        long bufferedPosition = player.getBufferedPosition();
        long duration = player.getDuration();

        // Keeps a reported position from passing the end, e.g. position 10500 with duration 10000
        // reports 10000; when ExoPlayer reports C.TIME_UNSET for an unknown duration, that large
        // negative value becomes the position too.
        position = Math.min(duration, position);
        notifyProgressListeners(duration, position, bufferedPosition, isAD);
        // The controller only receives progress when it opts in through isPlayProgressEnabled.
        if (playerController != null && playerController.isPlayProgressEnabled()) {
            playerController.onProgress(duration, position, bufferedPosition, isAD);
        }
        ((CustomMediaPlayer) player).onProgress(duration, position, bufferedPosition, isAD);
    }

    private void notifyProgressListeners(long duration, long position, long bufferedPosition, boolean ad) {
        if (hasNoProgressListeners()) {
            return;
        }
        if (progressListeners != null) {
            for (ProgressListener progressListener : progressListeners) {
                progressListener.onProgress(duration, position, bufferedPosition, ad);
            }
        }
    }

    /**
     * Removes this view from whatever getPlayer returns at call time; setPlayer calls it after
     * super.setPlayer, so there it clears any earlier registration on the new player before it is
     * added again.
     */
    private void detachPlayerListener() {
        Player activePlayer = getPlayer();
        if (activePlayer != null) {
            activePlayer.removeListener(this);
        }
    }

    /**
     * Reports progress at once and, only while the video is playing, posts itself again after
     * min(playProgressDelayInMs, time left). With duration 60000, content position 59400 and the
     * 1000 ms default, the next pass runs after 600 ms. When not playing the loop stops, and the
     * player state, timeline and discontinuity callbacks start it again. Nothing is reported while
     * canPlayVideo is false.
     */
    private void scheduleProgressUpdate() {
        if (getPlayer() == null) {
            return;
        }
        if (!canPlayVideo()) {
            return;
        }
        reportProgress();
        if (progressRunnable == null) {
            progressRunnable = this::scheduleProgressUpdate;
        }
        Runnable progressRunnable = this.progressRunnable;
        // Cancels any pending post first, so calls from several callbacks never stack up more than
        // one queued pass.
        removeCallbacks(progressRunnable);
        Player player = getPlayer();
        if (player != null) {
            long currentPosition = player.getContentPosition();
            long duration = player.getDuration();
            long left = duration - currentPosition;
            if (isVideoPlaying()) {
                left = Math.min(playProgressDelayInMs, left);
                postDelayed(progressRunnable, left);
            }
        }
    }

    /**
     * The set ignores a listener that is already present; if the video is already playing, the
     * loop is started or refreshed so the new listener gets a report at once.
     */
    public void addPlayProgressListener(ProgressListener listener) {
        getProgressListeners().add(listener);
        if (isVideoPlaying()) {
            scheduleProgressUpdate();
        }
    }

    /**
     * All three must hold: the view and its ancestors are shown, the screen is on, and the window
     * has focus.
     */
    public boolean canPlayVideo() {
        return isShown()
                && screenState == SCREEN_STATE_ON
                && hasWindowFocus();
    }

    /**
     * Does nothing unless the attached player is a CustomMediaPlayer, which is passed this view
     * along with the new item.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void changeSource(MediaItem mediaItem, boolean clearOnSourceChange) {
        Player player = getPlayer();
        if (player instanceof CustomMediaPlayer) {
            ((CustomMediaPlayer) player).changeSource(mediaItem, this, clearOnSourceChange);
        }
    }

    @Override
    public void changeTrack(String url) throws IllegalArgumentException{
        Player player = getPlayer();
        if (player instanceof CustomMediaPlayer) {
            ((CustomMediaPlayer) player).changeTrack(url);
        }
    }

    public void clearPlayProgressListener() {
        if (hasNoProgressListeners()) {
            return;
        }
        getProgressListeners().clear();
    }

    public long getPlayProgressDelayInMs() {
        return playProgressDelayInMs;
    }

    public PlayerViewController getPlayerController() {
        return playerController;
    }

    /**
     * Falls back to 0 when no player is attached.
     */
    public long getPlayerPosition() {
        final Player player = getPlayer();
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Returns the player's own state for buffering, ready and ended; idle, any other state or no
     * player gives STATE_IDLE.
     */
    @Override
    public int getPlayerState() {
        Player player = getPlayer();
        if (player != null) {
            switch (player.getPlaybackState()) {
                case Player.STATE_BUFFERING:
                    return Player.STATE_BUFFERING;

                case Player.STATE_READY:
                    return Player.STATE_READY;

                case Player.STATE_ENDED:
                    return Player.STATE_ENDED;

                default:
                    return Player.STATE_IDLE;
            }
        }

        return Player.STATE_IDLE;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Falls back to 0 when no player is attached.
     */
    public float getVolume() {
        Player player = getPlayer();
        if (player != null) {
            return ((CustomMediaPlayer) player).getVolume();
        }
        return 0F;
    }

    /**
     * With a custom controller, its view is made visible as the default controller hides;
     * showController does the reverse, so at most one of the two is shown.
     */
    @Override
    public void hideController() {
        super.hideController();
        if (playerController != null) {
            if (playControllerView != null) {
                playControllerView.setVisibility(View.VISIBLE);
            }
            playerController.playerDefaultControllerVisibilityChanged(false);
        }
    }

    /**
     * pause() is pause(false), which clears playRequested for a playing player, so later
     * visibility or focus callbacks do not bring playback back.
     */
    public void hidePlayer() {
        pause();

        View videoSurface = getVideoSurfaceView();
        if (videoSurface != null) {
            videoSurface.setVisibility(View.INVISIBLE);
        }

        if (playerController != null) {
            playerController.onPlayerVisibilityChange(false);
        }
    }

    public boolean isPlayerVisible() {
        View videoSurface = getVideoSurfaceView();
        return videoSurface != null && videoSurface.getVisibility() == VISIBLE;
    }

    /**
     * Needs both playWhenReady and STATE_READY, so buffering counts as not playing and stops the
     * progress loop until the next state change.
     */
    public boolean isVideoPlaying() {
        Player player = getPlayer();
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY;
    }

    @Override
    public void mute() {
        setVolume(0F);
    }

    /**
     * play(true) resumes only if a play was requested earlier, e.g. one made while the view could
     * not play.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // pause() clears playRequested for a playing player, so reattaching does not resume it.
        super.onDetachedFromWindow();
        pause();
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (playerController != null) {
            playerController.onPlayerError(error);
        }
    }

    /**
     * Rescheduling on every state change restarts the progress loop when playback becomes ready
     * again. On STATE_ENDED reportProgress runs regardless of canPlayVideo, so listeners also get
     * the final position when the view is not shown.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        scheduleProgressUpdate();
        if (playerController != null) {
            playerController.onPlayerStateChanged(playWhenReady, playbackState);
        }

        if (playbackState == Player.STATE_ENDED) {
            reportProgress();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        scheduleProgressUpdate();
    }

    @Override
    public void onScreenStateChanged(int state) {
        super.onScreenStateChanged(state);
        screenState = state;
        // pause(true) on a playing player sets playRequested, which lets SCREEN_STATE_ON resume
        // it.
        if (state == SCREEN_STATE_OFF) {
            pause(true);
        } else if (playRequested && state == SCREEN_STATE_ON) {
            play(true);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        scheduleProgressUpdate();
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player player = getPlayer();
        if (player instanceof CustomMediaPlayer) {
            ((CustomMediaPlayer) player).onTracksChanged(trackGroups);
        }
    }

    /**
     * Only INVISIBLE pauses and only VISIBLE resumes; View.GONE matches neither branch.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == View.INVISIBLE) {
            pause(true);
        } else if (playRequested && visibility == View.VISIBLE) {
            play(true);
        }
    }

    /**
     * Any case other than focus gained with a pending request goes to pause(true), which returns
     * early when the player is not set to play.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && playRequested) {
            play(true);
        } else {
            pause(true);
        }
    }

    /**
     * Explicit pause; playRequested ends up false, so lifecycle callbacks will not resume.
     */
    @Override
    public void pause() {
        pause(false);
    }

    @Override
    public void play() {
        play(false);
    }

    /**
     * Pauses while the player is still attached, drops the progress runnable, unregisters this
     * listener and hides the surface before detaching the player.
     */
    public void releasePlayer() {
        pause();
        if (progressRunnable != null) {
            removeCallbacks(progressRunnable);
            progressRunnable = null;
        }
        detachPlayerListener();
        hidePlayer();
        setPlayer(null);
    }

    public void releaseResources() {
        releasePlayer();
        setPlayerController(null);
        clearPlayProgressListener();
    }

    public void removePlayProgressListener(ProgressListener listener) {
        if (listener == null) {
            return;
        }
        if (hasNoProgressListeners()) {
            return;
        }
        getProgressListeners().remove(listener);
    }

    /**
     * Seeks to 0 between pause and play(false), and play(false) sets playback going again if the
     * view can play.
     */
    @Override
    public void restart() {
        Player player = getPlayer();
        if (player instanceof CustomMediaPlayer) {
            ((CustomMediaPlayer) player).restartContent();
        }

        pause();
        seekTo(0);
        play();
    }

    @Override
    public void seekTo(long position) {
        Player player = getPlayer();
        if (player != null) {
            player.seekTo(position);
            // Reports the new position straight away instead of waiting for the next scheduled
            // pass.
            scheduleProgressUpdate();
        }
    }

    public void setDoNotPauseVideo(boolean doNotPauseVideo) {
        this.doNotPauseVideo = doNotPauseVideo;
    }

    public void setPlayProgressDelayInMs(long playProgressDelayInMs) {
        this.playProgressDelayInMs = playProgressDelayInMs;
    }


    /**
     * Reapplies the stored repeat mode and group id to each player that is attached; passing null
     * only clears the view.
     */
    @Override
    public void setPlayer(Player player) {
        super.setPlayer(player);
        if (player != null) {
            setRepeat(repeatEnabled);
            detachPlayerListener();
            player.addListener(this);

            if (player instanceof CustomMediaPlayer) {
                ((CustomMediaPlayer) player).setGroupId(groupId);
            }
        }
    }

    public void setPlayerController(PlayerViewController<VideoView> playerController) {
        setPlayerController(playerController, true);
    }

    /**
     * Setting the same controller again does nothing. The previous controller is disconnected only
     * if it had a controller view. If the default controller is showing, the new controller's view
     * starts INVISIBLE to match showController. With attachView false the view is not added to
     * this layout, but its visibility is still toggled.
     */
    public void setPlayerController(PlayerViewController<VideoView> playerController, boolean attachView) {
        if (playerController != this.playerController) {

            if (this.playerController != null) {
                View existingController = this.playerController.getPlayControllerView();
                if (existingController != null) {
                    this.removeView(existingController);
                    this.playerController.connectedToPlayerView(null);
                }
            }

            playControllerView = null;
            this.playerController = playerController;
            if (playerController != null) {
                playControllerView = playerController.getPlayControllerView();
                if (playControllerView != null) {
                    if (isControllerVisible()) {
                        playControllerView.setVisibility(INVISIBLE);
                    }
                    if (attachView) {
                        addView(playControllerView);
                    }
                }
                playerController.connectedToPlayerView(this);
            }
        }
    }

    public void setPlayerGroupId(int groupId){
        // default implementation
    }

    /**
     * Sets the repeat mode on the player.
     *
     * @param repeat indicates if the repeat mode is being set or un set
     */
    public void setRepeat(boolean repeat) {
        // The flag is stored even without a player, so setPlayer can apply it later.
        final Player player = getPlayer();

        if (player != null) {
            if (repeat) {
                player.setRepeatMode(Player.REPEAT_MODE_ONE);
            } else {
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
            }
        }

        repeatEnabled = repeat;
    }

    /**
     * Only a SurfaceView surface can be marked secure; any other surface type is left unchanged.
     */
    @Override
    public void setSecure(boolean isSecure) {
        View videoSurface = getVideoSurfaceView();
        if (videoSurface instanceof SurfaceView) {
            ((SurfaceView) videoSurface).setSecure(isSecure);
        }
    }

    public void setThumbnailUrl(String url, int width, int height) {
        thumbnailUrl = url;

        if (playerController != null) {
            playerController.updateThumbnailUrl(url, width, height);
        }
    }

    /**
     * Applies only to an ExoPlayer that exposes a video component; otherwise the call is ignored.
     */
    public void setVideoScalingMode(@C.VideoScalingMode int mode) {
        Player player = getPlayer();
        if (player instanceof ExoPlayer) {
            ExoPlayer.VideoComponent videoComponent = ((ExoPlayer) player).getVideoComponent();
            if (videoComponent != null) {
                videoComponent.setVideoScalingMode(mode);
            }
        }
    }

    /**
     * Returns the volume before the change, e.g. muting from 0.8 returns 0.8, and 0 when there is
     * no player. The controller is told the new value.
     */
    @Override
    public float setVolume(float volume) {
        Player player = getPlayer();

        if (player != null) {
            float previousVolume = ((CustomMediaPlayer) player).getVolume();
            ((CustomMediaPlayer) player).setVolume(volume);

            if (playerController != null) {
                playerController.volume(volume);
            }
            return previousVolume;
        }

        return 0;
    }

    @Override
    public void showController() {
        if (playerController != null) {
            if (playControllerView != null) {
                playControllerView.setVisibility(View.INVISIBLE);
            }
            playerController.playerDefaultControllerVisibilityChanged(true);
        } else {
            super.showController();
        }
    }

    public void showPlayer() {
        View videoSurface = getVideoSurfaceView();
        if (videoSurface != null) {
            videoSurface.setVisibility(View.VISIBLE);
        }

        if (playerController != null) {
            playerController.onPlayerVisibilityChange(true);
        }
    }

    /**
     * CustomMediaPlayer uses its own stopAndReset. Keep-screen-on is cleared even when no player
     * is attached.
     */
    @Override
    public void stop(boolean reset) {
        final Player player = getPlayer();

        if (player != null) {
            if (player instanceof CustomMediaPlayer) {
                ((CustomMediaPlayer) player).stopAndReset(reset);
            } else {
                player.stop(reset);
            }

            removeCallbacks(progressRunnable);
        }

        setKeepScreenOn(false);
    }

    /**
     * Chooses by playWhenReady rather than isVideoPlaying, so a buffering player counts as playing
     * and gets paused.
     */
    public void togglePlay() {
        final Player player = getPlayer();
        if (player != null) {
            if (!player.getPlayWhenReady()) {
                play();
            } else {
                pause();
            }
        }
    }

    @Override
    public void unMute() {
        setVolume(1F);
    }

    /**
     * Returns early when the player is not set to play, leaving playRequested unchanged. Lifecycle
     * pauses (true) remember to resume and explicit pauses (false) forget. doNotPauseVideo only
     * keeps the player running while the view is shown.
     */
    protected void pause(boolean pausedByActivity) {
        Player player = getPlayer();
        if (player != null) {
            if (!player.getPlayWhenReady()) {
                return;
            }

            playRequested = pausedByActivity;

            if (!doNotPauseVideo || !isShown()) {
                if (player instanceof CustomMediaPlayer) {
                    ((CustomMediaPlayer) player).pause();
                } else {
                    player.setPlayWhenReady(false);
                }
            }
            removeCallbacks(progressRunnable);
        } else {
            playRequested = false;
        }
        setKeepScreenOn(false);
    }

    /**
     * A lifecycle call without a pending request is ignored. When the view cannot play, the
     * request is stored in playRequested so the next focus, visibility or screen callback can
     * resume it. When it can play, the surface is shown and the progress loop started.
     */
    protected void play(boolean playedByActivity) {
        if (playedByActivity && !playRequested) {
            return;
        }

        if (canPlayVideo()) {
            Player player = getPlayer();
            if (player != null) {
                showPlayer();
                setKeepScreenOn(true);

                if (player instanceof CustomMediaPlayer) {
                    ((CustomMediaPlayer) player).play();
                } else {
                    player.setPlayWhenReady(true);
                }
                scheduleProgressUpdate();
            }
        } else {
            playRequested = true;
        }
    }
}
