/*
 * Contract for loading an image from a URL string into an ImageView.
 */
package player;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, ImageView imageView, String url, int placeHolder, int error);
}
