/*
 * Text view that applies FontCache's Inter typeface, with its flag set to false, at construction,
 * except in layout-editor preview.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.flipkart.shopsy.utils.FontCache;
import com.flipkart.shopsy.wike.customviews.FkTextView;

/**
 * Use the class where you want a regular font without adding fontPath or typeface
 */
public class CustomRobotoRegularTextView extends FkTextView {
    public CustomRobotoRegularTextView(Context context) {
        super(context);
        // isInEditMode is true in the layout editor preview, where the typeface is not applied.
        if(!isInEditMode()) {
            initTypeface();
        }
    }

    public CustomRobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            initTypeface();
        }
    }

    /**
     * Protected so a subclass can change the typeface; an override is called from these
     * constructors, before the subclass's own fields are initialised.
     */
    protected void initTypeface() {
            setTypeface(FontCache.getInterTypeface(getContext(), false));
    }
}
