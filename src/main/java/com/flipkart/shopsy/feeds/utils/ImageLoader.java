/*
 * Image-loading contract for story feeds: a load sized to the measured width and height, plus an
 * overload that reports the outcome of the load to a listener typed on BaseRequest.
 */
package com.flipkart.shopsy.feeds.utils;

import android.content.Context;
import android.widget.ImageView;

import app.story2.BaseImageLoader;
import app.imageload.LoadListener;

import com.flipkart.satyabhama.models.BaseRequest;

public interface ImageLoader extends BaseImageLoader {

    @Override
    void loadImage(Context context, ImageView imageView, String tag, int measuredWidth, int measuredHeight);

    void loadImage(Context context, ImageView imageView, String tag, int width, int height, LoadListener<BaseRequest, Object> loadListener);
}
