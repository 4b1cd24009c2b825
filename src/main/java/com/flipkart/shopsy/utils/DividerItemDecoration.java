/*
 * Paints dividers between RecyclerView children and reserves room for them through item offsets,
 * so onDraw and getItemOffsets must agree on each strip's size and side. Vertical lists get a
 * strip under each child; horizontal lists get a strip to the right of each child. When a divider
 * colour is given, a layered table drawable is recoloured at construction, and on every draw its
 * second layer is inset so it shows only as a thin line at the bottom of each strip. In that
 * coloured mode, the first item also gets a leading strip plus card margin on its left.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

/**
 * RecyclerView Divider Helper
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * The one drawable painted for every child; in coloured mode it is a LayerDrawable whose
     * insets and bounds are changed in place on each draw.
     */
    private Drawable divider;
    /**
     * Colour string for Color.parseColor; null or empty selects the plain horizontal path in both
     * onDraw and getItemOffsets.
     */
    private String dividerColor;

    /**
     * Current orientation. Either {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}.
     */
    private int orientation;

    /**
     * Creates a divider {@link RecyclerView.ItemDecoration} that can be used with a
     * {@link androidx.recyclerview.widget.RecyclerView}.
     *
     * @param context     Current context, it will be used to access resources.
     * @param orientation Divider orientation. Should be {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}.
     */
    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = DrawableHelper.getDrawable(context, R.drawable.horizontal_product_divider);

        a.recycle();
        setOrientation(orientation);
    }
    /**
     * Needs the table drawable to be a LayerDrawable whose layer1 and layer2 are
     * GradientDrawables, or a ClassCastException is thrown; dividerColor must parse as a colour
     * such as "#RRGGBB", or Color.parseColor throws IllegalArgumentException. layer1 gets the
     * given colour and layer2 the div_color resource.
     */
    public DividerItemDecoration(Context context, int orientation, String dividerColor) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = DrawableHelper.getDrawable(context, R.drawable.horizontal_product_divider_table);
        a.recycle();
        this.dividerColor = dividerColor;
        setOrientation(orientation);
        Drawable drawable = ((LayerDrawable)divider).findDrawableByLayerId(R.id.layer1);
        GradientDrawable colorBackground = (GradientDrawable)drawable;
        // here you can override the current solid color
        colorBackground.mutate();
        colorBackground.setColor(Color.parseColor(this.dividerColor));
        drawable = ((LayerDrawable)divider).findDrawableByLayerId(R.id.layer2);
        colorBackground = (GradientDrawable)drawable;
        // here you can override the current solid color
        colorBackground.mutate();
        colorBackground.setColor(DrawableHelper.getColor(context, R.color.div_color));

    }


    /**
     * Sets the orientation for this divider. This should be called if
     * {@link RecyclerView.LayoutManager} changes orientation.
     *
     * @param orientation Divider orientation. Should be {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}.
     */
    public void setOrientation(int orientation) {
        // Only the two RecyclerView constants are accepted; on any other value the stored
        // orientation is left unchanged.
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Vertical lists always use drawVertical; horizontal lists pick the coloured path only
        // when dividerColor is non-empty.
        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        } else {
            if(StringUtils.isNullOrEmpty(dividerColor))
                drawHorizontal(c, parent);
            else
                drawCustomDividers(parent.getContext(),c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The strip begins just past the child's bottom margin and is as tall as the divider,
            // which is the bottom offset getItemOffsets reserves.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(child.getLeft(), top, child.getRight(), bottom);
            divider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The strip begins after the child's right margin; its width is taken from the
            // divider's intrinsic height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicHeight();
            divider.setBounds(left, child.getTop() - params.topMargin, right, child.getBottom() + params.bottomMargin);
            divider.draw(c);
        }
    }

    /**
     * Paints the leading strip from x = 0 to the divider width plus product_card_margin, the left
     * offset that getItemOffsets gives position 0. The top inset of layer 1 is the computed height
     * minus dimen_1, so with a computed height of 200px and a dimen_1 of 2px, layer 1 covers only
     * the bottom 2px.
     */
    private void drawFirstItemDivider(Context context,Canvas canvas, View item) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();
        int height = item.getBottom() + params.bottomMargin - item.getTop() + params.topMargin;
        divider.mutate();
        ((LayerDrawable) divider).setLayerInset(1, 0, height - context.getResources().getDimensionPixelSize(R.dimen.dimen_1), 0, 0);
        int nextX = divider.getIntrinsicWidth() + context.getResources().getDimensionPixelSize(R.dimen.product_card_margin);

        divider.setBounds(0, item.getTop() - params.topMargin, nextX, item.getBottom() + params.bottomMargin);
        divider.draw(canvas);
    }
    /**
     * Each child's inset is recomputed because child heights can differ, and the drawable is
     * shared across all of them.
     */
    private void drawCustomDividers(Context context,Canvas canvas, RecyclerView parent) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // Index 0 here is the first attached child, which after scrolling need not be
                // adapter position 0.
                if(i == 0)
                    drawFirstItemDivider(parent.getContext(),canvas, child);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                /* To control height of divider */
                int height = child.getBottom() + params.bottomMargin - child.getTop() + params.topMargin;
                divider.mutate();
                ((LayerDrawable) divider).setLayerInset(1, 0, height - context.getResources().getDimensionPixelSize(R.dimen.dimen_1), 0, 0);

                // The strip begins after the child's right margin and is as wide as the divider,
                // which is the right offset reserved in getItemOffsets.
                int left = child.getRight() + params.rightMargin;
                int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, child.getTop() - params.topMargin, right, child.getBottom() + params.bottomMargin);
                divider.draw(canvas);
            }
    }


    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Vertical reserves divider height below each item; horizontal reserves divider width on
        // the right. In coloured mode, position 0 also reserves divider width plus
        // product_card_margin on its left for drawFirstItemDivider.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            if(!StringUtils.isNullOrEmpty(dividerColor)){
                if(itemPosition == 0)
                outRect.set(divider.getIntrinsicWidth()+parent.getResources().getDimensionPixelSize(R.dimen.product_card_margin),0,divider.getIntrinsicWidth(),0);
                else
                    outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
            else
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
