package com.flipkart.shopsy.reactnative.nativeuimodules.virtualtryon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.flipkart.logging.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image at the given URL off the main thread; the result is null when the image
 * can't be fetched or decoded.
 */
public class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {
    @Override
    protected Bitmap doInBackground(String... urls) {
        return download(urls[0]);
    }

    static Bitmap download(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            AppLogger.logException(e);
            return null;
        }
    }
}
