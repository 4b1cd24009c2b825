/*
 * Allocates a fresh bitmap for every request with no pooling; closing the returned reference
 * recycles it through the shared BitmapRecycler.
 */
package app.bitmap;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

public class UnpooledBitmapFactory extends AbstractBitmapFactory {

    @Override
    public CloseableReference<Bitmap> allocateBitmap(int width, int height, Bitmap.Config bmpConfig) {
        return CloseableReference.of(Bitmap.createBitmap(width, height, bmpConfig), BitmapRecycler.getInstance());
    }
}
