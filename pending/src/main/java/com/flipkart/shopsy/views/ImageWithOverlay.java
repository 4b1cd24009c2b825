/*
 * Shows one review image, optionally darkened by an overlay shape with a "+N" label.
 * setReviewImage requests the image at a square size converted from dp to pixels. Once
 * ImageGalleryUtils delivers the bitmap, the view either shows it plainly or stacks it under the
 * overlay when the node carries a positive count. The constructors run init, so the image and text
 * views are looked up before any load.
 */
package com.flipkart.shopsy.views;

import app.ui.gallery.ImageGalleryUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.flipkart.satyabhama.utils.BitmapLoadListener;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;

import app.model12.TextNode;

public class ImageWithOverlay extends FrameLayout {

    private ImageView imageView;

    private CustomRobotoMediumTextView overlayText;

    public ImageWithOverlay(Context context) {
        this(context, null);
    }

    public ImageWithOverlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageWithOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.layout_review_buckets_image_overlay, this);
        setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        imageView = findViewById(R.id.image_view);
        overlayText = findViewById(R.id.tv_image_overlay);
    }

    /**
     * node.subtitle is used as the image address, and sizeInDp sets both height and width, each
     * converted to pixels by ScreenUtils.dpToPx.
     */
    public void setReviewImage(TextNode node, int sizeInDp) {
        FkRukminiRequest req = new FkRukminiRequest(node.subtitle);
        req.setHeight(ScreenUtils.dpToPx(getContext(), sizeInDp));
        req.setWidth(ScreenUtils.dpToPx(getContext(), sizeInDp));
        ImageGalleryUtils.loadBitmap(getContext(), req, new BitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // A null or non-positive count means no overlay: the bitmap goes in as the image
                // content and the label text is not touched.
                if (imageView == null || node.count == null || node.count<= 0) {
                    if(imageView!=null) {
                        imageView.setImageBitmap(bitmap);
                    }
                    return;
                }
                // Layer 0 is the bitmap and layer 1 is the overlay shape drawn over it. The pair
                // becomes the view's background rather than its image content.
                Drawable[] layers = new Drawable[2];
                layers[0] = new BitmapDrawable(getResources(), bitmap);
                layers[1] = getResources().getDrawable(R.drawable.shape_image_overlay);
                LayerDrawable layerDrawable = new LayerDrawable(layers);
                imageView.setBackground(layerDrawable);
                if(overlayText!=null){
                    // For example, a count of 4 shows "+4".
                    overlayText.setText("+"+node.count);
                }
            }
        }, "fc");
    }

}
