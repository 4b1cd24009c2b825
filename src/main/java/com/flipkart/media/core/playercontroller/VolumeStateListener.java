/*
 * Stores and reports the mute choice that a controller reapplies to its player.
 */
package com.flipkart.media.core.playercontroller;

public interface VolumeStateListener {

    boolean isVolumeOff();

    void setVolumeState(boolean val);
}
