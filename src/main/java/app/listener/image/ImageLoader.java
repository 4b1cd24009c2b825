/*
 * Single-method contract for loading the image at a URL string into an ImageView, given a Context.
 */
package app.listener.image;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, String url, ImageView imageView);
}
