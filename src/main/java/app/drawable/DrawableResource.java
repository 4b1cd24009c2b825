/*
 * Base Glide Resource that wraps a non-null Drawable, hands out copies through its constant state
 * and prepares bitmaps ahead of drawing.
 */
package app.drawable;

import com.bumptech.glide.util.Preconditions;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A base {@link Resource} implementation for {@link Drawable}s.
 *
 * @param <T> The type of the wrapped {@link Drawable}.
 */
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    protected final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    /** {@inheritDoc} */
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        // With a constant state, each get returns a new Drawable built from it, so callers can
        // change bounds or alpha without touching others; otherwise the same instance is returned.
        Drawable.ConstantState constantState = drawable.getConstantState();
        return constantState == null ? drawable : (T) constantState.newDrawable();
    }

    @Override
    public void initialize() {
        // For bitmaps and GIFs, prepareToDraw on the backing bitmap or first frame lets the
        // platform prepare it before the first draw; other drawables need nothing.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
