/*
 * Image view that acts as a timed player: once the image is loaded it advances a play-progress
 * counter on a posted runnable until it reaches the total play time, reporting each step to a
 * listener. Ticking needs the image loaded, the view shown, window focus and the screen on;
 * lifecycle callbacks pause when any of these is lost and resume only if such a pause stopped a
 * running timer. When a PlayerGroupController is set, play, pause and stop go through it with this
 * view's group id and a Playable whose callbacks drive the timer; otherwise the timer is driven
 * directly.
 */
package com.flipkart.shopsy.feeds.image;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.flipkart.media.core.playercontroller.PlayerControls;

import app.media3.MediaItem;

import video.playback.PlayerGroupController;

@SuppressLint("AppCompatCustomView")
public class PlayableImage extends ImageView implements PlayerControls {

    /**
     * Group id passed with every call to the group controller; -1 until setGroupId is called.
     */
    private int                      groupId              = -1;
    private boolean                  imageLoaded;
    private PlayerGroupController     playerGroupManager;
    private long                     playProgressTime;
    private PlayProgressListener     playProgressListener;
    private Runnable                 progressRunnable;
    /**
     * Tick interval in milliseconds; the last tick is shortened so progress lands exactly on
     * totalPlayTime.
     */
    private long                   progressDelayInMs = 16;
    private boolean                timerRunning;
    private long                   totalPlayTime;
    private PlayerGroupController.Playable controls;
    /**
     * Set by a lifecycle pause that caught the timer running and cleared by an explicit pause of a
     * running timer; lifecycle resumes proceed only while it is set.
     */
    private boolean                  resumeAllowed;
    // 1 = idle, 2 = waiting, 3 = playing, 4 = ended
    private int playerState = 1;
    private int                      screenState = View.SCREEN_STATE_ON;

    public PlayableImage(Context context) {
        super(context);
    }

    public PlayableImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayableImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public PlayableImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override public void changeSource(MediaItem mediaItem, boolean invalidate) {

    }

    @Override
    public void changeTrack(String buildString) throws IllegalArgumentException {

    }

    private PlayerGroupController.Playable getControls() {
        if(controls == null) {
            // Created once and reused, so the group controller gets the same Playable object on
            // every call.
            controls = new PlayerGroupController.Playable() {
                @Override public void pause() {
                    cancelTimer();
                }
                @Override public void play() {
                    resumeTimer();
                }
                @Override public void stop(boolean invalidate) {
                    stopTimerCallbacks();
                }
            };
        }
        return controls;
    }

    private long getNextDelay() {
        // Example with a 16 ms interval, total 5000 and progress 4990: the next delay is 10, so
        // progress ends at exactly 5000.
        return Math.min(progressDelayInMs, totalPlayTime-playProgressTime);
    }

    private void advanceProgress() {
        playProgressTime += getNextDelay();
        updateTimer();
    }

    private void pauseTimer(boolean storeState) {
        // Lifecycle pauses pass true and explicit pause passes false, so only a system-caused
        // pause can later be undone by playTimer(true); when the timer is not running the flag is
        // left unchanged.
        if(timerRunning) resumeAllowed = storeState;
        if(playerGroupManager != null) {
            playerGroupManager.pause(groupId, getControls());
        } else {
            cancelTimer();
        }
    }

    private void cancelTimer() {
        removeCallbacks(progressRunnable);
        timerRunning = false;
    }

    private void playTimer(boolean force){
        // force marks a lifecycle resume, which is ignored unless resumeAllowed was set by an
        // earlier lifecycle pause.
        if(force && !resumeAllowed) return;
        if(playerGroupManager != null){
            playerGroupManager.play(groupId, getControls());
        } else{
            resumeTimer();
        }
    }

    private void resumeTimer() {
        updateTimer();
    }

    private void stopTimerCallbacks() {
        removeCallbacks(progressRunnable);
        timerRunning = false;
    }

    private void updateTimer() {
        if (canTimerPlay()) {
            timerRunning = true;
            if (progressRunnable == null) {
                progressRunnable = () -> advanceProgress();
            }
            // Any pending tick is removed first, so repeated calls never leave two ticks queued.
            removeCallbacks(progressRunnable);
            if (totalPlayTime > playProgressTime){
                postDelayed(progressRunnable, getNextDelay());
                playerState = 3;
            } else {
                timerRunning = false;
                playerState = 4;
            }
            if (playProgressListener != null){
                // Progress is capped at the total for the listener.
                playProgressListener.onProgress(totalPlayTime, Math.min(totalPlayTime, playProgressTime));
            }
        } else {
            // If any condition in canTimerPlay fails, the state becomes waiting (2) and no tick is
            // posted; a later updateTimer call is needed to resume.
            playerState = 2;
            timerRunning = false;
        }
    }

    public boolean canTimerPlay(){
        return imageLoaded && isShown() && hasWindowFocus() && screenState == View.SCREEN_STATE_ON;
    }

    public long getPlayProgressTime() {
        return playProgressTime;
    }

    @Override
    public int getPlayerState() {
        return playerState;
    }

    public long getProgressDelayInMs() {
        return progressDelayInMs;
    }

    public long getTotalPlayTime() {
        return totalPlayTime;
    }

    public boolean isPlaying() {
        return timerRunning;
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        this.screenState = screenState;
        if(screenState == View.SCREEN_STATE_OFF)
            pauseTimer(true);
        else if(screenState == View.SCREEN_STATE_ON)
            playTimer(true);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        playTimer(true);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pauseTimer(true);
    }

    @Override protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == INVISIBLE) pauseTimer(true);
        else if(visibility == VISIBLE) playTimer(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(hasWindowFocus) playTimer(true);
        else pauseTimer(true);
    }

    @Override
    public void pause() {
        pauseTimer(false);
    }

    @Override
    public void play() {
        playTimer(false);
    }

    public void resetTimer() {
        // Only zeroes the counter; no tick is posted or removed and the listener is not called.
        playProgressTime = 0;
    }

    @Override public void restart() {
        pause();
        // seekTo calls setProgressedTime, which reruns updateTimer, so ticking restarts here
        // whenever canTimerPlay holds.
        seekTo(0);
        play();
    }

    @Override
    public void seekTo(long time) {
        setProgressedTime(time);
    }

    @Override public void setSecure(boolean secure) {

    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setLoadedImage(boolean imageLoaded) {
        this.imageLoaded = imageLoaded;
    }

    public void setPlayProgressListener(PlayProgressListener listener) {
        playProgressListener = listener;
    }

    public void setPlayedProgress(long playProgress) {
        // Sets totalPlayTime, the value progress counts up to.
        this.totalPlayTime = playProgress;
    }

    public void setPlayerGroupManager(PlayerGroupController playerGroupManager) {
        this.playerGroupManager = playerGroupManager;
    }

    public void setProgressDelayInMs(long progressDelayInMs) {
        this.progressDelayInMs = progressDelayInMs;
    }

    public void setProgressedTime(long time) {
        playProgressTime = time;
        updateTimer();
    }

    @Override
    public void stop(boolean invalidate) {
        if(playerGroupManager != null) {
            playerGroupManager.stop(groupId, getControls(), invalidate);
        } else {
            stopTimerCallbacks();
        }
    }

    public void stopTimer() {
        pauseTimer(false);
        playProgressTime = 0;
    }

    public interface PlayProgressListener {
        void onProgress(long totalTime, long progress);
    }
}
