/*
 * Plain serializable bag of camera session settings with no behaviour; callers read the public
 * fields directly.
 */
package cameramodel;

import java.io.Serializable;

/**
 * Model read and written by CameraConfigAdapter.
 */
public class CameraConfig implements Serializable {
    public String sessionType;
    public String cameraFacing;
    public String pageTitle;
    public String preCaptureMessage;
    public String postCaptureMessage;
    public String recordingMessageTitle;
    public String recordingMessageSubTitle;
    public String inputFilePath;
    public String storageType;
    public String documentIdentifier;
    /**
     * Boxed Long, so null means no value was given, unlike the primitive booleans below which
     * default to false.
     */
    public Long maxVideoDurationInSeconds;
    public Long minVideoDurationInSeconds;
    public String resolution;
    public Double aspectRatio;
    public boolean allowRotation;
    public boolean enableFlash;
    public boolean compressionRequired;
    public boolean showMask;
    public boolean canSwitchCamera;
    /**
     * These Integer fields are likewise nullable; a caller must check for null before unboxing or
     * it gets a NullPointerException.
     */
    public Integer videoBitrate;
    public Integer videoCodec;
    public Integer videoFrameRate;
    public Integer videoOutputFormat;
    public Integer audioBitRate;
    public Integer audioChannels;
    public Integer audioSampleRate;
    public Integer audioEncoder;
}
