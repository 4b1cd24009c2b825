package com.flipkart.chat.ui.builder.ui.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipkart.chat.ui.builder.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * RelativeLayout that places its second non-ignored child beside the text, after the text's last
 * line, or below it, whichever fits. The first non-ignored child is required, and there can be at
 * most two.
 */
public class BestFitLayout extends RelativeLayout {

    private int dividerPadding = 0;

    /**
     * This constructor reads no attributes, so dividerPadding stays 0 until setDividerPadding is
     * called.
     */
    public BestFitLayout(Context context) {
        super(context);
    }

    public BestFitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BestFitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public BestFitLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BestFitLayout, defStyle, 0);
            dividerPadding = (int) a.getDimension(R.styleable.BestFitLayout_bf_dividerPadding, 0);
            a.recycle();
        }
    }

    /**
     * Sets the dividerPadding attribute
     *
     * @param dividerPaddingPx padding in pixels between the two children
     */
    public void setDividerPadding(int dividerPaddingPx) {
        dividerPadding = dividerPaddingPx;
    }

    /**
     * Starts at 1 because onMeasure treats ids <= 0 as unset.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Generate a value suitable for use in {@link #setId}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        // Compare-and-set loop. If another thread changed the counter between get and set, retry
        // with the fresh value.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            // Returns the old value, so 0x00FFFFFF (16777215) is still handed out once before the
            // counter wraps to 1.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Returns the last line top.
     *
     * @param layout the layout
     * @return the last line top
     */
    private int getLastLineTop(Layout layout) {
        if (layout != null && layout.getLineCount() > 0) {
            return layout.getLineTop(layout.getLineCount() - 1);
        }
        return 0;
    }

    /**
     * Returns the last line Extent.
     *
     * @param layout the layout
     * @return the last line width. If the layout is <code>null</code> then the max width is returned.
     */
    public float getLastLineWidth(Layout layout) {
        if (layout != null && layout.getLineCount() > 0) {
            return layout.getLineMax(layout.getLineCount() - 1);
        }
        // Float.MAX_VALUE makes any width sum exceed maxWidth, so a missing layout never picks the
        // after-last-line placement.
        return Float.MAX_VALUE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must measure children first!
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        View textView;
        View imageView;

        // Index 0 holds the text child and index 1 the optional second child. Children marked
        // bf_ignore are skipped.
        View[] notIgnoredChildren = new View[2];

        // Check children for validity -- we need exactly 2
        int notIgnoredIndex = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The cast holds because the generateLayoutParams overrides give added children
            // BestFitLayout.LayoutParams.
            BestFitLayout.LayoutParams lp = (BestFitLayout.LayoutParams) child.getLayoutParams();
            if (!lp.isIgnored()) {
                notIgnoredChildren[notIgnoredIndex] = child;
                notIgnoredIndex++;
            }

            if (notIgnoredIndex > 2) {
                throw new IllegalArgumentException(BestFitLayout.class.getSimpleName() + " needs exactly 2 children during measurement, more than "
                        + notIgnoredIndex + " specified. Use app:ignore to mark a child as ignored.");
            }
        }

        textView = notIgnoredChildren[0];
        imageView = notIgnoredChildren[1];

        // Sibling rules refer to ids, so a child without one gets a generated id before any rule
        // is set.
        if (textView.getId() <= 0) {
            textView.setId(generateViewId());
        }

        if (imageView != null) {
            if (imageView.getId() <= 0) {
                imageView.setId(generateViewId());
            }

            // Decide whether the second child fits beside the text, after its last line, or below it
            int nowWidth = textView.getMeasuredWidth();
            nowWidth += imageView.getMeasuredWidth();

            int nowMode = MeasureSpec.getMode(widthMeasureSpec);
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Available width excludes horizontal padding. Example: a spec size of 400 with 16px
            // on each side leaves 368.
            maxWidth = maxWidth - getPaddingLeft() - getPaddingRight();


            // Get the image view
            BestFitLayout.LayoutParams ilp = (BestFitLayout.LayoutParams) imageView.getLayoutParams();
            BestFitLayout.LayoutParams nlp = ilp == null ? (BestFitLayout.LayoutParams) imageView.getLayoutParams() : ilp;
            int[] nlpRules = nlp.getRules();

            if (textView instanceof TextView) {
                TextView tTextView = (TextView) textView;
                Layout tLayout = tTextView.getLayout();
                int tNumLines = tLayout.getLineCount();
                // Single-line text where the summed widths fit: place the second child right of
                // the text, on its baseline.
                if (nowWidth <= maxWidth && tNumLines == 1) {
                    // Rules are rewritten only when they differ, so repeated measure passes with
                    // the same outcome leave the params untouched.
                    if (nlpRules[RIGHT_OF] != textView.getId() || nlpRules[ALIGN_BASELINE] != textView.getId()) {
                        clearRules(nlp);
                        nlp.leftMargin = dividerPadding;
                        nlp.addRule(RIGHT_OF, textView.getId());
                        nlp.addRule(ALIGN_BASELINE, textView.getId());
                    }
                } else {
                    float tWidth = getLastLineWidth(tTextView.getLayout());
                    // Multi-line text that fills the width: if the child fits after the last line,
                    // pin it to the text's bottom-right corner. Example: maxWidth 300 with a last
                    // line of 200 fits an 80-wide child.
                    if (tWidth + imageView.getMeasuredWidth() <= maxWidth && textView.getMeasuredWidth() >= maxWidth) {
                        if (nlpRules[ALIGN_RIGHT] != textView.getId() || nlpRules[ALIGN_BOTTOM] != textView.getId()) {
                            clearRules(nlp);
                            nlp.topMargin = dividerPadding;
                            nlp.addRule(ALIGN_RIGHT, textView.getId());
                            nlp.addRule(ALIGN_BOTTOM, textView.getId());
                        }
                    } else {
                        // Otherwise the second child gets its own row under the text.
                        if (nlpRules[ALIGN_RIGHT] != textView.getId() || nlpRules[BELOW] != textView.getId()) {
                            clearRules(nlp);
                            nlp.topMargin = dividerPadding;
                            nlp.addRule(BELOW, textView.getId());
                        }
                    }
                }
            } else {
                // A first child that is not a TextView has no line information, so the second
                // child always goes below it, right-aligned.
                if (nlpRules[ALIGN_RIGHT] != textView.getId() || nlpRules[BELOW] != textView.getId()) {
                    clearRules(nlp);
                    nlp.topMargin = dividerPadding;
                    nlp.addRule(ALIGN_RIGHT, textView.getId());
                    nlp.addRule(BELOW, textView.getId());
                }
            }
        }

        // RelativeLayout measures last so that it sees the rules just set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Zeroes both margins and every verb rule, so only the rules added next apply.
     */
    private void clearRules(RelativeLayout.LayoutParams nlp) {
        nlp.leftMargin = 0;
        nlp.topMargin = 0;
        int[] rules = nlp.getRules();
        for (int i = 0; i < rules.length; i++) {
            nlp.addRule(i, 0);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new BestFitLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new BestFitLayout.LayoutParams(p);
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new BestFitLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof BestFitLayout.LayoutParams;
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {

        private boolean isIgnored;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            // Reads bf_ignore from the child's XML attributes, defaulting to false.
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.BestFitLayout);
            if (a != null) {
                isIgnored = a.getBoolean(R.styleable.BestFitLayout_bf_ignore, false);
            }
        }


        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * @return Whether this child's dimensions should be ignored when measuring
         */
        public boolean isIgnored() {
            return isIgnored;
        }

        /**
         * Whether this child's dimensions should be ignored when measuring
         *
         * @param isIgnored Whether this child's dimensions should be ignored when measuring
         */
        public void setIgnored(boolean isIgnored) {
            this.isIgnored = isIgnored;
        }

        /**
         * Whether this child's dimensions should be ignored when measuring
         *
         * @param isIgnored Whether this child's dimensions should be ignored when measuring
         */
        public void setIsIgnored(boolean isIgnored) {
            this.isIgnored = isIgnored;
        }
    }
}
