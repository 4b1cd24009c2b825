package com.flipkart.android.configmodel;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ImageCompressionConfig {
    @Wf.c_2(value = "imageCompressionAllowed")
    public boolean imageCompressionAllowed;

    // A long, so absent input leaves 0 and the adapter writes 0.
    @Wf.c_2(value = "minImageSizeToCompress")
    public long minImageSizeToCompress;

    @Wf.c_2(value = "compressionQuality")
    public int compressionQuality;
}
