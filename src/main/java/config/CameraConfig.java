package config;

/**
 * The capture settings of a camera session; unset encoder values fall back to the camcorder
 * profile's. A new session takes photos with the back camera.
 */
public class CameraConfig {
    public String facing = "BACK";
    public String sessionType = "PHOTO";
    public Integer videoBitrate;
    public Integer videoFrameRate;
    public Integer videoOutputFormat;
    public Integer videoEncoder;
    public Integer audioBitrate;
    public Integer audioChannels;
    public Integer audioSamplingRate;
    public Integer audioEncoder;
    /** In seconds. */
    public Long maxVideoDuration;
    public Long maxDuration;
    public String folder;
    public String storageType;
    public String fileName;
    public boolean allowRotation = true;
    public double aspectRatio;
    /** In milliseconds. */
    public int minRecordingInMs;
}
