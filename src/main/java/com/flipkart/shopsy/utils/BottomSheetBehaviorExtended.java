/*
 * Bottom sheet behavior that catches NullPointerException from the superclass's touch and
 * nested-scroll handlers, logs it to the crash logger, and carries on instead of crashing. The
 * handlers that return a result then report the event as not handled. from() returns the behavior
 * only when the view is attached to this subclass.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.crash.CrashLogger;
import app.log.Logger2;

public class BottomSheetBehaviorExtended<V extends View> extends BottomSheetBehavior<V> {


    public BottomSheetBehaviorExtended() {
        super();
    }

    public BottomSheetBehaviorExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehaviorExtended<V> from(V view) {
        // The base lookup finds whatever behavior the view's layout params carry; any type other
        // than this subclass is rejected with IllegalArgumentException.
        CoordinatorLayout.Behavior<V> behavior = BottomSheetBehavior.from(view);
        if (!(behavior instanceof BottomSheetBehaviorExtended))
            throw new IllegalArgumentException
                    ("The view is not associated with com.flipkart.android.utils.BottomSheetBehaviorExtended");

        return (BottomSheetBehaviorExtended<V>) behavior;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(parent, child, event);
        } catch (NullPointerException e) {
            CrashLogger.logException(e);
            return  false;
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        try {
            return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
        } catch (NullPointerException e) {
            CrashLogger.logException(e);
            Logger2.printStackTrace(e);
        }
        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        try {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        } catch (NullPointerException e) {
            CrashLogger.logException(e);
            Logger2.printStackTrace(e);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
        try {
            super.onStopNestedScroll(coordinatorLayout, child, target);
        } catch (NullPointerException e) {
            CrashLogger.logException(e);
            Logger2.printStackTrace(e);
        }
    }
}
