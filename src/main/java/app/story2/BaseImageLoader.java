package app.story2;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a story image into a view at the given size.
 */
public interface BaseImageLoader {

    void loadImage(Context context, ImageView imageView, String tag, int measuredWidth, int measuredHeight);
}
