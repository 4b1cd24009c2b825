// Stand-in for the maker's YouTube view library (youtubeview): the events a player reports to its host.
package com.flipkart.youtubeview.listener;

public interface PlayerListener {
    void onReady();

    void onCued();

    void onPlay(int id);

    void onPause(int id);

    void onStop(int id, int currentTime);

    void onBuffering(int id, boolean isPlaying);

    void onSeekTo(int id, int targetTime);

    void onInitializationFailure(String error);

    void onNativeNotSupported();
}
