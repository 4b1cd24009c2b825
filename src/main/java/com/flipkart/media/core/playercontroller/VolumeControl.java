package com.flipkart.media.core.playercontroller;

/*
 * Interface having the volume control methods of a player.
 */
public interface VolumeControl {

    /**
     * BasePlayerController mutes through these and treats volume zero or below as off.
     */
    public void unMute();

    public void mute();

    public float setVolume(float vol);

}
