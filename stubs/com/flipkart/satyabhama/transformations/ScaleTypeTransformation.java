// Stand-in for the maker's image library (satyabhama): a bitmap transformation that also knows the request's scale type.
package com.flipkart.satyabhama.transformations;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public abstract class ScaleTypeTransformation implements Transformation<Bitmap> {
    protected String scaleType;

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    /** The source scaled by the given factor, or the source itself for a factor of 1. */
    static Bitmap scale(Bitmap source, float factor) {
        if (factor == 1f) return source;
        int w = Math.max(1, Math.round(source.getWidth() * factor));
        int h = Math.max(1, Math.round(source.getHeight() * factor));
        return Bitmap.createScaledBitmap(source, w, h, true);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + scaleType).getBytes(StandardCharsets.UTF_8));
    }
}
