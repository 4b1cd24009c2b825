/*
 * A CoordinatorLayout that is also a nested-scrolling child, so scrolls and flings from its own
 * scrolling children reach an outer nested-scrolling parent as well as its own behaviors. Every
 * NestedScrollingChild2 method delegates to one NestedScrollingChildHelper. Each parent callback
 * first dispatches upward through that helper and then calls the CoordinatorLayout version. An
 * outer nested scroll is started whenever an inner one starts and is stopped when the inner one
 * stops.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild2
{
    /**
     * Holds this view's state as a nested-scrolling child; every dispatch, start, stop and enable
     * call goes through it.
     */
    private NestedScrollingChildHelper scrollHelper;

    public NestedCoordinatorLayout(Context context)
    {
        this(context, null);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The helper is created before setNestedScrollingEnabled, because that method is
        // overridden to use it. Enabling is required, since the helper dispatches nothing while
        // disabled.
        scrollHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed)
    {
        return scrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY)
    {
        return scrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow)
    {
        return scrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type)
    {
        return scrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow)
    {
        return scrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type)
    {
        return scrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean hasNestedScrollingParent()
    {
        return scrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type)
    {
        return scrollHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean isNestedScrollingEnabled()
    {
        return scrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed)
    {
        // The outer parent is offered the fling first; the fling counts as handled if either the
        // outer parent or the super call consumed it.
        boolean nestedScrollingHandled = dispatchNestedFling(velocityX, velocityY, consumed);
        return super.onNestedFling(target, velocityX, velocityY, consumed) || nestedScrollingHandled;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY)
    {
        boolean nestedScrollingHandled = dispatchNestedPreFling(velocityX, velocityY);
        // Same pattern as onNestedFling, for the pre-fling stage.
        return super.onNestedPreFling(target, velocityX, velocityY) || nestedScrollingHandled;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed)
    {
        // The outer parent may pre-consume only while no vertical distance has been consumed yet.
        // For example, with consumed[1] at 0, a dy of 50 is first offered upward in full. The
        // helper writes into the same consumed array that is then passed to the super call.
        if (consumed[1] == 0 && isNestedScrollingEnabled())
        {
            dispatchNestedPreScroll(dx, dy, consumed, null);
        }

        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type)
    {
        // Same rule as the untyped overload above.
        if (consumed[1] == 0 && isNestedScrollingEnabled())
        {
            dispatchNestedPreScroll(dx, dy, consumed, null);
        }

        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed)
    {
        // Reports the child's consumed and leftover distances upward before the super call; no
        // window offset is tracked.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type)
    {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes)
    {
        // An outer nested scroll is started for every inner one, and this view accepts the inner
        // scroll if either its behaviors or the outer parent do.
        boolean nestedScrollingEnabled = startNestedScroll(axes);
        return super.onStartNestedScroll(child, target, axes) || nestedScrollingEnabled;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type)
    {
        boolean nestedScrollingEnabled = startNestedScroll(axes);
        return super.onStartNestedScroll(child, target, axes, type) || nestedScrollingEnabled;
    }

    @Override
    public void onStopNestedScroll(View target)
    {
        // Ends the outer scroll before the behaviors are told that the inner one stopped.
        stopNestedScroll();
        super.onStopNestedScroll(target);
    }

    @Override
    public void onStopNestedScroll(View target, int type)
    {
        stopNestedScroll();
        super.onStopNestedScroll(target, type);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled)
    {
        scrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes)
    {
        return scrollHelper.startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type)
    {
        return scrollHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll()
    {
        scrollHelper.stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type)
    {
        scrollHelper.stopNestedScroll(type);
    }
}
