/*
 * Mutable settings holder for one video: source URL, a boxed priority that may be null, and
 * autoplay and mute flags, all set by the constructor.
 */
package app.video;

public class VideoConfig {
    public String sourceUrl;

    public Integer priority;

    public boolean autoPlay = false;
    public boolean muted = false;

    public VideoConfig(String sourceUrl, Integer priority, boolean autoPlay, boolean muted) {
        this.sourceUrl = sourceUrl;
        this.priority = priority;
        this.autoPlay = autoPlay;
        this.muted = muted;
    }
}
