/*
 * Draws a speech-bubble background: a rounded rectangle, filled and then outlined with an 8-pixel
 * stroke, with a V-shaped tail hanging from its bottom edge. setContext must be called before
 * drawing, because draw reads dimensions and colours from that context's resources on every pass.
 * onBoundsChange supplies the size, and setArrowPosition sets how far from the right edge the tail
 * sits.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.oit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

 class BubbleDrawable extends Drawable {
    private Paint fillPaint = new Paint();
    private Paint strokePaint = new Paint();
    private RectF bounds = new RectF();

    private int height;
    private int width;
    /**
     * Tail sizes and corner radius in pixels; all stay zero until the first draw with a context
     * loads them.
     */
    private int tailWidth, tailInset, cornerRadius, halfTail;

    private int arrowOffset;

    private Context context;

    private int fillColor;

     /**
      * The position is a distance from the right edge of the bounds; halfTail is read as currently
      * stored, and only draw loads it from resources.
      */
     void setArrowPosition(int position) {
        this.arrowOffset = position - halfTail;
    }

     void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas) {

        if (context != null) {
            Resources resources = context.getResources();
            tailWidth = resources.getDimensionPixelSize(R.dimen.oit_tail_width);
            tailInset = resources.getDimensionPixelSize(R.dimen.oit_tail_inset);
            cornerRadius = resources.getDimensionPixelSize(R.dimen.oit_corner_radius);
            halfTail = tailWidth / 2;
            int strokeColor = DrawableHelper.getColor(context, R.color.light_blue);
            fillColor = DrawableHelper.getColor(context, R.color.white);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(fillColor);
            fillPaint.setAntiAlias(false);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(8);
            strokePaint.setColor(strokeColor);
            strokePaint.setAntiAlias(false);
        }

        // The rectangle stops tailInset above the bottom so that the tail occupies the remaining
        // strip.
        bounds.set(0, 0, width, height - tailInset);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);

        // The two strokes form the tail: from the base at width - arrowOffset down to the tip
        // halfTail to its left, then back up to the base tailWidth to its left.
        canvas.drawLine(width - this.arrowOffset, height - tailInset, width - this.arrowOffset - halfTail, height, strokePaint);

        canvas.drawLine(width - this.arrowOffset - halfTail, height, width - this.arrowOffset - tailWidth, height - tailInset, strokePaint);

        // Cover the bubble's border where the tail joins it
        strokePaint.setColor(fillColor);
        // This reuses strokePaint in the fill colour; the next draw with a context resets it to
        // the stroke colour.
        canvas.drawLine(width - this.arrowOffset, height - tailInset, width - this.arrowOffset - tailWidth, height - tailInset, strokePaint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        width = bounds.width();
        height = bounds.height();
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
