/*
 * A text view that applies the system sans-serif typeface at normal weight from each constructor,
 * except in the layout editor preview.
 */
package com.flipkart.dallanex.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoRegularTextView extends AppCompatTextView {

    public RobotoRegularTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            initTypeface();
        }
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initTypeface();
        }
    }

    /**
     * Protected, so a subclass can substitute another typeface.
     */
    protected void initTypeface() {
        Typeface tf = Typeface.create("sans-serif", Typeface.NORMAL);
        setTypeface(tf);
    }
}
