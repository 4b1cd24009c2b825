/*
 * Adapts the image loader's single-argument bitmap target into a callback that also reports which
 * URL the bitmap came from, so one listener can serve many loads at once.
 */
package com.flipkart.shopsy.customviews.formattedmessageview;

import android.graphics.Bitmap;

import com.flipkart.satyabhama.utils.BitmapTarget;

public class BitmapCallback implements BitmapTarget {

    private final String url;
    private final BitmapCallback.BitmapLoadedListener listener;

    BitmapCallback(String url, BitmapCallback.BitmapLoadedListener bitmapLoadedListener) {
        this.url = url;
        listener = bitmapLoadedListener;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        listener.onBitmapLoaded(url, bitmap);
    }

    public interface BitmapLoadedListener {
        public void onBitmapLoaded(String url, Bitmap bitmap);
    }
}
