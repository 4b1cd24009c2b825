/*
 * Story page base that implements CombinedPlayer by delegating to three components supplied by
 * subclasses: player controls, a prefetcher and a volume control. Play, pause, restart, seek,
 * player state and prefetch go straight to their component with no null check. The volume calls
 * tolerate a missing VolumeControl and become no-ops, with setVolume returning 0. Source, track,
 * stop, secure and resources stay abstract, so each page type decides them.
 */
package com.flipkart.shopsy.feeds.storypages;

import android.content.res.Resources;
import android.view.ViewGroup;

import app.media3.MediaItem;

import com.flipkart.media.core.playercontroller.CombinedPlayer;
import com.flipkart.media.core.playercontroller.PlayerControls;
import com.flipkart.media.core.playercontroller.PreFetchable;
import com.flipkart.media.core.playercontroller.VolumeControl;
import com.flipkart.stories.ui.StoryBookView;

public abstract class BaseStoryPageViewHolder extends StoryBookView.StoryPage implements CombinedPlayer {

    /**
     * Must not return null: pause, play, restart, seekTo and getPlayerState call it directly.
     */
    abstract PlayerControls getPlayerControls();

    /**
     * preFetch calls this without a null check, so it must return a component.
     */
    abstract PreFetchable getPreFetcher();

    /**
     * May return null; mute, unMute and setVolume check for that case before using it.
     */
    abstract VolumeControl getVolumeControl();

    public BaseStoryPageViewHolder(ViewGroup container) {
        super(container);
    }

    @Override
    public void mute() {
        VolumeControl volumeControl = getVolumeControl();
        if(volumeControl != null) volumeControl.mute();
    }

    @Override
    public void pause() {
        getPlayerControls().pause();
    }

    @Override
    public void play() {
        getPlayerControls().play();
    }

    @Override
    public void preFetch() {
        getPreFetcher().preFetch();
    }

    @Override
    public void restart() {
        getPlayerControls().restart();
    }

    @Override
    public abstract void setSecure(boolean on);

    @Override
    public abstract Resources getResources();

    @Override
    public abstract void changeTrack(String lang) throws IllegalArgumentException;

    @Override
    public abstract void stop(boolean shouldReset);

    @Override
    public abstract void changeSource(MediaItem item, boolean picturesEnabled);

    @Override
    public void seekTo(long position) {
        getPlayerControls().seekTo(position);
    }

    @Override
    public float setVolume(float volume) {
        VolumeControl volumeControl = getVolumeControl();
        // With no volume control, reports 0f instead of applying the requested volume.
        return volumeControl != null ? volumeControl.setVolume(volume) : 0f;
    }

    @Override
    public int getPlayerState() {
        return getPlayerControls().getPlayerState();
    }

    @Override
    public void unMute() {
        VolumeControl volumeControl = getVolumeControl();
        if(volumeControl != null) volumeControl.unMute();
    }
}
