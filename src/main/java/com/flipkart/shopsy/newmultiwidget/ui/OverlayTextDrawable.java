/*
 * Drawable that paints text over a filled rectangle and sizes itself to the text. Setting the text
 * or the text size rebuilds a StaticLayout at the text's unwrapped desired width. The layout's
 * size is stored in textBounds, which feeds the intrinsic width and height. The draw method
 * renders that layout at the top-left corner of the bounds. The constructor sets black 15sp text,
 * and the text defaults to the empty string.
 */
package com.flipkart.shopsy.newmultiwidget.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class OverlayTextDrawable extends Drawable {

    private Resources resources;
    private StaticLayout textLayout;
    private TextPaint textPaint;
    private Paint backgroundPaint;
    private Rect textBounds;
    private CharSequence text = "";

    public OverlayTextDrawable(Context context) {
        this.resources = context.getResources();

        textBounds = new Rect();

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = resources.getDisplayMetrics().density;
        textPaint.setDither(true);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setDither(true);

        setTextColor(Color.BLACK);
        setTextSizeInSp(15);
    }

    private void updateLayout() {
        // Rounded up so a fractional width is not truncated: a desired width of 100.3px gives 101,
        // while a cast alone would give 100 and could wrap the last character onto a second line.
        double desiredWidth = Math.ceil(Layout.getDesiredWidth(text, textPaint));
        int textWidth = (int) desiredWidth;
        textLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

        textBounds.set(0, 0, textLayout.getWidth(), textLayout.getHeight());

        // Requests a redraw because the text or its size has changed the layout.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Saving and restoring keeps the translation from leaking into the caller's canvas.
        int count = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.drawRect(bounds.left, bounds.top, textLayout.getWidth(), textLayout.getHeight(), backgroundPaint);
        textLayout.draw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public int getIntrinsicHeight() {
        // A value of -1 means there is no intrinsic size; empty text gives a zero-width layout, so
        // both dimensions report -1.
        return textBounds.isEmpty() ? -1 : textBounds.bottom - textBounds.top;
    }

    @Override
    public int getIntrinsicWidth() {
        return textBounds.isEmpty() ? -1 : textBounds.right - textBounds.left;
    }

    @Override
    public int getOpacity() {
        return textPaint.getAlpha();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter apply only to the text paint; the background paint is left
        // untouched.
        if (textPaint.getAlpha() != alpha) {
            textPaint.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (textPaint.getColorFilter() != cf) {
            textPaint.setColorFilter(cf);
        }
    }

    public void setTextColor(int color) {
        // A color change alters only the paint and not the measured width, so the layout is not
        // rebuilt.
        if (textPaint.getColor() != color) {
            textPaint.setColor(color);
        }
    }

    public void setText(CharSequence text) {
        // Null is stored as empty text, so measuring and layout never receive null.
        this.text = text == null ? "" : text;
        updateLayout();
    }

    public void setBackgroundColor(int color) {
        if (backgroundPaint.getColor() != color) {
            backgroundPaint.setColor(color);
        }
    }

    public void setTextSizeInSp(float textSize) {
        // Converted with the current display metrics, so 15sp becomes 15px at a scale of 1 and
        // 30px at a scale of 2. The layout is rebuilt only when the pixel size actually changes.
        float sizeInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                resources.getDisplayMetrics());
        if (sizeInPx != textPaint.getTextSize()) {
            textPaint.setTextSize(sizeInPx);
            updateLayout();
        }
    }
}
