/*
 * Adds extra space before the first item's left edge and after the last item's right edge in a
 * RecyclerView. All other offsets stay as the superclass sets them.
 */
package com.flipkart.shopsy.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link androidx.recyclerview.widget.RecyclerView.ItemDecoration} for padding RecyclerView Items for maintaining space around first and last items.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The first-item check wins, so a list with one item gets only the left spacing. A view
        // with no adapter position (-1) matches neither case while the adapter has items.
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.left += spacing;
        else if (parent.getChildAdapterPosition(view) == parent.getAdapter()
                .getItemCount() - 1)
            outRect.right += spacing;
    }
}
