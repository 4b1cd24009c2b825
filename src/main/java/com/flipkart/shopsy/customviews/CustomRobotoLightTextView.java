package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.flipkart.shopsy.utils.FontCache;
import com.flipkart.shopsy.wike.customviews.FkTextView;

/**
 * Use the class where you want a light font without adding fontPath or typeface
 */
public class CustomRobotoLightTextView extends FkTextView {
    public CustomRobotoLightTextView(Context context) {
        super(context);
        initTypeface();
    }

    public CustomRobotoLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    private void initTypeface() {
        setTypeface(FontCache.getInterTypeface(getContext(), false));
    }
}
