// Stand-in for the maker's circular drawable library (com.flipkart.circulardrawable): the circular drawable, under the name its callers use (TryOnSdkCallbacks). Up to four
// sources (bitmaps, bitmap, text or icon slots) share the circle: one fills it, two split it in
// halves, three give a half and two quarters, four give quarters; dividers, a border and an
// overlay badge are drawn on top.
package com.flipkart.circulardrawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class TryOnSdkCallbacks extends Drawable {
    private final List<SlotDrawer> slots = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OverlayArcDrawer overlay;
    private Object tag;
    private int alpha = 255;

    public TryOnSdkCallbacks() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(0);
        dividerPaint.setStrokeWidth(0);
    }

    public void setBorder(int color, float width) {
        borderPaint.setColor(color);
        borderPaint.setStrokeWidth(width);
        invalidateSelf();
    }

    public void setDivider(float width, int color) {
        dividerPaint.setColor(color);
        dividerPaint.setStrokeWidth(width);
        invalidateSelf();
    }

    /** Each source is a Bitmap or a bitmap, text or icon slot; only the first four are drawn. */
    public void setBitmapOrTextOrIcon(Object... sources) {
        slots.clear();
        for (Object source : sources) {
            if (slots.size() == 4) break;
            if (source instanceof Bitmap) {
                ShareCardRenderer bitmap = new ShareCardRenderer();
                bitmap.bitmap = (Bitmap) source;
                slots.add(bitmap);
            } else if (source instanceof SlotDrawer) {
                slots.add((SlotDrawer) source);
            }
        }
        invalidateSelf();
    }

    public void setOverlayArcDrawer(OverlayArcDrawer overlay) {
        this.overlay = overlay;
        invalidateSelf();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF c = new RectF(getBounds());
        float size = Math.min(c.width(), c.height());
        c.set(c.centerX() - size / 2, c.centerY() - size / 2, c.centerX() + size / 2, c.centerY() + size / 2);
        canvas.save();
        Path clip = new Path();
        clip.addOval(c, Path.Direction.CW);
        canvas.clipPath(clip);
        float cx = c.centerX(), cy = c.centerY();
        RectF left = new RectF(c.left, c.top, cx, c.bottom), right = new RectF(cx, c.top, c.right, c.bottom);
        RectF[] rects;
        switch (slots.size()) {
            case 0: rects = new RectF[0]; break;
            case 1: rects = new RectF[]{c}; break;
            case 2: rects = new RectF[]{left, right}; break;
            case 3: rects = new RectF[]{left, new RectF(cx, c.top, c.right, cy), new RectF(cx, cy, c.right, c.bottom)}; break;
            default: rects = new RectF[]{new RectF(c.left, c.top, cx, cy), new RectF(cx, c.top, c.right, cy),
                    new RectF(c.left, cy, cx, c.bottom), new RectF(cx, cy, c.right, c.bottom)}; break;
        }
        for (int i = 0; i < rects.length; i++) slots.get(i).draw(canvas, rects[i]);
        if (dividerPaint.getStrokeWidth() > 0 && slots.size() > 1) {
            canvas.drawLine(cx, c.top, cx, c.bottom, dividerPaint);
            if (slots.size() == 3) canvas.drawLine(cx, cy, c.right, cy, dividerPaint);
            if (slots.size() >= 4) canvas.drawLine(c.left, cy, c.right, cy, dividerPaint);
        }
        if (overlay != null) overlay.draw(canvas, c);
        canvas.restore();
        if (borderPaint.getStrokeWidth() > 0) {
            float inset = borderPaint.getStrokeWidth() / 2;
            canvas.drawOval(new RectF(c.left + inset, c.top + inset, c.right - inset, c.bottom - inset), borderPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        borderPaint.setAlpha(alpha);
        dividerPaint.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        borderPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
