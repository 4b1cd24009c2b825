// Stand-in for the maker's circular drawable library (com.flipkart.circulardrawable): a badge drawn over the circle: a white band cut by the arc from the start angle over the
// sweep angle, with the bitmap centred in it.
package com.flipkart.circulardrawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

public class OverlayArcDrawer {
    private final Bitmap bitmap;
    private final int startAngle;
    private final int sweepAngle;

    public OverlayArcDrawer(Bitmap bitmap, int startAngle, int sweepAngle) {
        this.bitmap = bitmap;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    void draw(Canvas canvas, RectF circle) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawArc(circle, startAngle, sweepAngle, false, paint);
        double mid = Math.toRadians(startAngle + sweepAngle / 2.0);
        float r = circle.width() / 2;
        float cx = circle.centerX() + (float) Math.cos(mid) * r * 0.75f;
        float cy = circle.centerY() + (float) Math.sin(mid) * r * 0.75f;
        float half = r * 0.2f;
        ShareCardRenderer badge = new ShareCardRenderer();
        badge.bitmap = bitmap;
        badge.scaleType = ImageView.ScaleType.FIT_CENTER;
        badge.draw(canvas, new RectF(cx - half, cy - half, cx + half, cy + half));
    }
}
