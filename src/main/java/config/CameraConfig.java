package config;

/**
 * Settings of a camera session: the camera facing, the session type, where the capture is stored,
 * the duration limits and the recorder's encoding values (null: the camera profile's own).
 */
public class CameraConfig {
    public String facing = "BACK";
    public String sessionType = "PHOTO";
    public String folder;
    public String storageType;
    public String fileName;
    public Long maxDuration;
    public Long maxVideoDuration;
    public Integer videoBitrate;
    public Integer videoFrameRate;
    public Integer videoOutputFormat;
    public Integer videoEncoder;
    public Integer audioBitrate;
    public Integer audioChannels;
    public Integer audioSamplingRate;
    public Integer audioEncoder;
}
