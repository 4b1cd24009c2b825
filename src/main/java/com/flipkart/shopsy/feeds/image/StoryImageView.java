/*
 * Playable image view that sizes its height to keep the drawable's aspect ratio at the width the
 * parent allows; without a drawable it measures as a normal ImageView.
 */
package com.flipkart.shopsy.feeds.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class StoryImageView extends PlayableImage {

    public StoryImageView(Context context) {
        super(context);
    }

    public StoryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StoryImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math, multiplied before dividing: width 1080 with a 400 by 600 drawable gives
        // 1080 * 600 / 400 = 1620.
        setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
    }
}
