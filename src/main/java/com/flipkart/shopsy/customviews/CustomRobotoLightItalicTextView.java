package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.flipkart.shopsy.wike.customviews.FkTextView;

/**
 * Use the class where you want a italic light font without adding fontPath or typeface
 */
public class CustomRobotoLightItalicTextView extends FkTextView {
    public CustomRobotoLightItalicTextView(Context context) {
        super(context);
        initTypeface();
    }

    public CustomRobotoLightItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    private void initTypeface() {
        setTypeface(Typeface.create("sans-serif-light", Typeface.ITALIC));
    }
}
