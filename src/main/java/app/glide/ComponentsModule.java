package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Shared base holding only component registration, so subclasses can override registerComponents
 * without also supplying builder options.
 */
public abstract class ComponentsModule {

    /**
     * Registers components of the given {@link Glide} in its {@link Registry}. Does nothing by default.
     *
     * @param context The {@link Context} to use
     * @param glide The {@link Glide} to configure.
     * @param registry The {@link Registry} to configure.
     */
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
