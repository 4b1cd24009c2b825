/*
 * Builds the bubble row shown above the step dots. setUp places the row within the screen width so
 * that it lines up with the active column, fills it with item images or a count label chosen by
 * type, and sets a BubbleDrawable background whose tail points at that column. setUp adds children
 * without removing earlier ones, so each layout is set up once.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.oit;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;

/**
 * Parent bubble layout to draw bubble around Image with custom background
 */
public class BubbleLayout extends LinearLayout {
    public BubbleLayout(Context context) {
        super(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * type is the image count passed by OitWidget: 1 shows one image, 2 shows two images with a
     * separator, and above 2 shows one image plus a count label; active is the zero-based column
     * index.
     */
    public void setUp(int type, int columnWidth, int active, int totalWidth) {
        int leftPadding;
        setOrientation(LinearLayout.HORIZONTAL);

        Resources resources = getContext().getResources();

        int size = type == 1 ? R.dimen.oit_two_image_bubble_tail_size
                : (type == 2 ? R.dimen.oit_one_image_two_step_bubble_tail_size
                        : R.dimen.oit_one_image_bubble_tail_size);

        int width = resources.getDimensionPixelSize(size);
        leftPadding = columnWidth * active;
        // A bubble narrower than its column is centred in it: with totalWidth 1080, four 270-pixel
        // columns, width 200 and active 3, leftMargin is 810 + 35 = 845.
        int leftMargin = leftPadding + (width < columnWidth ? (columnWidth - width) / 2 : 0);

        if (leftMargin > 0) {
            // A bubble that would run past the right edge is pulled back to end one outer margin
            // short of it: width 300 at active 3 leaves only 270, so leftMargin becomes 780 minus
            // that margin.
            if (totalWidth - leftMargin < width) {
                leftMargin = totalWidth - width - resources.getDimensionPixelSize(R.dimen.oit_bubble_outer_margin);
            }
        } else {
            // A zero margin, as at column 0 with a bubble at least as wide as the column, is
            // replaced by the outer margin.
            leftMargin = resources.getDimensionPixelSize(R.dimen.oit_bubble_outer_margin);
        }
        int rightMargin = totalWidth - leftMargin - width > 0 ? totalWidth - leftMargin - width
                : resources.getDimensionPixelSize(R.dimen.oit_bubble_outer_margin);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(width,
                resources.getDimensionPixelSize(R.dimen.oit_image_size));
        if (type > 1) {
            layoutParams.setMargins(
                    leftMargin, resources.getDimensionPixelSize(R.dimen.oit_bubble_outer_margin),
                    rightMargin, resources.getDimensionPixelSize(R.dimen.oit_bubble_inner_margin));
        } else {
            layoutParams.setMargins(
                    leftMargin, resources.getDimensionPixelSize(R.dimen.oit_bubble_top_margin),
                    rightMargin, resources.getDimensionPixelSize(R.dimen.oit_bubble_inner_margin));
        }

        setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        //Add Image to Left
        if (type > 0) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.image_parent_oit_image_layout, this, false);
            if (type == 1 || type > 2) {
                LinearLayout.LayoutParams imageParams = new LayoutParams
                        ((int) resources.getDimension(R.dimen.oit_image_layout_size),
                                (int) resources.getDimension(R.dimen.oit_image_height));

                imageParams.setMargins((int) resources.getDimension(R.dimen.oit_image_left_and_right_margin), 0,
                        0, (int) resources.getDimension(R.dimen.oit_text_bottom_margin));

                imageParams.gravity = Gravity.CENTER;
                imageView.setLayoutParams(imageParams);
            }
            addView(imageView);
        }

        if (type == 2) { // separator followed by a second image
            addView((TextView) inflater.inflate(R.layout.split_image, this, false));
            addView((ImageView) inflater.inflate(R.layout.image_parent_oit_image_layout, this, false));
        } else if (type > 2) {
            TextView textView = (TextView) inflater.inflate(R.layout.oit_bubble_text, this, false);
            // The label counts the images beyond the first, so type 3 shows 2.
            textView.setText(getContext().getString(R.string.oit_bubble_more_images, type - 1));
            addView(textView);
        }

        BubbleDrawable bubbleDrawable = new BubbleDrawable();

        // Position of the arrow, pointing at the active column
        leftPadding += (columnWidth / 2) + getContext().getResources().getDimensionPixelSize(R.dimen.oit_active_dot_radius);

        bubbleDrawable.setContext(getContext());
        // The drawable places its tail relative to its own right edge, so the distance back from
        // the bubble's right edge is passed: 845 + 200 - 955 = 90.
        bubbleDrawable.setArrowPosition(leftMargin + width - leftPadding);
        setBackground(bubbleDrawable);
    }

}
