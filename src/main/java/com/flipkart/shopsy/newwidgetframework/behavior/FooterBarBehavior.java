/*
 * Keeps a FooterBarLayout moving in step with an AppBarLayout sibling in a CoordinatorLayout:
 * whenever the app bar moves, the footer is translated by the negated app bar top.
 */
package com.flipkart.shopsy.newwidgetframework.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.flipkart.shopsy.newwidgetframework.view.FooterBarLayout;
import com.google.android.material.appbar.AppBarLayout;

public class FooterBarBehavior extends CoordinatorLayout.Behavior<FooterBarLayout> {

    public FooterBarBehavior() {
        super();
    }

    public FooterBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FooterBarLayout child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FooterBarLayout child, View dependency) {
        // Example: an app bar scrolled up to a top of -120 px gives the footer a translation of
        // +120 px, moving it down by the same amount.
        child.setTranslationY(-dependency.getTop());
        return true;
    }
}
