/*
 * A text view that truncates its own text to a line limit and appends an ellipsis string made of
 * three dots and a label, coloring the label. Text set from outside is stored as the full text and
 * marks the view stale, as does setMaxLines. On the next onDraw, resetText rebuilds the shown
 * text: it lays the text out with StaticLayout at the view's inner width and removes words until
 * text and ellipsis fit. Its own setText calls are wrapped by the programmaticChange flag so they
 * do not replace the stored full text. Listeners hear when the ellipsized state flips, and
 * subclasses may change the label and color by overriding the two getters.
 */
package com.flipkart.shopsy.wike.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.flipkart.shopsy.customviews.CustomRobotoRegularTextView;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A replacement for {@link android.widget.TextView} that knows how to ellipsize itself
 */
public class EllipsizingTextView extends CustomRobotoRegularTextView {
    /**
     * Set to true when resetText finds the text longer than the line limit; subclasses read it to
     * decide whether a tap may expand the text.
     */
    public boolean shouldExpand = false;

    public String getEllipsizedText() {
        return "more";
    }

    public String getEllipsisTextColor() {
        return "#27ABDE";
    }

    /**
     * Cached on first use by getEllipsisString, so changes to the label or color after the first
     * truncation are not picked up.
     */
    private String mEllipsisString;

    public interface EllipsizeListener {
        void ellipsizeStateChanged(boolean ellipsized);
    }

    private boolean isExpanded = false;
    private final List<EllipsizeListener> ellipsizeListeners = new ArrayList();
    private boolean isEllipsized;
    /**
     * Set when the full text or the line limit changes and cleared by resetText, so truncation
     * runs once per change, during drawing.
     */
    private boolean isStale;
    /**
     * True only while this view sets its own text, so onTextChanged ignores that change.
     */
    private boolean programmaticChange;
    private String fullText;
    private int maxLines;
    private boolean maxLinesSet;
    private float lineSpacingMultiplier = 1.0f;
    private float lineAdditionalVerticalPadding = 0.0f;


    public EllipsizingTextView(Context context) {
        super(context);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds an ellipsizeListener to receive callbacks on the ellipsizing state changing.
     *
     * @param listener
     *            may not be {@code null}
     */
    public void addEllipsizeListener(EllipsizeListener listener) {
        if (listener == null) {
            throw new NullPointerException();
        }
        ellipsizeListeners.add(listener);
    }

    /**
     * Sets the text and colors the label after the three dots when the text ends with the ellipsis
     * string. For example, with "...more" (7 chars) and text "Hello...more" (12 chars), the
     * ellipsis starts at 5 and the label at 8. Since 12 - 8 equals 7 - 3, chars 8 to 12 are
     * colored. Null or empty text is ignored and leaves the current text in place.
     */
    private void customSetText(String text) {
        if (!StringUtils.isNullOrEmpty(text)) {
            Spannable spannable = new SpannableString(text);
            int ellipsisIndex = text.lastIndexOf(getEllipsisString());
            int expandIndex = ellipsisIndex + 3; // consider ..
            int moreTextLength = getEllipsisString().length() - 3; // consider ..
            if (ellipsisIndex != -1 && (text.length() - expandIndex) == moreTextLength) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(getEllipsisTextColor())), expandIndex,
                        text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            setText(spannable);
        }
    }

    private String getEllipsisString() {
        if (mEllipsisString == null) {

            Spannable spannable = new SpannableString(getEllipsizedText());
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(getEllipsisTextColor())), 0, getEllipsizedText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mEllipsisString = "..." + spannable;
        }
        return mEllipsisString;
    }

    /**
     * Creates a {@link Layout} we can use to measure and manipulate the text
     * to get the result we want.
     */
    public Layout createWorkingLayout(String workingText) {
        // Width excludes padding so line breaks match those of the view. The width is only
        // meaningful after layout, which is why resetText runs from onDraw.
        return new StaticLayout(workingText, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineAdditionalVerticalPadding, false);
    }

    /**
     * Get the value set in {@link #setMaxLines(int)}
     *
     * @return max lines limit, if set. -1 if unset
     */
    @Override
    public int getMaxLines() {
        return maxLinesSet ? maxLines : -1;
    }

    public boolean isEllipsized() {
        return isEllipsized;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (isStale) {
            // The platform ellipsizing is switched off through super because this class's
            // setEllipsize ignores every call.
            super.setEllipsize(null);
            resetText();
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        if (!programmaticChange) {
            // Only text set from outside becomes the new full text that later truncations start
            // from.
            fullText = text.toString();
            isStale = true;
        }
    }

    /**
     * Ellipsizing is handled by this view itself, so any value passed here is ignored.
     */
    @Override
    public void setEllipsize(final TextUtils.TruncateAt where) {
    }

    /**
     * Updates whether this view is expanded
     */
    public void setIsExpanded(final boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    @Override
    public void setLineSpacing(final float add, final float mult) {
        this.lineAdditionalVerticalPadding = add;
        // Kept so the working layouts break lines with the same spacing as the view itself.
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(final int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        this.maxLinesSet = true;
        isStale = true;
    }

    private void resetText() {
        final int maxLines = getMaxLines();
        String workingText = fullText;
        boolean ellipsized = false;
        // A line limit of -1 means setMaxLines was never called, so the full text is shown
        // unchanged.
        if (maxLines != -1) {
            Layout layout = createWorkingLayout(workingText);
            if (layout.getLineCount() > maxLines) {
                // Cuts the text at the end of the last allowed line, then drops trailing words
                // until text plus ellipsis fits. With maxLines 2 and a text laid out on 4 lines,
                // it keeps the text up to the end of line index 1. If no space is left, the loop
                // stops and the text may still overflow.
                workingText = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                while (createWorkingLayout(workingText + getEllipsisString()).getLineCount() > maxLines) {
                    int lastSpace = workingText.lastIndexOf(' ');
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                }
                // When expanded, the cut text is kept without the ellipsis.
                if(!isExpanded) {
                    workingText += getEllipsisString();
                }
                shouldExpand = true;
                ellipsized = true;
            }
        }
        // Comparing with getText avoids a needless setText and text-change callback when nothing
        // changed.
        if (!workingText.equals(getText())) {
            programmaticChange = true;
            try {
                if (!isExpanded) {
                    customSetText(workingText);
                } else {
                    setText(workingText);
                }
            } finally {
                // The finally block resets the flag even if setting the text throws, so later
                // outside changes are still recorded.
                programmaticChange = false;
            }
        }
        isStale = false;
        // Listeners are called only when the state changes, not on every rebuild.
        if (ellipsized != isEllipsized) {
            isEllipsized = ellipsized;
            for (EllipsizeListener listener : ellipsizeListeners) {
                listener.ellipsizeStateChanged(ellipsized);
            }
        }
    }

    /**
     * Removes an ellipsize listener.
     *
     * @param listener
     *            the listener. May be {@code null}, for which the method does nothing.
     */
    public void removeEllipsizeListener(final EllipsizeListener listener) {
        ellipsizeListeners.remove(listener);
    }
}
