/*
 * Grid layout manager built on the header-aware base that asks RecyclerView to lay out a fixed
 * number of extra pixels beyond the visible area, on top of what the parent requests.
 */
package com.flipkart.shopsy.wike.layoutmanagers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ProductPageLayoutManager extends HeaderGridLayoutManager {
    /**
     * Stays 0 unless the three-argument constructor is used, so the other constructors add
     * nothing.
     */
    private int extraLayoutSpace;
    public ProductPageLayoutManager(Context context, int spanCount, int extraLayoutSpace) {
        super(context, spanCount);
        this.extraLayoutSpace = extraLayoutSpace;
    }

    public ProductPageLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ProductPageLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // For example a parent value of 0 plus 600 gives 600 pixels.
        return super.getExtraLayoutSpace(state) + extraLayoutSpace;
    }
}
