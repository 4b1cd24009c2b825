// Stand-in for Glide 4's GifDrawable: shows the first frame of the GIF (no animation here).
package com.bumptech.glide.load.resource.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable {
    private final Bitmap firstFrame;

    public GifDrawable(Resources resources, Bitmap firstFrame) {
        super(resources, firstFrame);
        this.firstFrame = firstFrame;
    }

    public Bitmap getFirstFrame() {
        return firstFrame;
    }
}
