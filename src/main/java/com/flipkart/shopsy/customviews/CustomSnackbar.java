/*
 * Builds snackbars whose content is a custom inflated layout hosted by Material's
 * BaseTransientBottomBar, then lets callers fill that layout's text and image views by id. The
 * layout-based make overloads climb the view tree to a CoordinatorLayout or the window content
 * frame. They inflate the layout against it and pass no-op content callbacks, so only the bar
 * itself animates. When both margins are positive, the bar is inset, pinned to the bottom and
 * given rounded corners. The setters search the bar's first child, which they expect to be a
 * LinearLayout, and return the snackbar for chaining.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;

/**
 * Snackbar built on BaseTransientBottomBar with a custom layout. Its setters
 * return the snackbar so that method calls can be chained.
 */
public class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar>{

    private CustomSnackbar(ViewGroup parent, View content, ContentViewCallback content_callback){
        super(parent, content, content_callback);
    }

    /**
     * Walks up from the given view to find a parent that can host the snackbar.
     */
    private static ViewGroup findSuitableParent(View view) {
        // Each FrameLayout met on the way up overwrites this, so it ends as the outermost
        // non-content FrameLayout. It is returned only when no CoordinatorLayout or content frame
        // is found.
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }

            // A null starting view skips the climb, and the loop ends with fallback still null.
            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                // A parent that is not a View ends the climb at the top of the tree.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return fallback;
    }

    private ImageView findImageView(int imageId) {
        // view is the bar's root from the base class. Its first child is cast to LinearLayout, so
        // a layout with another root type throws ClassCastException here.
        LinearLayout contentLayout = (LinearLayout) view.getChildAt(0);
        ImageView iconView = contentLayout.findViewById(imageId);
        if (iconView == null) {
            // A missing id fails fast at the setter call instead of returning a null view.
            throw new IllegalArgumentException("Id " + imageId + " not found");
        }
        return iconView;
    }

    public CustomSnackbar setImage(int imageDrawableResource, int imageId) {
        ImageView icon = findImageView(imageId);
        // The drawable is resolved from the icon's own resources through the getDrawable overload
        // that takes no theme.
        icon.setImageDrawable(icon.getResources().getDrawable(imageDrawableResource));
        return this;
    }

    /**
     * Uses the same lookup as findImageView, but for a TextView, and throws
     * IllegalArgumentException when textId is not inside the first child.
     */
    public CustomSnackbar setText(CharSequence message, int textId) {
        LinearLayout contentLayout = (LinearLayout) view.getChildAt(0);

        TextView tv = contentLayout.findViewById(textId);
        if (tv == null) {
            throw new IllegalArgumentException("Id " + textId + " not found");
        }

        tv.setText(message);
        return this;
    }

    public CustomSnackbar setImage(String url, int imageId, int width, int height) {
        ImageView icon = findImageView(imageId);
        Context context = icon.getContext();
        // The url is wrapped in an FkRukminiRequest sized width by height, and ImageUtils loads it
        // into the icon using the icon's context.
        FkRukminiRequest request = new FkRukminiRequest(url);
        request.setWidth(width);
        request.setHeight(height);
        ImageUtils.loadImage(context, request, icon);
        return this;
    }

    /**
     * Creates the snackbar, with floating margins when isAnimatedSnackBar is set.
     */
    public static CustomSnackbar make(View view, int layoutResource, int duration, boolean isAnimatedSnackBar) {
        CustomSnackbar snackbar;
        int horizontalMargin = 0;
        int verticalMargin = 0;

        // When not animated, both margins stay 0. The five-argument make then skips insets and
        // rounded corners, because it needs both margins above zero.
        if (isAnimatedSnackBar) {
            horizontalMargin = (int) view.getContext().getResources().getDimension(R.dimen.item_rec_action_bar_horizontal_margin);
            verticalMargin = (int) view.getContext().getResources().getDimension(R.dimen.item_rec_action_bar_vertical_margin);
        }

        snackbar = make(view, layoutResource, duration, horizontalMargin, verticalMargin);
        return snackbar;
    }

    public static CustomSnackbar make(View view, int layoutResource, int duration, int horizontalMargin, int verticalMargin){
        // Throws if no CoordinatorLayout or FrameLayout lies on the path from view up to the root.
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        final Context context = view.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating against parent supplies matching layout params. attachToRoot is false because
        // the view goes to the bar constructor instead of being added to parent here.
        View content = inflater.inflate(layoutResource, parent, false);
        // Both callbacks are no-ops, so the content does not animate on its own while the bar
        // slides in or out.
        ContentViewCallback content_callback = new ContentViewCallback(){
            @Override
            public void animateContentIn(int delay, int duration){
                // no op
            }

            @Override
            public void animateContentOut(int delay, int duration){
                // no op
            }
        };
        final CustomSnackbar snackbar = new CustomSnackbar(parent, content, content_callback);
        snackbar.setDuration(duration);
        final View snackbarView = snackbar.getView();

        // Both margins must be positive. With horizontal 16 and vertical 0, for example, the bar
        // keeps its default params and background.
        if (horizontalMargin > 0 && verticalMargin > 0) {
            final ViewGroup.LayoutParams layoutParams = snackbarView.getLayoutParams();
            // The params type follows the parent that was found. Any type other than these two
            // gets no margins or gravity, but still gets the rounded corners below.
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
                applyMargins(params, horizontalMargin, verticalMargin);
                params.gravity = Gravity.BOTTOM;
            } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams positionParams = (FrameLayout.LayoutParams) layoutParams;
                applyMargins(positionParams, horizontalMargin, verticalMargin);
                positionParams.gravity = Gravity.BOTTOM;
            }


            // The bar background is cast to GradientDrawable, so any other background type throws
            // ClassCastException here.
            GradientDrawable snackbarBg = (GradientDrawable) snackbarView.getBackground();
            snackbarBg.setCornerRadius((int)context.getResources().getDimension(R.dimen.item_recommendation_rounded_corner_radius));
            snackbarView.setBackground(snackbarBg);
        }

        return snackbar;
    }

    private static void applyMargins(ViewGroup.MarginLayoutParams margins, int horizontalMargin, int verticalMargin) {
        margins.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
    }

    /**
     * Defaults to the animated style, with inset margins taken from the item_rec dimensions.
     */
    public static CustomSnackbar make(View view, int layoutResource, int duration) {
        return make(view, layoutResource, duration, true);
    }

    /**
     * Uses the given parent and content as they are: no parent search, no inflation, no margins
     * and no corner rounding.
     */
    public static CustomSnackbar make(ViewGroup parent, View content, int duration) {
        ContentViewCallback content_callback = new ContentViewCallback(){
            @Override
            public void animateContentIn(int delay, int duration){
                // no op
            }

            @Override
            public void animateContentOut(int delay, int duration){
                // no op
            }
        };
        final CustomSnackbar snackbar = new CustomSnackbar(parent, content, content_callback);
        snackbar.setDuration(duration);
        return snackbar;
    }
}
