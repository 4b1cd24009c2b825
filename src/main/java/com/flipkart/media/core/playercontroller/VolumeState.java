/*
 * In-memory VolumeStateListener that holds a single mute flag, which starts with the volume on.
 */
package com.flipkart.media.core.playercontroller;

public class VolumeState implements VolumeStateListener {

    private boolean volumeOff = false;

    public void DefaultVideoPlayerController() {
        // volume is on
        volumeOff = false;
    }

    /**
     * Delegates to setVolumeState, so it only records the flag.
     */
    public void DefaultVideoPlayerController(boolean volumeOff) {
        setVolumeState(volumeOff);
    }

    @Override
    public boolean isVolumeOff() {
        return volumeOff;
    }

    @Override
    public void setVolumeState(boolean volumeOff) {
        this.volumeOff = volumeOff;
    }
}
