package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Entity class to handle file downloader config
 */
public class FileDownloaderConfig {
    /**
     * Null when the key is absent or sent as null.
     */
    @SerializedName("fileDownloaderHost")
    public String fileDownloaderHost;
}
