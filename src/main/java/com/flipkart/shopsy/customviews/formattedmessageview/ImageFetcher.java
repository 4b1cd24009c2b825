/*
 * Contract between the message view and its image loader: fetch a list of images at a pixel
 * height, then report a single URL-to-bitmap map through FetchListener.
 */
package com.flipkart.shopsy.customviews.formattedmessageview;

import app.ui.ImageComponent;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;
import java.util.Map;

interface ImageFetcher {
    void fetch(Context context, List<ImageComponent> imageComponentList, int height);

    interface FetchListener {
        void bitmapFetchComplete(Map<String, Bitmap> bitmapMap);
    }
}
