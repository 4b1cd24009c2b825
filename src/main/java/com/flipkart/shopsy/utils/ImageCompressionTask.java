package com.flipkart.shopsy.utils;

import android.os.AsyncTask;

import com.flipkart.android.configmodel.ImageCompressionConfig;

/**
 * Compresses an image file off the main thread (ImageUtils.compressImage, which keeps the input
 * when the config allows no compression or the file is small enough) and hands the resulting path
 * to the callback on the main thread.
 */
public class ImageCompressionTask extends AsyncTask<Void, Void, String> {

    public interface CompressionCallback {
        void onCompressionComplete(String compressedPath, String inputPath);

        default void onError(String originalPath, String errorMessage) {
        }
    }

    private final CompressionCallback callback;
    private final String inputPath;
    private final ImageCompressionConfig config;
    private String errorMessage;

    public ImageCompressionTask(CompressionCallback callback, String inputPath, ImageCompressionConfig config) {
        this.callback = callback;
        this.inputPath = inputPath;
        this.config = config;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            return ImageUtils.compressImage(inputPath, config);
        } catch (RuntimeException e) {
            errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String compressedPath) {
        if (compressedPath != null) {
            callback.onCompressionComplete(compressedPath, inputPath);
        } else {
            callback.onError(inputPath, errorMessage);
        }
    }
}
