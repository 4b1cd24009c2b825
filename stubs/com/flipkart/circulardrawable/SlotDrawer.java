// Stand-in for the maker's circular drawable library (com.flipkart.circulardrawable): what draws one slot of the circle.
package com.flipkart.circulardrawable;

import android.graphics.Canvas;
import android.graphics.RectF;

interface SlotDrawer {
    void draw(Canvas canvas, RectF slot);
}
