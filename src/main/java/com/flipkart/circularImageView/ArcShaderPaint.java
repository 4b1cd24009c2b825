/*
 * Wraps a fill Paint for an arc, either a solid color or a bitmap drawn through a clamped
 * BitmapShader, and stores the arc's start and sweep angles for the drawing code to read. Only the
 * bitmap constructor creates a shader, so setBounds does nothing for a color paint. The shader's
 * local matrix is set only in setBounds, from the rectangle passed in.
 */
package com.flipkart.circularImageView;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

/**
 * Class that handles the painting of an arc with bitmap on a view.
 */

public class ArcShaderPaint {
    private Bitmap bitmap;
    private Paint paint;
    private BitmapShader shader;
    private int startAngle;
    private int swipeAngle;


    public ArcShaderPaint(int color, int startAngle, int swipeAngle) {
        this.startAngle = startAngle;
        this.swipeAngle = swipeAngle;
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public ArcShaderPaint(Bitmap bitmap, int startAngle, int swipeAngle) {
        this.bitmap = bitmap;
        this.startAngle = startAngle;
        this.swipeAngle = swipeAngle;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    public Paint getPaint() {
        return paint;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getSwipeAngle() {
        return swipeAngle;
    }

    /**
     * The vertical scale comes from the sine of an angle derived from the sweep modulo 360, using
     * integer division. Example: height 200 and sweep 270 give angle 45°, so triangleSide = 100 +
     * 70.7 ≈ 170.7, and a 100px-tall bitmap gets scale ≈ 1.707. Sweep 90 gives 100 - 70.7 ≈ 29.3
     * instead.
     */
    public void setBounds(Rect bounds) {
        if (shader != null) {
            Matrix matrix = new Matrix();
            double scale;
            if (swipeAngle % 360 > 180) {
                double angle = Math.toRadians(90 - (swipeAngle % 360 - 180) / 2);
                double triangleSide = bounds.height() / 2 + (bounds.height() * Math.sin(angle)) / 2;
                scale = triangleSide / bitmap.getHeight();
            } else {
                double angle = Math.toRadians(90 - (swipeAngle % 360) / 2);
                double triangleSide = bounds.height() / 2 - (bounds.height() * Math.sin(angle)) / 2;
                scale = triangleSide / bitmap.getHeight();
            }

            // the horizontal scale is widened to cover the bounds; the vertical one stays
            double scaleX = scale;
            // Example: a 100x100 bitmap at scale 0.5 is 50 wide, so bounds 300 wide make scaleX 3
            // while the vertical scale stays 0.5.
            if (bitmap.getWidth() * scale < bounds.width()) {
                scaleX = bounds.width() / (double) bitmap.getWidth();
            }
            matrix.setScale((float) scaleX, (float) scale);
            // postTranslate applies after scaling, so the bounds offset stays in view pixels.
            matrix.postTranslate(bounds.left, bounds.top);
            System.out.println(matrix.toShortString());
            shader.setLocalMatrix(matrix);
        }
    }
}
