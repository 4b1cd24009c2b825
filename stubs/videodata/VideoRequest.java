package videodata;

import java.util.Map;

/**
 * Stand-in for the video request of an outside video player library that no registry serves;
 * it holds what the app passes in.
 */
public class VideoRequest {
    public final String url;
    public final Map<String, Object> playbackOptions;
    public final Map<String, Object> playerOptions;
    public final boolean showControls;

    public VideoRequest(String url, Map<String, Object> playbackOptions, Map<String, Object> playerOptions, boolean showControls) {
        this.url = url;
        this.playbackOptions = playbackOptions;
        this.playerOptions = playerOptions;
        this.showControls = showControls;
    }
}
