/*
 * Lays out its children like a FrameLayout, but when both ratio parts are positive it fills in
 * whichever measured dimension came out zero using the other one. It then measures again with both
 * sides fixed exactly. Ratio values given through the setters are read on the next measure pass.
 */
package com.flipkart.android.proteus.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {

    private int aspectRatioHeight;
    private int aspectRatioWidth;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Both parts must be positive, otherwise measurement is the plain FrameLayout one; this
        // also keeps the divisions below from dividing by zero.
        if (aspectRatioHeight > 0 && aspectRatioWidth > 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            // Integer math truncates: with a 16:9 ratio and a width of 301 the height becomes
            // 301*9/16 = 169. If neither side is zero, both measured sizes are kept and only made
            // exact.
            if (height == 0) {
                height = width * aspectRatioHeight / aspectRatioWidth;
            } else if (width == 0) {
                width = height * aspectRatioWidth / aspectRatioHeight;
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAspectRatioHeight(int aspectRatioHeight) {
        this.aspectRatioHeight = aspectRatioHeight;
    }

    public void setAspectRatioWidth(int aspectRatioWidth) {
        this.aspectRatioWidth = aspectRatioWidth;
    }

}
