/*
 * Playback commands a player exposes: switching source and track, secure mode, seeking, stop,
 * play, pause, restart and a state query.
 */
package com.flipkart.media.core.playercontroller;

import app.media3.MediaItem;

/*
 * Interface having various control methods of a player.
 */
public interface PlayerControls {

    void changeSource(MediaItem mediaItem, boolean forcePlay);

    void changeTrack(String trackRole) throws IllegalArgumentException;

    int getPlayerState();

    void setSecure(boolean isSecure);

    void seekTo(long position);

    void stop(boolean reset);

    void play();

    void pause();

    void restart();
}
