/*
 * A text view that sets a medium-weight sans-serif typeface when created. On Lollipop and newer it
 * uses the system sans-serif-medium family; older versions load an asset font through FontCache.
 * Typeface setup is skipped in the layout editor preview.
 */
package com.flipkart.dallanex.customviews;

import app.hardware.FontCache;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoMediumTextView extends AppCompatTextView {
    public RobotoMediumTextView(Context context) {
        super(context);
        initTypeface();
    }

    /**
     * Each constructor calls this after the superclass has applied XML attributes, so this
     * typeface replaces any set there.
     */
    private void initTypeface() {
        if (!isInEditMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Typeface tf = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                setTypeface(tf);
            } else {
                Typeface tf = FontCache.getFont(getContext(), "fonts/roboto_medium.ttf");
                setTypeface(tf);
            }
        }
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }
}
