/*
 * Small static helpers for Android views: setting layout sizes, measuring a view's rectangle in
 * window or screen coordinates, finding the container under the root view, and choosing the
 * text-appearance call by API level.
 */
package com.flipkart.shopsy.utils;

import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.shopsy.satyabhama.FkRukminiRequest;

public class ViewUtils
{

    /**
     * Copies the request's width and height into the view's existing layout params, which must
     * already be set.
     */
    public static void adjustImageViewBounds(FkRukminiRequest r, ImageView imageView)
    {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = r.getHeight();
        layoutParams.width = r.getWidth();
        imageView.setLayoutParams(layoutParams);
    }

    public static RectF calculateRectInWindow(View view) {
        return calculateRectInWindow(view, new RectF());
    }

    /**
     * Fills and returns the caller's RectF so it can be reused. The size comes from the measured
     * width and height, so before measurement the rect has zero size at the view's position.
     */
    public static RectF calculateRectInWindow(View view, RectF rectF) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        rectF.set(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight() );
        return rectF;
    }

    public static RectF calculateRectOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF( location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
    }

    /**
     * Starts from the root view, which is cast to ViewGroup, and steps down one level only when
     * the root has exactly one child and that child is a FrameLayout; otherwise the root itself is
     * returned.
     */
    public static ViewGroup findFirstFrameLayout( View view) {

        ViewGroup vg = (ViewGroup) view.getRootView();

        if ((vg.getChildCount() == 1) && (vg.getChildAt( 0) instanceof FrameLayout)) {
            vg = (ViewGroup) vg.getChildAt( 0);
        }
        return vg;
    }


    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * API 23 and above use the one-argument setter; older versions need the form that takes a
     * context.
     */
    public static void setTextAppearance(TextView textView, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            textView.setTextAppearance(resId);
        }
        else
        {
            textView.setTextAppearance(textView.getContext(), resId);
        }
    }

    /**
     * The width is truncated to int, so 120.7 becomes 120. When the view has no layout params yet,
     * new ones take the view's current height, which is 0 before layout.
     */
    public static void setWidth(View view, float width) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if(p == null) {
            p = new ViewGroup.LayoutParams((int) width, view.getHeight());
        }else {
            p.width = (int) width;
        }
        view.setLayoutParams(p);
    }

}
