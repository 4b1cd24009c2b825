/*
 * One player type that joins prefetching, playback commands and volume control, redeclaring the
 * inherited methods and adding access to Android Resources.
 */
package com.flipkart.media.core.playercontroller;

import android.content.res.Resources;

import app.media3.MediaItem;

/*
 * Super interface of all players.
 */

public interface CombinedPlayer extends PreFetchable, PlayerControls, VolumeControl {

    @Override
    void changeSource(MediaItem mediaItem, boolean forcePlay);

    @Override
    void changeTrack(String trackRole) throws IllegalArgumentException;

    @Override
    int getPlayerState();

    @Override
    void setSecure(boolean secure);

    @Override
    void seekTo(long position);

    @Override
    void stop(boolean reset);

    @Override
    void play();

    @Override
    void pause();

    @Override
    void restart();

    @Override
    void unMute();

    @Override
    void mute();

    @Override
    float setVolume(float vol);

    @Override
    void preFetch();

    /**
     * The only member not inherited from the three parent interfaces.
     */
    public abstract Resources getResources();
}
