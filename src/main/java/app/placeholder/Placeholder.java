/*
 * Contract for a placeholder that holds an int state, exposes its View and bounding Rect, and
 * forwards PlaceholderView visibility states.
 */
package app.placeholder;

import android.graphics.Rect;
import android.view.View;

import com.flipkart.shopsy.reactnative.nativeuimodules.viewability.PlaceholderView;

public interface Placeholder {
    int getPlaceHolderState();
    void setPlaceholderState(int state);
    void sendBubblingEvent(PlaceholderView.VisibleState state);
    Rect getBoundingRect();
    View getView();
}
