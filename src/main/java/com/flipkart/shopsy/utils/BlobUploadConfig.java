/*
 * Serializable holder of public, mutable fields describing a blob upload; the two upload addresses
 * have defaults, and every other field stays null or false until assigned.
 */
package com.flipkart.shopsy.utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class BlobUploadConfig implements Serializable {
    public List<LongRange> entries;
    public String category;
    public String label;
    public String source;
    public String subtitle;
    public String description;
    /**
     * Ends in a key query parameter, so appending a blob key yields its address.
     */
    public String blobKeyUrlPrefix = "https://uploads.example/v1/blobio?key=";
    public String blobUploadUrl = "https://uploads.example/v3/blobio/upload";
    public boolean enabled;
    public boolean required;
    public boolean visible;
    public String fileName;
    public String mimeType;
    public String imageUrl;
    public String thumbnailUrl;
    public HashMap<String, String> headers;
    public String uploadKey;
    public String title;
}
