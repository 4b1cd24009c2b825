/*
 * Releaser held as one lazily created instance; it frees a bitmap's memory by recycling it when
 * the owning reference closes.
 */
package app.bitmap;

import android.graphics.Bitmap;

import com.facebook.common.references.ResourceReleaser;

public class BitmapRecycler implements ResourceReleaser<Bitmap> {

    private static BitmapRecycler instance;

    private BitmapRecycler() {

    }

    public static BitmapRecycler getInstance() {
        if (instance == null) {
            instance = new BitmapRecycler();
        }
        return instance;
    }

    @Override
    public void release(Bitmap value) {
        // A recycled bitmap can no longer be drawn or read.
        value.recycle();
    }
}
