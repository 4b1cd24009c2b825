package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.flipkart.shopsy.utils.FontCache;
import com.flipkart.shopsy.wike.customviews.FkTextView;

/**
 * Use the class where you want a bold font without adding fontPath or typeface
 */
public class CustomRobotoMediumTextView extends FkTextView {
    public CustomRobotoMediumTextView(Context context) {
        super(context);
        initTypeface();
    }

    public CustomRobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    private void initTypeface() {
        if (!isInEditMode()) {
            setTypeface(FontCache.getInterTypeface(getContext(), true));
        }
    }
}
