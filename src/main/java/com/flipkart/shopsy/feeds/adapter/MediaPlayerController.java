/*
 * Player operations that take the target player as an argument, letting one controller act on many
 * CombinedPlayer instances of type T.
 */
package com.flipkart.shopsy.feeds.adapter;

import com.flipkart.media.core.playercontroller.CombinedPlayer;

public interface MediaPlayerController<T extends CombinedPlayer> {

    int getPlayerState(T videoView);

    void unMute(T videoView);

    void prefetch(T videoView);

    void restart(T videoView);

    void mute(T videoView);

    void seekTo(T videoView, long time);

    float setVolume(T videoView, float volume);

}
