/*
 * Three settings read from JSON under the names in the SerializedName annotations; when the
 * adapter finds no key, the field keeps false or zero.
 */
package com.flipkart.android.configmodel;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ImageCompressionConfig {
    @com.google.gson.annotations.SerializedName(value = "imageCompressionAllowed")
    public boolean imageCompressionAllowed;

    @com.google.gson.annotations.SerializedName(value = "minImageSizeToCompress")
    public long minImageSizeToCompress;

    @com.google.gson.annotations.SerializedName(value = "compressionQuality")
    public int compressionQuality;
}
