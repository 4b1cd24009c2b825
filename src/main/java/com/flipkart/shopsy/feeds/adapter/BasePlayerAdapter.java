/*
 * Story adapter base that forwards each player operation straight to the CombinedPlayer passed in,
 * so one adapter can drive any page's player without keeping player state of its own. The state,
 * mute, prefetch, restart, seek and volume calls go to the player, while play and pause are sent
 * to the page view holder instead.
 */
package com.flipkart.shopsy.feeds.adapter;

import app.story.StoryAdapter;
import com.flipkart.media.core.playercontroller.CombinedPlayer;
import com.flipkart.shopsy.feeds.storypages.BaseStoryPageViewHolder;

public abstract class BasePlayerAdapter<T extends BaseStoryPageViewHolder> extends StoryAdapter<T> implements MediaPlayerController {

    @Override public int getPlayerState(CombinedPlayer videoView) {
        return videoView.getPlayerState();
    }

    @Override public void mute(CombinedPlayer videoView) {
        videoView.mute();
    }

    @Override public void prefetch(CombinedPlayer videoView) {
        videoView.preFetch();
    }

    @Override public void restart(CombinedPlayer videoView) {
        videoView.restart();
    }

    @Override public void seekTo(CombinedPlayer videoView, long time) {
        videoView.seekTo(time);
    }

    /**
     * Returns whatever the player's setVolume returns; no clamping or checking is done here.
     */
    @Override public float setVolume(CombinedPlayer videoView, float volume) {
        return videoView.setVolume(volume);
    }

    @Override public void unMute(CombinedPlayer videoView) {
        videoView.unMute();
    }

    @Override public void pause(T view) {
        view.pause();
    }

    @Override public void play(T view) {
        view.play();
    }
}
