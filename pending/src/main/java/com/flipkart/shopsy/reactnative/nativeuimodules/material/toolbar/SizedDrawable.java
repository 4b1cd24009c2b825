/*
 * Wraps a drawable so that drawing and other calls go to the wrapped drawable, while the intrinsic
 * width and height are read from the given ImageInfo instead of from the wrapped drawable.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.material.toolbar;

import image.ImageInfo;

import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ForwardingDrawable;

public class SizedDrawable extends ForwardingDrawable {
    private final ImageInfo sizeProvider;

    public SizedDrawable(Drawable topLevelDrawable, ImageInfo sizeProvider) {
        super(topLevelDrawable);
        this.sizeProvider = sizeProvider;
    }

    @Override
    public int getIntrinsicWidth() {
        return sizeProvider.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return sizeProvider.getHeight();
    }
}
