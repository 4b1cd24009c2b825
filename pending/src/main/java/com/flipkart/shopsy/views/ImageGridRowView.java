/*
 * Lays out one row of three image slots and fills them from a list of up to three TextNodes, each
 * shown at 48dp square through ImageWithOverlay. init inflates the row and finds the slots.
 * setReviewImageBuckets stores the list and binds it at once.
 */
package com.flipkart.shopsy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;

import app.model12.TextNode;

import java.util.List;

public class ImageGridRowView extends LinearLayout {

    private ImageWithOverlay firstImage;

    private ImageWithOverlay secondImage;

    private ImageWithOverlay thirdImage;

    private List<TextNode> buckets;

    public ImageGridRowView(Context context) {
        this(context, null);
    }

    public ImageGridRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageGridRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The first item is read without a size check, so the list must hold at least one;
     * ImageBucketsView passes sublists of one to three. Slots past the list size are left
     * untouched, and items beyond the third are ignored.
     */
    private void bindBuckets() {
        if (buckets == null) {
            return;
        }
        if(firstImage!=null) {
            firstImage.setReviewImage(buckets.get(0), 48);
        }
        if (secondImage != null && buckets.size() > 1) {
            secondImage.setReviewImage(buckets.get(1), 48);
        }
        if (thirdImage != null && buckets.size() > 2) {
            thirdImage.setReviewImage(buckets.get(2), 48);
        }
    }

    public void init() {
        inflate(getContext(), R.layout.layout_review_buckets_image_row, this);
        firstImage = findViewById(R.id.first_image);
        secondImage = findViewById(R.id.second_image);
        thirdImage = findViewById(R.id.third_image);
    }


    public void setReviewImageBuckets(List<TextNode> bukets) {
        this.buckets = bukets;
        bindBuckets();
    }

}
