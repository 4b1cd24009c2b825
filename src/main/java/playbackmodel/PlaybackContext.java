/*
 * Describes one playback: candidate sources, watermarks, start position, two metadata maps, an
 * optional ttl, a mode and cue points.
 */
package playbackmodel;

import gamemodel.CuePoint;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import watermark.Watermark;

/**
 * Model read and written by PlaybackContextTypeAdapter.
 */
public class PlaybackContext implements Serializable {
    public java.util.List<PlaybackSource> sources;
    public java.util.List<Watermark> watermarks;
    public long startPosition;
    public java.util.Map<String,java.lang.Object> meta;
    public java.util.Map<String,java.lang.Object> customMeta;
    /**
     * Boxed, so it can be null, while startPosition is primitive and defaults to 0.
     */
    public Long ttl;
    public String mode;
    public java.util.List<CuePoint> cuePoints;
}
