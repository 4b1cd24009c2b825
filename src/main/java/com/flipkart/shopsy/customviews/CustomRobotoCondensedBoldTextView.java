package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.flipkart.shopsy.wike.customviews.FkTextView;

/**
 * Use the class where you want a bold condensed font without adding fontPath or typeface
 */
public class CustomRobotoCondensedBoldTextView extends FkTextView {
    public CustomRobotoCondensedBoldTextView(Context context) {
        super(context);
        initTypeface();
    }

    public CustomRobotoCondensedBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    private void initTypeface() {
        setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }
}
