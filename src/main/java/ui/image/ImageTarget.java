/*
 * Image display target that holds a DrawableProvider, handles touch events, and can be cleared or
 * released.
 */
package ui.image;

import android.view.MotionEvent;

public interface ImageTarget {

    void setDrawableProvider(DrawableProvider drawableProvider);

    DrawableProvider getDrawableProvider();

    boolean onTouch(MotionEvent event);

    void clear();

    void release();

}
