/*
 * Drawable provider that also takes image load callbacks for reset, progress, final drawable,
 * placeholder, and two distinct error paths.
 */
package ui.image;

import android.graphics.drawable.Drawable;

public interface ImageCallback extends DrawableProvider {

    void reset();

    void setProgress(float amount, boolean white);

    void setDrawable(Drawable drawable, float amount, boolean white);

    void setPlaceholder(Drawable placeholder);

    void onError(Throwable error);

    void onFailure(Throwable error);
}
