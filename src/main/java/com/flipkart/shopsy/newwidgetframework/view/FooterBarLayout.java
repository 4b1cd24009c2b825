/*
 * A FrameLayout that Proteus can manage as a view, and that a CoordinatorLayout parent pairs with
 * FooterBarBehavior by default so it moves with any AppBarLayout sibling. The three constructors
 * match FrameLayout's, for creation in code and for inflation from XML.
 */
package com.flipkart.shopsy.newwidgetframework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.flipkart.android.proteus.ProteusView;
import com.flipkart.shopsy.newwidgetframework.behavior.FooterBarBehavior;

/**
 * The annotation supplies this behavior only when the view's layout params don't already set a
 * behavior.
 */
@CoordinatorLayout.DefaultBehavior(
        value = FooterBarBehavior.class
)
public class FooterBarLayout extends FrameLayout implements ProteusView {

    /**
     * Stored through setViewManager and returned unchanged by getViewManager; null until set.
     */
    private Manager viewManager;

    public FooterBarLayout(Context context) {
        super(context);
    }

    public FooterBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getAsView() {
        return this;
    }

    @Override
    public Manager getViewManager() {
        return viewManager;
    }

    @Override
    public void setViewManager(Manager viewManager) {
        this.viewManager = viewManager;
    }
}
