/*
 * Draws an offset plus sign as two filled rectangles in one paint colour. The vertical bar sits
 * two thirds of the way across the bounds, and the horizontal bar runs from there to the right
 * edge, so only the right arm shows. onBoundsChange builds the rectangles that draw uses, so
 * bounds must be set before the first draw.
 */
package com.flipkart.shopsy.utils.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class OffsetPlusDrawable extends Drawable {
    final Paint paint = new Paint();
    final float halfThickness;
    private RectF horizontalRect;
    private RectF verticalRect;

    public OffsetPlusDrawable(int color, float thicknessInPixels) {
        paint.setColor(color);
        halfThickness = thicknessInPixels / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(verticalRect, paint);
        canvas.drawRect(horizontalRect, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Opaque is reported whatever colour the paint has; setAlpha and setColorFilter leave the
        // paint untouched.
        return PixelFormat.OPAQUE;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The value is halved again, so each bar is half of thicknessInPixels: 8 px gives
        // halfThickness 4, a local value of 2 and a bar 4 px thick.
        float localHalfThickness = halfThickness / 2;
        float centerY = bounds.height() / 2;
        // Integer math, so a width of 30 gives 60 / 3 = 20 and a height of 25 gives a centerY of
        // 12.
        float centerX = bounds.width() * 2 / 3;
        horizontalRect = new RectF(centerX, centerY - localHalfThickness, bounds.width(), centerY + localHalfThickness);
        verticalRect = new RectF(centerX - localHalfThickness, 0, centerX + localHalfThickness, bounds.height());
    }
}
