/*
 * Gives the bottom bar a CoordinatorLayout behavior that accepts or refuses nested scrolls based
 * on one flag. The flag is read from the bottom navigation config once, when the behavior is built
 * by either constructor, and stays fixed for the life of the instance.
 */
package com.flipkart.shopsy.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.flipkart.android.configmodel.BottomNavConfig;
import com.flipkart.shopsy.init.FlipkartApplication;

/**
 * Lets the bottom bar take part in nested scrolling only when the bottom navigation config enables it.
 */
public class BottomBarBehavior extends CoordinatorLayout.Behavior {

    private boolean nestedScrollEnabled;

    @SuppressWarnings("unused")
    public BottomBarBehavior() {
        loadConfig();
    }

    public BottomBarBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadConfig();
    }

    /**
     * If the config manager has no bottom nav config, the flag keeps its default of false and
     * nested scrolling stays off.
     */
    private void loadConfig() {
        BottomNavConfig bottomNavBarConfig = FlipkartApplication.getConfigManager().getBottomNavBarConfig();
        if (bottomNavBarConfig != null) {
            this.nestedScrollEnabled = bottomNavBarConfig.enableBottomBarScroll;
        }
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final View child, final View directTargetChild, final View target, final int nestedScrollAxes, int type) {
        // Axes, scroll type and the views are ignored, so every nested scroll start gets the same
        // answer.
        return nestedScrollEnabled;
    }



}
