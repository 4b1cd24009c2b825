// Stand-in for the maker's image library (satyabhama): a placeholder bitmap drawn centred on a rounded background of one colour.
package com.flipkart.satyabhama.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class RoundedPlaceholderDrawable extends Drawable {
    private final Bitmap bitmap;
    private final int height;
    private final int width;
    private final int cornerRadius;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public RoundedPlaceholderDrawable(Resources resources, BitmapDrawable drawable, int height, int width, int cornerRadius, int backgroundColor) {
        this.bitmap = drawable.getBitmap();
        this.height = height;
        this.width = width;
        this.cornerRadius = cornerRadius;
        background.setColor(backgroundColor);
    }

    public RoundedPlaceholderDrawable(Resources resources, BitmapDrawable drawable, int cornerRadius, int backgroundColor) {
        this(resources, drawable, -1, -1, cornerRadius, backgroundColor);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRoundRect(new RectF(bounds), cornerRadius, cornerRadius, background);
        if (bitmap != null) {
            int left = bounds.centerX() - bitmap.getWidth() / 2;
            int top = bounds.centerY() - bitmap.getHeight() / 2;
            canvas.drawBitmap(bitmap, left, top, bitmapPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width > 0 ? width : bitmap != null ? bitmap.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return height > 0 ? height : bitmap != null ? bitmap.getHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
        bitmapPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
