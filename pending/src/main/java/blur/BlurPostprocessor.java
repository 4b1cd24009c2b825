/*
 * Blurs a bitmap in place with the native iterative box blur. It also gives the pipeline a cache
 * key built from the iteration count and radius, so results made with different settings are
 * cached apart.
 */
package blur;

import android.graphics.Bitmap;

import cache.key.CacheKey;
import cache.key.SimpleCacheKey;

import postprocessor.BasePostprocessor;

import utils.Preconditions;

import com.facebook.imagepipeline.nativecode.NativeBlurFilter;

import java.util.Locale;

public class BlurPostprocessor extends BasePostprocessor {
    /**
     * Built on the first request and then reused; the fields it depends on are final, so the key
     * never goes stale.
     */
    private CacheKey postprocessorCacheKey;

    private final int blurRadius;
    private final int iterations;

    // Three blur iterations by default.
    public BlurPostprocessor(int blurRadius) {
        this(3, blurRadius);
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        if (this.postprocessorCacheKey == null) {
            // A null Locale applies no localization; for 3 iterations and radius 5 the key text is
            // "i3r5".
            this.postprocessorCacheKey = new SimpleCacheKey(String.format((Locale) null, "i%dr%d", new Object[]{Integer.valueOf(this.iterations), Integer.valueOf(this.blurRadius)}));
        }
        return this.postprocessorCacheKey;
    }

    @Override
    public void process(Bitmap bitmap) {
        NativeBlurFilter.iterativeBoxBlur(bitmap, this.iterations, this.blurRadius);
    }

    /**
     * Both arguments are checked to be positive before the fields are assigned.
     */
    public BlurPostprocessor(int iterations, int blurRadius) {
        Preconditions.checkArgument(iterations > 0);
        Preconditions.checkArgument(blurRadius > 0);
        this.iterations = iterations;
        this.blurRadius = blurRadius;
    }
}
