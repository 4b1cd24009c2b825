/*
 * Plain serializable settings of one video: where it is found, how it plays and which images go
 * around it. Nothing here checks them.
 */
package app.ui;

import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by VideoWidgetTypeAdapter.
 */
public class VideoValue implements Serializable {
    public boolean prefetch;
    public String videoId;
    public String videoUrl;
    public String type;
    /**
     * A boxed Integer, so unlike the primitive flags it can be null.
     */
    public Integer loopCount;
    public String playListId;
    public ValueWrapper<ImageComponent> postPlayImage;
    public boolean autoPlay;
    public String aspectRatio;
    public ImageComponent playButtonImage;
    public ImageComponent thumbnailImage;
    public boolean sound;
    public boolean showControls;
    public boolean showPlayButton;
    public String supportedResolutions;
}
