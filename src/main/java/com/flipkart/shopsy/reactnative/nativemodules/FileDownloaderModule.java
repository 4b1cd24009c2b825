package com.flipkart.shopsy.reactnative.nativemodules;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.utils.DownloadUtils;

/**
 * Use this class to download a file
 *
 */

public class FileDownloaderModule extends BaseNativeModule {

    public FileDownloaderModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "FileDownloader");
    }

    /**
     * @param downloadUrl - url for downloading file
     * @param fileName    - file name of downloading file
     */
    public void enqueueDownload(String downloadUrl, String fileName) {
        // The application context keeps the download from depending on the lifetime of the calling
        // activity.
        DownloadUtils.downloadFile(getContext().getApplicationContext(), downloadUrl, fileName,false,null);
    }
}
