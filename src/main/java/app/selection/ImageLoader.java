/*
 * Loads the image at a URL into a view, given a context.
 */
package app.selection;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, String imageUrl, ImageView view);
}
