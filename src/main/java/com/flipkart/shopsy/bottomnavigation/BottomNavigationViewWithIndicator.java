/*
 * Wraps a material bottom navigation bar in a frame that adds a sliding indicator under the
 * selected item and per-item badges. The bar's layout comes in a light or a dark variant, chosen
 * from the app's bottom-nav config. Badges are inflated into the item views and found again by a
 * shared fixed id. processMenuItem sizes the indicator from a cached per-item width, which is the
 * screen width split evenly over the menu items. It then animates the indicator toward the chosen
 * item, and the last target is kept so that each move starts from where the previous one ended.
 * Menu, tint, text colour and selection-listener calls pass straight through to the inner bar.
 */
package com.flipkart.shopsy.bottomnavigation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.flipkart.android.configmodel.BottomNavConfig;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewWithIndicator extends FrameLayout {

    private BottomNavigationView bottomNavigationView;
    private View indicatorView;
    /**
     * This id is static and fixed, so it is shared by every instance and every item. Each item
     * view holds at most one badge, so a lookup by this id inside one item finds that item's
     * badge.
     */
    private static int badgeViewId = 1000;
    private float currentTranslationX = 0;
    /**
     * Zero means the width has not been computed yet.
     */
    private int itemWidth = 0;
    private String indicatorBackgroundColor;

    public BottomNavigationViewWithIndicator(Context context) {
        this(context, null);
    }

    public BottomNavigationViewWithIndicator(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BottomNavigationViewWithIndicator(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        BottomNavConfig bottomNavBarConfig = FlipkartApplication.getConfigManager().getBottomNavBarConfig();
        // A missing config, or one without enableLightIcons, falls back to the dark layout.
        View view = inflate(getContext(), bottomNavBarConfig != null && bottomNavBarConfig.enableLightIcons ? R.layout.bottom_navigation_with_indicator_light : R.layout.bottom_navigation_with_indicator_dark, null);
        indicatorView = view.findViewById(R.id.indicator_view);
        bottomNavigationView = (BottomNavigationView) view.findViewById(R.id.bottom_navigation_view);
        addView(view);
    }

    private void setBadgeText(String text, FrameLayout frameLayout) {
        // Null or empty text leaves whatever text the inflated badge layout already shows.
        if (!TextUtils.isEmpty(text)) {
            ((TextView) frameLayout.findViewById(R.id.badge_text)).setText(text);
        }
    }

    private void removeBadgeView(BottomNavigationItemView bottomNavItemView) {
        if (bottomNavItemView != null) {
            View view = bottomNavItemView.findViewById(badgeViewId);
            if (view != null) {
                bottomNavItemView.removeView(view);
            }
        }
    }

    private int getItemWidth() {
        int size = getMenu().size();
        // The width is computed once, from the first call that sees a non-empty menu. For example,
        // a 1080 px screen with 5 items gives 216, and that value is kept even if the menu later
        // changes size. An empty menu returns 0 and leaves the cache unset.
        if (itemWidth == 0 && size > 0) {
            itemWidth = ScreenUtils.getScreenWidth(getContext()) / size;
        }
        return itemWidth;
    }

    public void addBadge(int itemPosition) {
        addBadge(itemPosition, null, R.layout.badge_layout);
    }

    public void addBadge(int itemPosition, String text) {
        addBadge(itemPosition, text, R.layout.badge_layout_text);
    }

    public void addBadge(int itemPosition, String text, int layoutId) {
        BottomNavigationItemView bottomNavigationItemView = getBottomNavigationItemView(itemPosition);
        if (bottomNavigationItemView != null) {
            // The old badge is removed first, so repeated calls replace the badge rather than
            // stacking new ones.
            removeBadgeView(bottomNavigationItemView);
            // Inflating against the item view without attaching it gives FrameLayout layout
            // params, which the cast below relies on.
            FrameLayout badgeLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(layoutId, bottomNavigationItemView, false);
            setBadgeText(text, badgeLayout);
            badgeLayout.setId(badgeViewId);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) badgeLayout.getLayoutParams();
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.badge_top_margin);
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.bagde_left_margin);
            badgeLayout.setLayoutParams(layoutParams);
            bottomNavigationItemView.addView(badgeLayout);
        }
    }

    public BottomNavigationItemView getBottomNavigationItemView(int itemPosition) {
        // This relies on the bar's first child being its menu view. A position outside the menu
        // gives null, which addBadge and removeBadgeView treat as a no-op.
        return (BottomNavigationItemView) ((BottomNavigationMenuView) bottomNavigationView.getChildAt(0)).getChildAt(itemPosition);
    }

    public Menu getMenu() {
        return bottomNavigationView.getMenu();
    }

    public void processMenuItem(int itemPosition) {
        int itemWidth = getItemWidth();
        int itemStart = itemWidth * itemPosition;
        ViewGroup.LayoutParams layoutParams = indicatorView.getLayoutParams();
        // The indicator takes 40% of an item's width. With a 216 px item this is 86.4, truncated
        // to 86.
        layoutParams.width = (int) (itemWidth * 0.4d);
        indicatorView.setLayoutParams(layoutParams);
        // The tint is reapplied on every call. Color.parseColor throws IllegalArgumentException
        // for a string it cannot parse.
        if (indicatorBackgroundColor != null) {
            DrawableCompat.setTint(indicatorView.getBackground(), Color.parseColor(indicatorBackgroundColor));
        }
        // Adding 30% of the item width centres the 40%-wide indicator in its slot. For position 2
        // with 216 px items: 432 + 64.8 = 496.8.
        float targetTranslationX = (float) ((itemStart + ((itemWidth * 0.6d) / 2.0d)));
        // Selecting the item that is already marked does nothing, so no animation runs.
        if (currentTranslationX != targetTranslationX) {
            // The indicator moves from its last target through the midpoint to the new target,
            // while its width scales 1, 2, 1, so it stretches in the middle of the move.
            PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, currentTranslationX, (currentTranslationX + targetTranslationX) / 2.0f, targetTranslationX);
            // The target is recorded before the animation starts, so the next call plans its move
            // from this target even if this animation is still running.
            currentTranslationX = targetTranslationX;
            PropertyValuesHolder scaleHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 2f, 1f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(indicatorView, translationHolder, scaleHolder);
            animator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
            animator.start();
        }
    }

    public void removeBadge(int itemPosition) {
        removeBadgeView(getBottomNavigationItemView(itemPosition));
    }

    public void setIndicatorBackgroundColor(String color) {
        // The colour takes effect at the next processMenuItem call, not immediately.
        indicatorBackgroundColor = color;
    }

    public void setItemIconTintList(ColorStateList tintList) {
        this.bottomNavigationView.setItemIconTintList(tintList);
    }

    public void setItemTextColor(ColorStateList textColor) {
        this.bottomNavigationView.setItemTextColor(textColor);
    }

    public void setOnNavigationItemSelectedListener(BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener) {
        bottomNavigationView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);
    }
}
