/*
 * Contract for a press animation: build it over three views with three durations, then start or
 * cancel it.
 */
package app.ui.press;

import android.view.View;
import android.widget.ImageView;

public interface PressAnimation {
    void createAnimation(View primaryView, View secondaryView, ImageView imageView,
                         int interval1, int interval2, int interval3);
    void playAnimation();
    void stopAnimation();
}
