package app.model4;

/**
 * Two VideoSource fields, source and video, held independently.
 */
public class VideoValue extends BaseModel {
    public VideoSource source;

    public VideoSource video;
}
