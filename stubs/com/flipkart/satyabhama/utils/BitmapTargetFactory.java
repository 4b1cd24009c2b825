// Stand-in for the maker's image library (satyabhama): a target that hands the loaded image to a bitmap listener.
package com.flipkart.satyabhama.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class BitmapTargetFactory {
    /** Loads at the given size (the original size when not positive). */
    public static CustomTarget<Object> createSimpleBitmapTarget(int width, int height, final BitmapLoadListener listener) {
        return new CustomTarget<Object>(width > 0 ? width : Target.SIZE_ORIGINAL, height > 0 ? height : Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Object resource, Transition<? super Object> transition) {
                if (resource instanceof Bitmap) {
                    listener.onBitmapLoaded((Bitmap) resource);
                } else if (resource instanceof BitmapDrawable) {
                    listener.onBitmapLoaded(((BitmapDrawable) resource).getBitmap());
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
    }
}
