// Stand-in for the maker's image library (satyabhama): the measures of one finished image load.
package com.flipkart.satyabhama.utils;

public class ImageLoadEventParameters {
    private final long imageLoadTime;
    private final String imageUrl;
    private final int quality;
    private final boolean f7;
    private final int width;
    private final int height;
    private final String scaleType;
    private final String libraryUsed;
    private final String libraryVersion;
    private final long fileSize;
    private final String imageFormat;
    private final String dataSource;
    private final long upScalingTime;
    private final String networkProtocol;

    public ImageLoadEventParameters(long imageLoadTime, String imageUrl, int quality, boolean f7, int width, int height,
                                    String scaleType, String libraryUsed, String libraryVersion, long fileSize,
                                    String imageFormat, String dataSource, long upScalingTime, String networkProtocol) {
        this.imageLoadTime = imageLoadTime;
        this.imageUrl = imageUrl;
        this.quality = quality;
        this.f7 = f7;
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
        this.libraryUsed = libraryUsed;
        this.libraryVersion = libraryVersion;
        this.fileSize = fileSize;
        this.imageFormat = imageFormat;
        this.dataSource = dataSource;
        this.upScalingTime = upScalingTime;
        this.networkProtocol = networkProtocol;
    }

    public long getImageLoadTime() {
        return imageLoadTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getQuality() {
        return quality;
    }

    public boolean isF7() {
        return f7;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getScaleType() {
        return scaleType;
    }

    public String getLibraryUsed() {
        return libraryUsed;
    }

    public String getLibraryVersion() {
        return libraryVersion;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getImageFormat() {
        return imageFormat;
    }

    public String getDataSource() {
        return dataSource;
    }

    public long getUpScalingTime() {
        return upScalingTime;
    }

    public String getNetworkProtocol() {
        return networkProtocol;
    }
}
