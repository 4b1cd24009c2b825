/*
 * Draws a plus sign centred in its bounds as two full-length filled rectangles in one paint
 * colour. onBoundsChange builds both rectangles and draw paints them, so bounds must be set before
 * the first draw. Alpha and colour filters are ignored, and the drawable always reports itself as
 * opaque.
 */
package com.flipkart.shopsy.utils.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class PlusDrawable extends Drawable {
    final Paint paint = new Paint();
    final float halfThickness;
    private RectF horizontalRect;
    private RectF verticalRect;

    public PlusDrawable(int color, float thicknessInPixels) {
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
        return PixelFormat.OPAQUE;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The value is halved again, so each bar is half of thicknessInPixels: 6 px gives
        // halfThickness 3, a local value of 1.5 and a bar 3 px thick.
        float localHalfThickness = halfThickness / 2;
        float centerY = bounds.height() / 2;
        // Integer division, so bounds of 31 by 21 put the centre at x 15 and y 10 rather than at
        // 15.5 and 10.5.
        float centerX = bounds.width() / 2;
        horizontalRect = new RectF(0, centerY - localHalfThickness, bounds.width(), centerY + localHalfThickness);
        verticalRect = new RectF(centerX - localHalfThickness, 0, centerX + localHalfThickness, bounds.height());
    }
}
