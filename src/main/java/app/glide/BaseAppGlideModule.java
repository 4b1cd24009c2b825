package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/**
 * Base for app-level Glide configuration; it inherits registerComponents from ComponentsModule and
 * adds manifest parsing and builder options.
 */
public abstract class BaseAppGlideModule extends ComponentsModule {

    /**
     * Determines whether manifest parsing is enabled. Returns {@code true} by default.
     */
    public boolean isManifestParsingEnabled() {
        return true;
    }

    /**
     * Applies optional {@link GlideBuilder} options. Does nothing by default.
     *
     * @param context Context.
     * @param builder The {@link GlideBuilder} to be configured
     */
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
