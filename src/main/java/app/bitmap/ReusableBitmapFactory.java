/*
 * On API 21 and up, takes a bitmap from the BitmapPool sized for the request and checks that its
 * allocation is large enough. It then reconfigures the bitmap in place to the requested dimensions
 * and config. The result is wrapped so that closing the reference returns the bitmap to the same
 * pool.
 */
package app.bitmap;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

import com.facebook.imageutils.BitmapUtil;

import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imagepipeline.core.CloseableReferenceFactory;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.internal.Preconditions;

@TargetApi(21)
public class ReusableBitmapFactory extends AbstractBitmapFactory {

    private final BitmapPool pool;
    private final CloseableReferenceFactory releaser;

    public ReusableBitmapFactory(BitmapPool pool, CloseableReferenceFactory releaser) {
        this.pool = pool;
        this.releaser = releaser;
    }

    @Override
    public CloseableReference<Bitmap> allocateBitmap(int width, int height, Bitmap.Config bitmapConfig) {
        // For example, 100x50 in ARGB_8888 needs 100*50*4 = 20000 bytes.
        int size = BitmapUtil.getSizeInByteForBitmap(width, height, bitmapConfig);
        Bitmap bitmap = pool.get(size);

        // The pooled bitmap must be able to hold width * height pixels of the requested config
        Preconditions.checkArgument(bitmap.getAllocationByteCount() >= width * height * BitmapUtil.getPixelSizeForBitmapConfig(bitmapConfig));

        // Reconfigure only after the allocation size check above
        bitmap.reconfigure(width, height, bitmapConfig);
        // The pool itself is the releaser, so closing hands the bitmap back for reuse instead of
        // recycling it.
        return releaser.create(bitmap, pool);
    }
}
