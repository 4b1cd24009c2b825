package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/**
 * Older module contract that combines builder options and component registration; implementers
 * must supply both, since neither method has a default.
 */
@Deprecated
public interface LegacyGlideModule {

    /**
     * Applies optional {@link GlideBuilder} options.
     *
     * @param context Context.
     * @param builder The {@link GlideBuilder} to be configured
     */
    void applyOptions(Context context, GlideBuilder builder);

    /**
     * Registers components of the given {@link Glide} in its {@link Registry}.
     *
     * @param context Context.
     * @param glide The {@link Glide} object to be configured.
     * @param registry The {@link Registry} to configure.
     */
    void registerComponents(Context context, Glide glide, Registry registry);
}
