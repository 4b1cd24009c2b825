// Stand-in for the maker's circular drawable library (com.flipkart.circulardrawable): a bitmap for one slot, under the name its callers use (ShareCardRenderer), scaled by its
// scale type (centre crop unless FIT_CENTER).
package com.flipkart.circulardrawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

public class ShareCardRenderer implements SlotDrawer {
    public Bitmap bitmap;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    @Override
    public void draw(Canvas canvas, RectF slot) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), slot,
                scaleType == ImageView.ScaleType.FIT_CENTER ? Matrix.ScaleToFit.CENTER : Matrix.ScaleToFit.FILL);
        if (scaleType != ImageView.ScaleType.FIT_CENTER) {
            float scale = Math.max(slot.width() / bitmap.getWidth(), slot.height() / bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate(slot.centerX() - bitmap.getWidth() * scale / 2, slot.centerY() - bitmap.getHeight() * scale / 2);
        }
        canvas.save();
        canvas.clipRect(slot);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.restore();
    }
}
