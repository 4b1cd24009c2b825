package com.flipkart.android_video_player_manager.player.b_2;

/**
 * Stand-in for the media player listener of an outside video player library that no registry
 * serves; only the callbacks the app implements.
 */
public interface h_2 {
    void onBufferingUpdateMainThread(int percent);

    void onErrorMainThread(int what, int extra);

    void onExceptionMainThread(Throwable exception);

    void onLoopCountFinishedMainThread();

    void onMessageQueueCleared();

    void onVideoCompletionMainThread();

    void onVideoPreparedMainThread();

    void onVideoRenderStartedMainThread();

    void onVideoSizeChangedMainThread(int width, int height);

    void onVideoStoppedMainThread();
}
