/*
 * Supplies a Drawable on demand to whoever holds the provider.
 */
package ui.image;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {

    Drawable getDrawable();
}
