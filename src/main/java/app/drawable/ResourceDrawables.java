/*
 * Loads drawables by resource id, preferring AppCompatResources and falling back to
 * ResourcesCompat. Both public methods feed loadDrawable, which picks the path and handles
 * failures. The static volatile enabled flag is shared across threads. Once the AppCompat classes
 * prove missing, it switches that path off for the life of the process.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.view.ContextThemeWrapper;

import androidx.core.content.res.ResourcesCompat;

public final class ResourceDrawables {

    // Cleared once the AppCompat classes turn out to be missing at runtime.
    private static volatile boolean enabled = true;

    public static Drawable getDrawable(Context context, int resourceId, Resources.Theme theme) {
        return loadDrawable(context, context, resourceId, theme);
    }

    public static Drawable getDrawableWithContext(Context context, Context resourceContext, int resourceId) {
        return loadDrawable(context, resourceContext, resourceId, null);
    }

    private static Drawable loadDrawable(Context context, Context resourceContext, int resourceId, Resources.Theme theme) {
        try {
            if (enabled) {
                return loadFromLibrary(resourceContext, resourceId, theme);
            }
        } catch (NoClassDefFoundError e) {
            // After this, every later call goes straight to the ResourcesCompat lookup.
            enabled = false;
        } catch (IllegalStateException e) {
            // When both contexts belong to the same package the exception is rethrown; resources
            // from another package are retried through ContextCompat instead.
            if (context.getPackageName().equals(resourceContext.getPackageName())) {
                throw e;
            }

            return androidx.core.content.ContextCompat.getDrawable(resourceContext, resourceId);
        } catch (Resources.NotFoundException e) {
            // fall back to the plain resources lookup below
        }

        // With no theme given, as from getDrawableWithContext, the resource context's own theme is
        // used.
        return loadFromResources(resourceContext, resourceId,
                theme == null ? resourceContext.getTheme() : theme);
    }

    private static Drawable loadFromResources(Context context, int resourceId,
                                              Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), resourceId, theme);
    }

    private static Drawable loadFromLibrary(Context context, int resourceId,
                                            Resources.Theme theme) {
        // Wrapping the context in the given theme makes AppCompat resolve themed attributes
        // against it; a null theme leaves the context's own.
        if (theme != null) {
            context = new ContextThemeWrapper(context, theme);
        }
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId);
    }

}
