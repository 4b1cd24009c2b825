// Stand-in for the maker's circular drawable library (com.flipkart.circulardrawable): a slot showing an icon, inset by a margin, on a coloured background.
package com.flipkart.circulardrawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

public class ProfileIconDrawer implements SlotDrawer {
    private final Bitmap icon;
    private final int backgroundColor;
    private float margin;

    public ProfileIconDrawer(Bitmap icon, int backgroundColor) {
        this.icon = icon;
        this.backgroundColor = backgroundColor;
    }

    public ProfileIconDrawer setMargin(float margin) {
        this.margin = margin;
        return this;
    }

    @Override
    public void draw(Canvas canvas, RectF slot) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        canvas.drawRect(slot, paint);
        ShareCardRenderer bitmap = new ShareCardRenderer();
        bitmap.bitmap = icon;
        bitmap.scaleType = ImageView.ScaleType.FIT_CENTER;
        RectF inner = new RectF(slot);
        inner.inset(margin, margin);
        bitmap.draw(canvas, inner);
    }
}
