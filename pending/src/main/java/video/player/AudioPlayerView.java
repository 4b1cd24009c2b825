/*
 * Audio variant of the lazy video view that reports its own media type and keeps the playback
 * controller hidden and disabled.
 */
package video.player;

import com.facebook.react.uimanager.ThemedReactContext;

import player.VideoPlayerManager;

public class AudioPlayerView extends LazyVideoView {

    public AudioPlayerView(ThemedReactContext reactContext, VideoPlayerManager videoPlayerManager) {
        super(reactContext, videoPlayerManager);
    }

    @Override
    protected void init() {
        super.init();
        hideController();
        // Calls the superclass setter directly, because this class's own override ignores every
        // call.
        super.setUseController(false);
    }

    @Override
    protected int getMediaType() {
        return 1;
    }

    @Override
    public void setUseController(boolean useController) {
    }

    @Override
    public void showController() {

    }
}
