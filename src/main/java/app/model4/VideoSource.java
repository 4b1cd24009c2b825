/*
 * Holds a video's source and playback settings: a URL or video id, thumbnail and play-button
 * images, play flags, resolutions, player details, and two free-form option maps.
 */
package app.model4;

import java.io.Serializable;
import java.util.Map;
import wrapper.ValueWrapper;

/**
 * Model read and written by VideoWidgetAdapter.
 */
public class VideoSource implements Serializable {
    public String type;
    public String videoUrl;
    public Page thumbnailImage;
    public Page playButtonImage;
    public ValueWrapper<Page> postPlayImage;
    /**
     * Integer, so it can be null when no loop count is set; the boolean flags read false when
     * unset.
     */
    public Integer loopCount;
    public boolean autoPlay;
    public boolean sound;
    public boolean showControls;
    public boolean prefetch;
    public boolean showPlayButton;
    public String aspectRatio;
    public String videoId;
    public String supportedResolutions;
    public String playListId;
    public String playerKey;
    public Map<String, Object> playbackOptions;
    public Map<String, Object> playerOptions;
}
