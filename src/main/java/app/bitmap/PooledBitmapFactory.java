/*
 * Produces blank mutable bitmaps before Lollipop. It generates an empty JPEG of the requested size
 * into pooled bytes, decodes it with the platform decoder, and clears it to transparent. If the
 * decoder ever returns an immutable bitmap, the instance switches to Bitmap.createBitmap for that
 * call and every later one. Those bitmaps are released through BitmapRecycler.
 */
package app.bitmap;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import com.facebook.imagepipeline.platform.PlatformDecoder;

import app.log2.Log2;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imagepipeline.bitmaps.EmptyJpegGenerator;
import com.facebook.imagepipeline.core.CloseableReferenceFactory;
import com.facebook.common.references.CloseableReference;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PooledBitmapFactory extends AbstractBitmapFactory {

    private static final String TAG = "e";

    private final EmptyJpegGenerator pool;
    private final PlatformDecoder decoder;
    private final CloseableReferenceFactory releaser;
    /**
     * Set once an immutable result is seen and never reset, so every later call skips decoding.
     */
    private boolean useFallback;

    public PooledBitmapFactory(EmptyJpegGenerator pool, PlatformDecoder decoder, CloseableReferenceFactory recycler) {
        this.pool = pool;
        this.decoder = decoder;
        this.releaser = recycler;
    }

    /**
     * Wraps a directly created bitmap so that closing the reference recycles it.
     */
    private CloseableReference<Bitmap> createFallbackBitmap(int width, int height, Bitmap.Config config) {
        return releaser.create(Bitmap.createBitmap(width, height, config), BitmapRecycler.getInstance());
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public CloseableReference<Bitmap> allocateBitmap(int width, int height, Bitmap.Config bitmapConfig) {
        if (useFallback) {
            return createFallbackBitmap(width, height, bitmapConfig);
        }
        // Width and height are cast to short, so values above 32767 wrap; for example, 40000
        // becomes -25536.
        CloseableReference<PooledByteBuffer> encodedRef = pool.generate(((short) width), ((short) height));
        try {
            EncodedImage encodedImage = new EncodedImage(encodedRef);
            // The format is set explicitly so the decoder treats the pooled bytes as JPEG.
            encodedImage.setImageFormat(DefaultImageFormats.JPEG);
            try {
                CloseableReference<Bitmap> bitmapRef =
                        decoder.decodeJPEGFromEncodedImage(encodedImage, bitmapConfig, null, encodedRef.get().size());
                // An immutable bitmap cannot be erased, so the decoded reference is closed before
                // falling back.
                if (!bitmapRef.get().isMutable()) {
                    CloseableReference.closeSafely(bitmapRef);
                    useFallback = true;
                    // Create a new bitmap directly
                    Log2.wtf(TAG, "Immutable bitmap returned by decoder");
                    return createFallbackBitmap(width, height, bitmapConfig);
                }
                // JPEG carries no alpha, so alpha is switched on and every pixel is cleared to
                // transparent, giving callers an empty canvas.
                bitmapRef.get().setHasAlpha(true);
                bitmapRef.get().eraseColor(Color.TRANSPARENT);
                return bitmapRef;
            } finally {
                // The image and the original encoded reference are closed on every path, including
                // a decode exception. The returned bitmap reference is separate and belongs to the
                // caller.
                EncodedImage.closeSafely(encodedImage);
            }
        } finally {
            encodedRef.close();
        }
    }
}
