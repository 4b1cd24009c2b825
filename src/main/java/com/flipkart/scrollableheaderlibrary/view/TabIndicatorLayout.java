package com.flipkart.scrollableheaderlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Draws the selected tab indicator, the bottom border and the dividers between the tabs.
 */
class TabIndicatorLayout extends LinearLayout {

    private int selectedPosition;
    private float positionOffset;

    private int selectedIndicatorThickness;
    private Paint selectedIndicatorPaint;

    private Paint dividerPaint;
    private float dividerHeightFraction;

    private int bottomBorderThickness;
    private Paint bottomBorderPaint;

    private SlidingTabLayout.TabColorizer customTabColorizer;
    private final ColorScheme defaultTabColorizer;

    private final int defaultBottomBorderColor;

    TabIndicatorLayout(Context context) {
        this(context, null);
    }

    TabIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default when it has no background; without this call
        // nothing would be drawn.
        setWillNotDraw(false);
        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        // With resolveRefs true, data holds the resolved colour value of the theme foreground.
        final int themeForegroundColor = outValue.data;

        // Keeps the RGB of the foreground and sets alpha to 0x26 out of 0xFF.
        defaultBottomBorderColor = withAlpha(themeForegroundColor, (byte) 0x26);

        defaultTabColorizer = new ColorScheme();
        defaultTabColorizer.setIndicatorColors(-343296);
        defaultTabColorizer.setDividerColors(withAlpha(themeForegroundColor, (byte) 0x20));

        bottomBorderThickness = (int) (0 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBottomBorderColor);

        selectedIndicatorThickness = (int) (3 * density);
        selectedIndicatorPaint = new Paint();

        dividerHeightFraction = 0.50f;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (1 * density));
    }

    /**
     * ratio weights color1. Called as (next, current, offset), an offset of 0 gives the current
     * colour and 1 the next. Color.rgb drops alpha, so the result is opaque.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        return Color.rgb((int) (Color.red(color1) * ratio + Color.red(color2) * inverseRatio),
                (int) (Color.green(color1) * ratio + Color.green(color2) * inverseRatio),
                (int) (Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio));
    }

    private static int withAlpha(int color, byte alpha) {
        // A byte above 0x7F sign-extends, but the shift by 24 discards the extra bits, so alpha is
        // still the low eight bits.
        return (color & 0x00ffffff) | ((int) alpha << 24);
    }

    /**
     * Set the indicator position and the offset towards the next tab, then redraw.
     *
     * @param selectedPosition index of the currently selected tab
     * @param positionOffset   fraction of the way from the selected tab to the next one
     */
    void setIndicatorPosition(int selectedPosition, float positionOffset) {
        // selectedPosition must be below the child count when a draw happens; onDraw reads that
        // child without checking.
        this.selectedPosition = selectedPosition;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * Set the {@link SlidingTabLayout.TabColorizer} to be used when drawing selected tab indicator(s) and dividers.
     * <p/>
     * If you would like to simply customize the colors, call {@link #setSelectedIndicatorColors(int...)}
     * and/or {@link #setDividerColors(int...)}.
     *
     * @param tabColorizer the tab colorizer to be used
     */
    void setCustomTabColorizer(SlidingTabLayout.TabColorizer tabColorizer) {
        customTabColorizer = tabColorizer;
        invalidate();
    }

    /**
     * Replaces the indicator colors of the default colorizer. Any colorizer set with
     * {@link #setCustomTabColorizer(SlidingTabLayout.TabColorizer)} is cleared.
     */
    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customTabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    /**
     * Replaces the divider colors of the default colorizer. Any colorizer set with
     * {@link #setCustomTabColorizer(SlidingTabLayout.TabColorizer)} is cleared.
     */
    void setDividerColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customTabColorizer = null;
        defaultTabColorizer.setDividerColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // Clamps the fraction to [0, 1]. With height 48 and 0.5, the dividers are 24 px tall and
        // start 12 px from the top.
        final float dividerHeightFraction = Math.min(Math.max(0f, this.dividerHeightFraction), 1f);
        final int dividerHeightPx = (int) (height * dividerHeightFraction);
        final SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null
                ? customTabColorizer
                : defaultTabColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolates only while moving toward a following tab; the last tab has no next
            // child.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear blend of the two tabs' edges: with offset 0.25, left 100 and next left
                // 200, the indicator's left edge is 125.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);

            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

        // Vertical separators between the titles
        int separatorTop = (height - dividerHeightPx) / 2;
        // childCount - 1 dividers, one at the right edge of each tab except the last.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + dividerHeightPx, dividerPaint);
        }
    }

    /**
     * Default colorizer backed by fixed color arrays, cycled by tab position.
     */
    private static class ColorScheme implements SlidingTabLayout.TabColorizer {

        private int[] indicatorColors;
        private int[] dividerColors;

        /**
         * Sets the divider colors.
         *
         * @param colors divider colors
         */
        void setDividerColors(int... colors) {
            dividerColors = colors;
        }

        /**
         * Sets the indicator colors.
         *
         * @param colors indicator colors
         */
        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }

        @Override
        public final int getDividerColor(int position) {
            // Positions cycle through the array: with 3 colours, position 4 uses index 1. An empty
            // array makes the modulo throw ArithmeticException.
            return dividerColors[position % dividerColors.length];
        }

        @Override
        public final int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

    }


}
