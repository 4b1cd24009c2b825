package image;

import com.flipkart.android.configmodel.image.NetworkSpeed;

import java.util.Map;

/**
 * Image part of the app config: the image sizes to ask for per network speed, the quality bounds,
 * and the image-loading switches.
 */
public class ImageConfig {
    public boolean rukminiH2Enabled;
    public boolean rukminiH2EnabledFor2GNetwork;
    public boolean isEnableTP;
    public boolean isF7EnabledVerticalWise;
    public boolean imageLoadEventLoggingEnabled;
    public boolean disableSizeBucketing;
    public boolean isWebpEnabled;
    public boolean enableThumbnailPreview;
    public boolean enableF7;
    public Map<String, Map<NetworkSpeed, ImageSize>> imageConfigData;
    public int peakQualitySpeed;
    public int minImageQuality;
    public int maxImageQuality;
    public float thumbnailSizeMultiplier;
    public int qualityBucketSize;
    public float scalingFactorThreshold;
    public int percentageOfImageLoadEventLogging;
    public int optimizedPeakQualitySpeed;
}
