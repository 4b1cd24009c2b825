// Stand-in for the maker's circular drawable library (com.flipkart.circulardrawable): a slot showing text (such as initials) on a coloured background.
package com.flipkart.circulardrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class TextIconDrawer implements SlotDrawer {
    private String text = "";
    private int backgroundColor = Color.GRAY;
    private int textColor = Color.WHITE;

    public TextIconDrawer setText(String text) {
        this.text = text != null ? text : "";
        return this;
    }

    public TextIconDrawer setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public TextIconDrawer setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    @Override
    public void draw(Canvas canvas, RectF slot) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        canvas.drawRect(slot, paint);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(slot.width(), slot.height()) * 0.4f);
        canvas.drawText(text, slot.centerX(), slot.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
