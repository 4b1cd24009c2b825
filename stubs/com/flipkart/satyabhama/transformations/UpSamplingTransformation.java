// Stand-in for the maker's image library (satyabhama): scales an image that came smaller than requested up to the requested size and reports the
// time it took to the request builder.
package com.flipkart.satyabhama.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.flipkart.satyabhama.utils.ConfigProvider;

import app.image.request.ImageLoader;

public class UpSamplingTransformation extends ScaleTypeTransformation {
    private final ConfigProvider configProvider;
    private final String rawUrl;
    private final ImageLoader.ImageRequestBuilderImpl builder;

    public UpSamplingTransformation(ConfigProvider configProvider, String rawUrl, ImageLoader.ImageRequestBuilderImpl builder) {
        this.configProvider = configProvider;
        this.rawUrl = rawUrl;
        this.builder = builder;
    }

    @Override
    public Bitmap transform(Context context, Bitmap source, int outWidth, int outHeight) {
        if (outWidth <= 0 || outHeight <= 0) return source;
        long start = System.currentTimeMillis();
        float factor = Math.min((float) outWidth / source.getWidth(), (float) outHeight / source.getHeight());
        Bitmap result = factor > 1f ? scale(source, factor) : source;
        builder.setUpScalingTime(System.currentTimeMillis() - start);
        return result;
    }
}
