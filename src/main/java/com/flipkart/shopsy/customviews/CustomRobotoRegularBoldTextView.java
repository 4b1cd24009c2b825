package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.flipkart.shopsy.utils.FontCache;
import com.flipkart.shopsy.wike.customviews.FkTextView;

/**
 * Use the class where you want a bold font without adding fontPath or typeface
 */
public class CustomRobotoRegularBoldTextView extends FkTextView {
    public CustomRobotoRegularBoldTextView(Context context) {
        super(context);
            initTypeface(context);
    }

    public CustomRobotoRegularBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
            initTypeface(context);
    }

    protected void initTypeface(Context context) {
            setTypeface(FontCache.getInterTypeface(context, true));
    }
}
