/*
 * Keeps a multi-select row's layout padding. The item view's four padding values are read once
 * when the holder is built and written back each time selectability toggles.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.view.View;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

public class PaddingAwareSwappingHolder extends SwappingHolder {


    /**
     * Captured only at construction, so padding changed on the item view later is overwritten on
     * the next setSelectable call.
     */
    private final int paddingLeft;
    private final int paddingRight;
    private final int paddingTop;
    private final int paddingBottom;

    public PaddingAwareSwappingHolder(View itemView, MultiSelector selector) {
        super(itemView, selector);
        paddingLeft = itemView.getPaddingLeft();
        paddingRight = itemView.getPaddingRight();
        paddingTop = itemView.getPaddingTop();
        paddingBottom = itemView.getPaddingBottom();

    }

    // restores the padding captured at construction after the selection state changes
    @Override
    public void setSelectable(boolean selectable) {
        super.setSelectable(selectable);
        // Applied after the super call so that these values are the padding the view ends with.
        itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
