/*
 * Replaces the EditText background and cursor with its own drawing. setItemCount caps input with a
 * length filter and redraws, and onTextChanged clears a pending error once and invalidates. onDraw
 * splits the padded width into itemCount equal boxes, colours each box's line by comparing its
 * index with the text length, and centres each typed character over its line.
 */
package com.flipkart.shopsy.customviews.otpview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code input drawn as itemCount boxes, each a character over a line. The line of the box to be
 * typed next takes the SELECTED_STATE color of setLineColor, filled boxes HIGHLIGHT_STATE, the
 * others the default. The first edit after setErrorState(true) ends the error state and tells the
 * listener to hide its error.
 */
public class OtpView extends AppCompatEditText {
    /**
     * These state sets are passed to lineColor.getColorForState; a ColorStateList without entries
     * for them yields its default colour for every box.
     */
    public static final int[] SELECTED_STATE = {android.R.attr.state_selected};
    public static final int[] HIGHLIGHT_STATE = {android.R.attr.state_activated};

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorStateList lineColor = ColorStateList.valueOf(Color.GRAY);
    /**
     * Serves as both the number of boxes and the maximum text length; with 0 the draw loop runs no
     * times and nothing is drawn.
     */
    private int itemCount = 6;
    /**
     * Setting this does not redraw; only the next text change reads and clears it.
     */
    private boolean errorState;
    private OtpViewListener otpViewListener;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setCursorVisible(false);
        // The stroke is 2dp, for example 6px at density 3; onDraw lifts the line by this width so
        // it sits above the bottom padding.
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        // Applies the default count so the length filter exists before any text is typed;
        // setFilters replaces the whole filter array.
        setItemCount(itemCount);
    }

    public void setItemCount(int count) {
        itemCount = count;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        invalidate();
    }

    public void setLineColor(ColorStateList colors) {
        lineColor = colors;
        invalidate();
    }

    public void setErrorState(boolean error) {
        errorState = error;
    }

    public void setOtpViewListener(OtpViewListener listener) {
        otpViewListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only the first change after setErrorState(true) calls the listener, because the flag is
        // cleared here.
        if (errorState) {
            errorState = false;
            if (otpViewListener != null) {
                otpViewListener.hideErrorView();
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() != null ? getText() : "";
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // For example, width 600 with no padding and 6 items gives 100px boxes, and each line
        // spans from 10px to 90px inside its box.
        float boxWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / itemCount;
        float lineY = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        for (int i = 0; i < itemCount; i++) {
            float left = getPaddingLeft() + i * boxWidth;
            // With text "12", boxes 0 and 1 are filled, box 2 is selected and boxes 3 to 5 get the
            // empty state; a full code leaves no box selected.
            int[] state = i == text.length() ? SELECTED_STATE : i < text.length() ? HIGHLIGHT_STATE : new int[]{};
            linePaint.setColor(lineColor.getColorForState(state, lineColor.getDefaultColor()));
            canvas.drawLine(left + boxWidth * 0.1f, lineY, left + boxWidth * 0.9f, lineY, linePaint);
            if (i < text.length()) {
                // Draws the single character i, centred horizontally in its box, on the EditText's
                // own baseline.
                canvas.drawText(text, i, i + 1, left + boxWidth / 2, getBaseline(), textPaint);
            }
        }
    }
}
