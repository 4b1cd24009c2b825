package videoplayer;

import com.flipkart.android_video_player_manager.player.view.VideoPlayerView;

import videodata.VideoRequest;

/**
 * Stand-in for the player manager of an outside video player library that no registry serves;
 * only the members the app calls.
 */
public interface VideoPlayerManager {
    void playNewVideo(VideoPlayerView playerView, VideoRequest request, PlaybackEvents.Listener listener);

    void stopAnyPlayBack(VideoPlayerView playerView);

    void stopAnyPlayback();
}
