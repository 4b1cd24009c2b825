/*
 * AppBarLayout behaviour whose reaction to nested scrolling can be switched off. While enabled is
 * false, onStartNestedScroll returns false, so the app bar does not take part in that nested
 * scroll.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppbarLayoutBehaviour extends AppBarLayout.Behavior {

    /**
     * Starts true, so the behaviour acts like the stock one until setEnabled(false) is called.
     */
    private boolean enabled = true;

    public CustomAppbarLayoutBehaviour() {

    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // When disabled, the check short-circuits and the superclass is not consulted.
        return enabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * CoordinatorLayout uses this two-argument constructor when the behaviour is named in a
     * layout's layout_behavior attribute.
     */
    public CustomAppbarLayoutBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
