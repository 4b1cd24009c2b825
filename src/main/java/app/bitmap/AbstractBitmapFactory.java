/*
 * Bitmap allocation entry point: each public overload fills in one default and passes down the
 * chain createBitmap, createBitmapWithConfig, createBitmapWithHint, allocateBitmap. Subclasses
 * implement only allocateBitmap, which decides where the pixels come from and how the returned
 * reference is released.
 */
package app.bitmap;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

public abstract class AbstractBitmapFactory {

    /**
     * Defaults to ARGB_8888, which uses four bytes per pixel.
     */
    public CloseableReference<Bitmap> createBitmap(int width, int height) {
        return createBitmapWithConfig(width, height, Bitmap.Config.ARGB_8888);
    }

    public CloseableReference<Bitmap> createBitmapWithConfig(int width, int height, Bitmap.Config bitmapConfig) {
        return createBitmapWithHint(width, height, bitmapConfig, null);
    }

    /**
     * The caller argument is not used here; the decoded dimensions and config go straight to
     * allocateBitmap.
     */
    public CloseableReference<Bitmap> createBitmapWithHint(int widthFromDecode, int heightFromDecode,
                                                           Bitmap.Config bitmapConfig, Object caller) {
        return allocateBitmap(widthFromDecode, heightFromDecode, bitmapConfig);
    }


    public abstract CloseableReference<Bitmap> allocateBitmap(int width, int height, Bitmap.Config bitmapConfig);
}
