package videoplayer;

import android.content.Context;

import com.flipkart.android_video_player_manager.player.view.VideoPlayerView;

import app.video.ExceptionLogger;
import videodata.VideoRequest;

/**
 * Stand-in for the player manager of an outside video player library that no registry serves: it
 * hands the request to the given player view, stops the view it last played, and reports nothing.
 */
public class VideoPlayerManagerImpl implements VideoPlayerManager {

    private VideoPlayerView currentView;

    public VideoPlayerManagerImpl(Context context, String key, ExceptionLogger exceptionLogger) {
    }

    @Override
    public void playNewVideo(VideoPlayerView playerView, VideoRequest request, PlaybackEvents.Listener listener) {
        stopAnyPlayback();
        currentView = playerView;
        playerView.setVideoRequest(request);
    }

    @Override
    public void stopAnyPlayBack(VideoPlayerView playerView) {
        playerView.setVideoRequest(null);
        if (playerView == currentView) {
            currentView = null;
        }
    }

    @Override
    public void stopAnyPlayback() {
        if (currentView != null) {
            stopAnyPlayBack(currentView);
        }
    }
}
