/*
 * Draws a divider drawable between RecyclerView items, in a vertical or horizontal list chosen at
 * construction. getItemOffsets reserves space after each item equal to the drawable's intrinsic
 * size. onDraw then paints the drawable into that space, picking drawVertical or drawHorizontal
 * from the stored orientation. Both the reserved gap and the drawn line come from the same
 * drawable, so changing the resource changes spacing and thickness together.
 */
package com.flipkart.chat.ui.builder.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.ui.builder.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only this value and VERTICAL_LIST pass setOrientation; any other value throws.
     */
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    /**
     * One drawable instance is reused for every child: its bounds are reset before each draw call.
     */
    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = context.getResources().getDrawable(R.drawable.line_divider);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Places the divider just right of each visible child's right margin, spanning the child's
     * height plus its top and bottom margins. For example, a child with right 200, rightMargin 8
     * and a drawable 2 high gets x bounds 208 to 210.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin, right, child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin);
            mDivider.draw(c);
        }
    }

    /**
     * Skips the child at adapter position 0, so no line is drawn under the first item even though
     * getItemOffsets still reserves space for it. For example, bottom 100, bottomMargin 4 and a
     * divider 2 high give y bounds 104 to 106.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) != 0) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(child.getLeft(), top, child.getRight(), bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Called from the constructor, so an invalid orientation makes construction fail with
     * IllegalArgumentException.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }
}
