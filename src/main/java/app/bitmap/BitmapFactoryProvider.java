/*
 * Picks a bitmap factory by the running Android API level. Lollipop and newer reuse bitmaps from
 * the pool factory's BitmapPool. Honeycomb up to Lollipop decode a generated empty JPEG through
 * the platform decoder. Older devices allocate bitmaps directly with no pooling.
 */
package app.bitmap;

import android.os.Build;

import com.facebook.imagepipeline.platform.PlatformDecoder;

import com.facebook.imagepipeline.bitmaps.EmptyJpegGenerator;
import com.facebook.imagepipeline.core.CloseableReferenceFactory;
import com.facebook.imagepipeline.memory.PoolFactory;

public class BitmapFactoryProvider {

    public static AbstractBitmapFactory create(PoolFactory poolFactory, PlatformDecoder defaultBitmapDecoder,
                                               CloseableReferenceFactory reusableReleaser) {
        // Checks run from newest to oldest so the first match wins; swapping them would send
        // Lollipop devices down the Honeycomb path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new ReusableBitmapFactory(poolFactory.getBitmapPool(), reusableReleaser);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new PooledBitmapFactory(
                    new EmptyJpegGenerator(
                            poolFactory.getPooledByteBufferFactory()),
                            defaultBitmapDecoder, reusableReleaser);
        } else {
            // No pools
            return new UnpooledBitmapFactory();
        }
    }
}
