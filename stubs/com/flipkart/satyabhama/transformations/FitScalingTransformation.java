// Stand-in for the maker's image library (satyabhama): scales an image down to the requested size once it is larger by the configured threshold.
package com.flipkart.satyabhama.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.flipkart.satyabhama.utils.ConfigProvider;

public class FitScalingTransformation extends ScaleTypeTransformation {
    private final ConfigProvider configProvider;

    public FitScalingTransformation(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public Bitmap transform(Context context, Bitmap source, int outWidth, int outHeight) {
        if (outWidth <= 0 || outHeight <= 0) return source;
        float ratio = Math.max((float) source.getWidth() / outWidth, (float) source.getHeight() / outHeight);
        return ratio >= configProvider.getScalingTriggerThreshold() ? scale(source, 1f / ratio) : source;
    }
}
