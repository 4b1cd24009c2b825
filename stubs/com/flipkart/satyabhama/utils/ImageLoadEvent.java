// Stand-in for the maker's image library (satyabhama): the load event the loader fires when logging is on.
package com.flipkart.satyabhama.utils;

public class ImageLoadEvent extends ImageLoadEventParameters {
    public ImageLoadEvent(long imageLoadTime, String imageUrl, int quality, boolean f7, int width, int height,
                          String scaleType, String libraryUsed, String libraryVersion, long fileSize,
                          String imageFormat, String dataSource, long upScalingTime, String networkProtocol) {
        super(imageLoadTime, imageUrl, quality, f7, width, height, scaleType, libraryUsed, libraryVersion, fileSize,
                imageFormat, dataSource, upScalingTime, networkProtocol);
    }
}
